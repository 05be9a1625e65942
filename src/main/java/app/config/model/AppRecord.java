package app.config.model;

import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ServerEntry;

import vpn.client.core.profile.VpnProfile;

import app.proxy.util.StringUtils;
import app.vpn.core.CipherMethod;

import java.util.Locale;

public class AppRecord {
    public String packageName;
    public String message;
    public String name;
    public String category;
    public int priority;
    public String id;
    public String channel;
    public String label;
    public boolean enabled;
    public String source;
    public int versionCode;

    /**
     * Needs exactly eleven pipe-separated fields in the order assigned below. A wrong count, or
     * any exception, returns null. split drops trailing empty fields, so an empty priority leaves
     * ten parts and also gives null.
     */
    public static AppRecord parse(String input) {
        try {
            String[] parts = input.split("\\|");
            if (parts.length != 11) return null;

            AppRecord record = new AppRecord();
            // An unparseable flag becomes false, and unparseable numbers below become -1.
            record.enabled = StringUtils.parseBooleanOr(parts[0], false);
            record.id = parts[1];
            record.category = parts[2];
            record.source = parts[3];
            record.name = parts[4];
            record.label = parts[5];
            record.packageName = parts[6];
            record.versionCode = StringUtils.parseIntOr(parts[7], -1);
            record.channel = parts[8];
            record.message = parts[9];
            record.priority = StringUtils.parseIntOr(parts[10], -1);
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
     * For name "A" and label "B" the title is "A - B".
     */
    public VpnProfile toProfile() {
        VpnProfile profile = new VpnProfile();
        profile.setTime(currentTime());
        profile.setTitle(String.format(Locale.US, "%s - %s", name, label));
        profile.setCategory(category);
        profile.setSource(source);
        profile.setName(name);
        profile.setLabel(label);
        profile.setPackageName(packageName);
        profile.setVersionCode(versionCode);
        profile.setMessage(message);
        profile.setChannel(channel);
        vpn.client.core.profile.store.ProfileStore.save(profile);
        return profile;
    }

    /**
     * address must not be null. Only enabled records with a positive priority can match.
     */
    public boolean matches(String address, int port) {
        return enabled && priority > 0 && address.equals(packageName) && port == versionCode;
    }

    public NodeInfo toAppDetails() {
        NodeInfo bean = new NodeInfo();
        bean.region = category;
        bean.tag = source;
        bean.host = name;
        bean.port = label;
        return bean;
    }

    /**
     * channel must name a known CipherMethod, and versionCode and priority must be positive.
     */
    public boolean isValid() {
        return enabled && !StringUtils.isEmpty(label)
                && !StringUtils.isEmpty(source) && !StringUtils.isEmpty(name)
                && !StringUtils.isEmpty(label) && !StringUtils.isEmpty(packageName)
                && versionCode > 0 && CipherMethod.fromName(channel) != null
                && !StringUtils.isEmpty(message) && priority > 0;
    }

    public ServerEntry toInfoBean() {
        ServerEntry bean = new ServerEntry();
        bean.name = source;
        bean.protocol = name;
        bean.region = label;
        bean.address = packageName;
        return bean;
    }
}
