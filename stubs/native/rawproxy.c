/* Stand-in for the native library librawproxy that com.minemex.component.Socks loads: its two called
 * natives with a plain reversible encoding (each UTF-16 unit XORed with a key that moves on with each
 * unit, written as four hex digits). The API server stand-in (standin.server.ApiServer.encode/decode)
 * speaks the same. Built by the pom with gcc into ${build.dir}/native/librawproxy.so. */
#include <jni.h>
#include <stdlib.h>

static jchar key(jint mode, jsize i) { return (jchar) (0x5A17 + mode * 31 + i * 7); }

/* socks(Context, int mode, String text): the encoded text */
JNIEXPORT jstring JNICALL Java_com_minemex_component_Socks_socks(JNIEnv *env, jclass cls, jobject ctx, jint mode, jstring text) {
    if (text == NULL) return NULL;
    jsize n = (*env)->GetStringLength(env, text);
    const jchar *in = (*env)->GetStringChars(env, text, NULL);
    jchar *out = malloc(sizeof(jchar) * (4 * n + 1));
    for (jsize i = 0; i < n; i++) {
        jchar c = in[i] ^ key(mode, i);
        for (int d = 0; d < 4; d++) out[4 * i + d] = "0123456789abcdef"[(c >> (12 - 4 * d)) & 15];
    }
    (*env)->ReleaseStringChars(env, text, in);
    jstring res = (*env)->NewString(env, out, 4 * n);
    free(out);
    return res;
}

static int hex(jchar h) { return h >= '0' && h <= '9' ? h - '0' : h >= 'a' && h <= 'f' ? h - 'a' + 10 : -1; }

/* sync(int mode, String encoded): the decoded text, or null when the input is not such an encoding */
JNIEXPORT jstring JNICALL Java_com_minemex_component_Socks_sync(JNIEnv *env, jclass cls, jint mode, jstring text) {
    if (text == NULL) return NULL;
    jsize n = (*env)->GetStringLength(env, text);
    if (n % 4 != 0) return NULL;
    const jchar *in = (*env)->GetStringChars(env, text, NULL);
    jchar *out = malloc(sizeof(jchar) * (n / 4 + 1));
    int ok = 1;
    for (jsize i = 0; i < n / 4 && ok; i++) {
        int c = 0;
        for (int d = 0; d < 4 && ok; d++) {
            int v = hex(in[4 * i + d]);
            ok = v >= 0;
            c = c << 4 | v;
        }
        out[i] = (jchar) c ^ key(mode, i);
    }
    (*env)->ReleaseStringChars(env, text, in);
    jstring res = ok ? (*env)->NewString(env, out, n / 4) : NULL;
    free(out);
    return res;
}
