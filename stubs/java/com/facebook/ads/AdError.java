// Stand-in for Facebook Audience Network (audience-network-sdk); the ad service is not rebuilt.
package com.facebook.ads;

public class AdError {
    /**
     * Carries only a message, while Audience Network's AdError also has an error code.
     */
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
