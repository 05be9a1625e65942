/*
 * Parses a three-field pipe-separated string into a version number and comma-separated lists of
 * added and removed items.
 */
package app.config.model;

import app.proxy.util.StringUtils;

import java.util.List;

public class ConfigRecord {
    public int version;
    public List<String> added;
    public List<String> removed;

    public static ConfigRecord parse(String input) {
        String[] parts = input.split("\\|");
        // split drops trailing empty fields, so an empty removed field leaves two parts and gives
        // null.
        if (parts.length != 3) return null;

        ConfigRecord record = new ConfigRecord();
        record.version = StringUtils.parseIntOr(parts[0], -1);

        record.added = StringUtils.splitToList(parts[1], ",");
        record.removed = StringUtils.splitToList(parts[2], ",");
        return record;
    }
}
