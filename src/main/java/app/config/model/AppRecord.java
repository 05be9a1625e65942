package app.config.model;

import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ServerEntry;

import vpn.client.core.profile.VpnProfile;

import app.proxy.util.StringUtils;
import app.vpn.core.CipherMethod;

import java.util.Locale;

public class AppRecord {
    public String address;
    public String password;
    public String countryCode;
    public String region;
    public int seconds;
    public String message;
    public String method;
    public String city;
    public boolean enabled;
    public String flag;
    public int port;

    /**
     * Needs exactly eleven pipe-separated fields in the order assigned below. A wrong count, or
     * any exception, returns null. split drops trailing empty fields, so an empty seconds field leaves
     * ten parts and also gives null.
     */
    public static AppRecord parse(String input) {
        try {
            String[] parts = input.split("\\|");
            if (parts.length != 11) return null;

            AppRecord record = new AppRecord();
            // An unparseable flag becomes false, and unparseable numbers below become -1.
            record.enabled = StringUtils.parseBooleanOr(parts[0], false);
            record.message = parts[1];
            record.region = parts[2];
            record.flag = parts[3];
            record.countryCode = parts[4];
            record.city = parts[5];
            record.address = parts[6];
            record.port = StringUtils.parseIntOr(parts[7], -1);
            record.method = parts[8];
            record.password = parts[9];
            record.seconds = StringUtils.parseIntOr(parts[10], -1);
            return record;
        } catch (Exception ignored) {
            return null;
        }
    }

    private long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Saves the new profile to ProfileStore before returning it, stamped with the current time.
     * For country code "A" and city "B" the title is "A - B".
     */
    public VpnProfile toProfile() {
        VpnProfile profile = new VpnProfile();
        profile.setTime(currentTime());
        profile.setTitle(String.format(Locale.US, "%s - %s", countryCode, city));
        profile.setRegion(region);
        profile.setFlag(flag);
        profile.setCountryCode(countryCode);
        profile.setCity(city);
        profile.setAddress(address);
        profile.setPortNumber(port);
        profile.setPassword(password);
        profile.setMethod(method);
        vpn.client.core.profile.store.ProfileStore.save(profile);
        return profile;
    }

    /**
     * address must not be null. Only enabled records with positive seconds can match.
     */
    public boolean matches(String address, int port) {
        return enabled && seconds > 0 && address.equals(this.address) && port == this.port;
    }

    public NodeInfo toNodeInfo() {
        NodeInfo bean = new NodeInfo();
        bean.region = region;
        bean.tag = flag;
        bean.countryCode = countryCode;
        bean.city = city;
        return bean;
    }

    /**
     * method must name a known CipherMethod, and port and seconds must be positive.
     */
    public boolean isValid() {
        return enabled && !StringUtils.isEmpty(city)
                && !StringUtils.isEmpty(flag) && !StringUtils.isEmpty(countryCode)
                && !StringUtils.isEmpty(city) && !StringUtils.isEmpty(address)
                && port > 0 && CipherMethod.fromName(method) != null
                && !StringUtils.isEmpty(password) && seconds > 0;
    }

    public ServerEntry toServerEntry() {
        ServerEntry bean = new ServerEntry();
        bean.name = flag;
        bean.countryCode = countryCode;
        bean.city = city;
        bean.address = address;
        return bean;
    }
}
