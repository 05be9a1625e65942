/*
 * Holds the assigned server's fields as a plain object, so Gson can write it to JSON and read it
 * back.
 */
package vpn.client.core.profile;

/**
 * The server the control API assigned: what the tunnel connects to and what the screens show.
 * ProfileStore keeps it as JSON under its field names: region is the region id, name the flag
 * tag, host the country code, port the city and method the cipher.
 */
public class VpnProfile {
    /**
     * time, title, method and password have setters but no getters here. Gson reads fields
     * directly, so these values are still saved and restored.
     */
    private long time;
    private String title;
    private String region;
    /**
     * The JSON key is the field name, not the accessor name. Renaming a field therefore changes
     * the key, and profiles that were already saved would lose that value on load.
     */
    private String name;
    private String host;
    private String port;
    private String address;
    /**
     * Defaults to 0 when the JSON has no port number.
     */
    private int portNumber;
    private String method;
    /**
     * Gson includes this value in the stored JSON like every other field.
     */
    private String password;

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setFlag(String flag) {
        this.name = flag;
    }

    public void setCountryCode(String countryCode) {
        this.host = countryCode;
    }

    public void setCity(String city) {
        this.port = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public String getFlag() {
        return name;
    }

    public String getCountryCode() {
        return host;
    }

    public String getCity() {
        return port;
    }

    public String getAddress() {
        return address;
    }

    public int getPortNumber() {
        return portNumber;
    }
}
