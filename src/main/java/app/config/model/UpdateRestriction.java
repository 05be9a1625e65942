/*
 * Parses a restriction string. The literal words "disabled" or "upgrade", in any case, set the
 * matching flag. Anything else is a length-prefixed token followed by AppEntry records separated
 * by "||". Entries that AppEntry.parse rejects are skipped, and any exception gives null.
 */
package app.config.model;

import app.proxy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateRestriction {
    public List<AppEntry> entries;
    public boolean disabled = false;
    public boolean upgrade = false;
    public String token = "";

    public static UpdateRestriction parse(String input) {
        // Null or empty input gives null rather than a restriction.
        if (input == null || input.length() == 0) return null;
        if (input.equalsIgnoreCase("disabled")) {
            // Only the flag is set here, so entries stays null.
            UpdateRestriction result = new UpdateRestriction();
            result.disabled = true;
            return result;
        }
        if (input.equalsIgnoreCase("upgrade")) {
            UpdateRestriction result = new UpdateRestriction();
            result.upgrade = true;
            return result;
        }
        try {
            UpdateRestriction result = new UpdateRestriction();
            // The first two characters hold the length of the token that follows them.
            String indexStr = input.substring(0, 2);
            // A non-numeric prefix gives -1, so start is 1 and substring(2, 1) throws, which
            // returns null.
            int index = StringUtils.parseIntOr(indexStr, -1);
            int start = index + 2;
            String content = input.substring(start);
            // For input "03abc" followed by entries, the token is "abc" and the entries begin at
            // index 5.
            result.token = input.substring(2, start);
            result.entries = new ArrayList<>();
            result.disabled = false;
            String[] entries = content.split("\\|\\|");
            for (String entry : entries) {
                AppEntry item = AppEntry.parse(entry);
                if (item != null) {
                    result.entries.add(item);
                }
            }
            return result;
        } catch (Exception ignored) {
        }
        return null;
    }
}
