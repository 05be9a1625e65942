package vpn.client.core.profile;

/**
 * The server the control API assigned: what the tunnel connects to and what the screens show.
 * The setters take the control API's reply fields (AppRecord): category is the region id, source
 * the flag tag, name the country code, label the city, packageName the server address,
 * versionCode its port, channel the cipher and message the password.
 */
public class VpnProfile {
    private long time;
    private String title;
    private String region;
    private String name;
    private String host;
    private String port;
    private String address;
    private int portNumber;
    private String method;
    private String password;

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.region = category;
    }

    public void setSource(String source) {
        this.name = source;
    }

    public void setName(String name) {
        this.host = name;
    }

    public void setLabel(String label) {
        this.port = label;
    }

    public void setPackageName(String packageName) {
        this.address = packageName;
    }

    public void setVersionCode(int versionCode) {
        this.portNumber = versionCode;
    }

    public void setChannel(String channel) {
        this.method = channel;
    }

    public void setMessage(String message) {
        this.password = message;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getAddress() {
        return address;
    }

    public int getPortNumber() {
        return portNumber;
    }
}
