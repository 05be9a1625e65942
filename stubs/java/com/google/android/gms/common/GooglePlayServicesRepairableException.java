// Stand-in for Play Services' exception (play-services-basement) that the advertising id client declares.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String msg) {
        super(msg);
    }
}
