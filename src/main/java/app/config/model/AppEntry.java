package app.config.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEntry {
    public String name;
    public String version;
    public String iconUrl;
    public String signature;
    public List<String> permissions = new ArrayList<>();

    /**
     * Needs at least five pipe-separated tokens, and extra tokens are ignored. With fewer tokens
     * or null input, parse throws and returns null. An empty permissions field is dropped by
     * split, so that gives null too.
     */
    public static AppEntry parse(String input) {
        try {
            String[] tokens = input.split("\\|");
            AppEntry entry = new AppEntry();
            entry.name = tokens[0];
            entry.version = tokens[1];
            entry.iconUrl = tokens[2];
            entry.signature = tokens[3];

            // Permissions are comma-separated within the fifth token.
            String[] permissions = tokens[4].split(",");
            entry.permissions = new ArrayList<>();
            Collections.addAll(entry.permissions, permissions);
            return entry;
        } catch (Exception ignored) {
        }
        return null;
    }
}
