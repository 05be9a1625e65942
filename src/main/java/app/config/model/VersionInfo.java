package app.config.model;

public class VersionInfo {
    public String versionName;
    public long buildTime;
    public boolean stable;
    public int minorVersion;

    public VersionInfo(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Stable ranks above unstable, then the later buildTime, then the higher minorVersion.
     * versionName is ignored. The result is 0 only when all three match.
     */
    public int compareTo(VersionInfo info) {
        if (this.stable != info.stable) {
            return this.stable ? 1 : -1;
        }
        if (this.buildTime != info.buildTime) {
            return this.buildTime >= info.buildTime ? 1 : -1;
        }
        if (this.minorVersion != info.minorVersion) {
            return this.minorVersion >= info.minorVersion ? 1 : -1;
        }
        return 0;
    }

}
