/*
 * Lists cipher methods, each paired with a lowercase hyphenated name, and maps such a name back to
 * its constant.
 */
package app.vpn.core;

public enum CipherMethod {
    RC4_MD5("rc4-md5"),
    AES_128_GCM("aes-128-gcm"),
    AES_192_GCM("aes-192-gcm"),
    AES_256_GCM("aes-256-gcm"),
    AES_128_CFB("aes-128-cfb"),
    AES_192_CFB("aes-192-cfb"),
    AES_256_CFB("aes-256-cfb"),
    AES_128_CTR("aes-128-ctr"),
    AES_192_CTR("aes-192-ctr"),
    AES_256_CTR("aes-256-ctr"),
    CAMELLIA_128_CFB("camellia-128-cfb"),
    CAMELLIA_192_CFB("camellia-192-cfb"),
    CAMELLIA_256_CFB("camellia-256-cfb"),
    BF_CFB("bf-cfb"),
    CHACHA20_IETF_POLY1305("chacha20-ietf-poly1305"),
    XCHACHA20_IETF_POLY1305("xchacha20-ietf-poly1305"),
    SALSA20("salsa20"),
    CHACHA20("chacha20"),
    CHACHA20_IETF("chacha20-ietf");

    private final String value;

    CipherMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches those names, not the constant names, ignoring case: "AES-256-GCM" gives AES_256_GCM,
     * while "AES_256_GCM" or null gives null.
     */
    public static CipherMethod fromName(String name) {
        CipherMethod[] enums = CipherMethod.values();
        for (CipherMethod m : enums) {
            if (m.value.equalsIgnoreCase(name))
                return m;
        }
        return null;
    }
}
