/*
 * Loads the native library rawproxy when the class is initialised and exposes three static native
 * methods that it implements.
 */
package com.minemex.component;

import android.content.Context;

public class Socks
{
    static {
        System.loadLibrary("rawproxy");
    }
    public static native String socks(Context context, int mode, String text);
    public static native String kqueue(Context context, int port, String host, String password, int method, int timeout);
    public static native String sync(int mode, String encoded);
}
