/*
 * Receives either a failed ad response or a loaded one with its request details.
 */
package ad.media.render;

public interface AdLoadCallback {
    void onAdFailed(AdResponse response);

    void onAdLoaded(AdRequestInfo request, String impressionMetadata, AdResponse response);
}
