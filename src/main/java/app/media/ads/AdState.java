/*
 * Four public mutable ad flags, each starting false.
 */
package app.media.ads;

/**
 * Ad State
 */
public class AdState {
    public boolean isLoaded = false;
    public boolean isClosed = false;
    public boolean isPlaying = false;
    public boolean isMuted = false;
}
