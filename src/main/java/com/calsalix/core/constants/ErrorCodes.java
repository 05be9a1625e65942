/*
 * Holds shared integer error codes in a class that cannot be instantiated.
 */
package com.calsalix.core.constants;

public final class ErrorCodes {
    /**
     * No error.
     */
    public static final int DEFAULT_ERROR_CODE = 0;

    private ErrorCodes() {
    }
}
