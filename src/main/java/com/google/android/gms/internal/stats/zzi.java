/*
 * Unchecked exception that carries an optional message and nothing else.
 */
package com.google.android.gms.internal.stats;

import support.annotation.Keep;

public final class zzi extends RuntimeException {

    public zzi() {
    }

    public zzi(@Keep String msg) {
        super(msg);
    }

}
