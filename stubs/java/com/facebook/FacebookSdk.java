// Stand-in for the social network's SDK core (FacebookSdk); the network's services are not rebuilt,
// so there is nothing to initialise.
package com.facebook;

public final class FacebookSdk {
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }
}
