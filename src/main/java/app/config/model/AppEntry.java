package app.config.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEntry {
    public String region;
    public String countryCode;
    public String city;
    public String flag;
    public List<String> hosts = new ArrayList<>();

    /**
     * Needs at least five pipe-separated tokens, and extra tokens are ignored. With fewer tokens
     * or null input, parse throws and returns null. An empty hosts field is dropped by
     * split, so that gives null too.
     */
    public static AppEntry parse(String input) {
        try {
            String[] tokens = input.split("\\|");
            AppEntry entry = new AppEntry();
            entry.region = tokens[0];
            entry.countryCode = tokens[1];
            entry.city = tokens[2];
            entry.flag = tokens[3];

            // Hosts are comma-separated within the fifth token.
            String[] hosts = tokens[4].split(",");
            entry.hosts = new ArrayList<>();
            Collections.addAll(entry.hosts, hosts);
            return entry;
        } catch (Exception ignored) {
        }
        return null;
    }
}
