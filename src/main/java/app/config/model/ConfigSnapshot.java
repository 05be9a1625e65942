package app.config.model;

import app.proxy.util.StringUtils;
import app.vpn.core.VpnAction;

import java.util.List;

public class ConfigSnapshot {
    public String deviceId = "";
    public String token = "";
    public String region = "";
    public int port;
    public VpnAction action = null;
    public String address = "";
    public int seconds = 0;
    public long timestamp = 0;
    public List<KeyValuePair<String, Long>> pings;
    public String checksum;
    public boolean flagged = false;

    /**
     * Pings ("a",1) and ("b",2) give "a:1,b:2". Null or empty pings give "".
     */
    private String joinPairs() {
        if (pings == null || pings.size() == 0) return "";

        StringBuilder builder = new StringBuilder();
        for (KeyValuePair<String, Long> pair : pings) {
            if (builder.length() > 0) builder.append(",");
            builder.append(pair.getKey());
            builder.append(":");
            builder.append(pair.getValue());
        }
        return builder.toString();
    }

    /**
     * action must be set, or name() throws NullPointerException. Fields are joined with "-" in the
     * order shown.
     */
    public String toHeaderString() {
        StringUtils.JoinBuilder joiner = new StringUtils.JoinBuilder("-");
        joiner.appendString(action.name())
                .appendString(deviceId)
                .appendString(token)
                .appendString(region)
                .appendInt(seconds);
        return joiner.toString();
    }

    /**
     * action must be set. It is written as its ordinal, so reordering the VpnAction constants
     * changes this output.
     */
    public String toPipeString() {
        String inputs = joinPairs();
        StringUtils.JoinBuilder joiner = new StringUtils.JoinBuilder("|");
        joiner.setTrim(true);
        joiner.appendString(token)
                .appendString(region)
                .appendInt(action.ordinal())
                .appendString(address)
                .appendInt(seconds)
                .appendString(inputs)
                .appendLong(timestamp)
                .appendBoolean(flagged);
        return joiner.toString();
    }
}
