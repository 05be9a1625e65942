/*
 * Saves and loads the single current VpnProfile as JSON under module "core" and key "profile".
 * Preferences in AppInitializer use the same module with other keys.
 */
package vpn.client.core.profile.store;

import com.google.gson.Gson;

import app.preferences.PreferenceStore;
import core.base.app.AppInitializer;
import vpn.client.core.profile.VpnProfile;

/**
 * Keeps the current profile in the provider-backed store, where the tunnel service's process
 * reads it too.
 */
public final class ProfileStore {
    private static final String MODULE = "core";
    private static final String KEY = "profile";

    private ProfileStore() {
    }

    public static void save(VpnProfile profile) {
        // Saving null writes a null value, and load then returns null.
        store().putValue(MODULE, KEY, profile == null ? null : new Gson().toJson(profile));
    }

    public static VpnProfile load() {
        String json = store().getValue(MODULE, KEY);
        // Returns null when nothing is stored. A new Gson is made on each call.
        return json == null ? null : new Gson().fromJson(json, VpnProfile.class);
    }

    private static PreferenceStore store() {
        // Builds a new PreferenceStore on each call from AppInitializer's context.
        // AppInitializer.init must have run, or the store gets a null context.
        return new PreferenceStore(AppInitializer.INSTANCE.getContext());
    }
}
