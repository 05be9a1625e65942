/*
 * Keeps a package list, seeded from a compressed bundled asset and raised by versioned patches,
 * and turns it into ListFilter objects. Each scheduled run loads the asset once, merges patch
 * files saved by earlier runs, then, once the hourly interval since the last recorded check has
 * passed, posts the current version to the patch endpoint; a newer reply is saved to disk and
 * merged in. Readers get the list through getPatchEntries, which copies it under lock, so
 * applyOverrides and getDefaultFilter can run on other threads while run updates it.
 */
package app.proxy.ping;

import app.core.env.AppEnvironment;

import androidx.annotation.NonNull;

import app.config.model.AppListResponse;
import app.config.model.ConfigRecord;
import app.net.HttpClient;
import app.proxy.util.Base64GzipCodec;
import app.proxy.util.FileUtil;
import app.proxy.util.StringUtils;
import app.vpn.core.ApiUrls;

import com.google.gson.Gson;

import net.rallaro.sdk.ListFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PatchManager implements Runnable {

    private static final String PATCH_DIR_NAME = "bl-patch";
    private static final String BLACKLIST_KEY = "bl";

    /**
     * Compared with the stored last-check time; the scheduler wakes every 300 seconds but only
     * posts once this much time has passed.
     */
    private static final int UPDATE_INTERVAL_MS = 3600 * 1000; // bl update interval: 1 hour

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 60000;

    private final HttpClient httpClient;
    private final Object lock = new Object();

    private static PatchManager instance;

    /**
     * Null until the first run; replaced under lock, after which patches merge into it in place.
     */
    private AppListResponse config = null;
    private ScheduledExecutorService scheduler;

    /**
     * Expects ensureConfigLoaded to have run, since config is dereferenced. A reply that fails to
     * parse or is not newer than the current version is dropped without writing anything.
     */
    private void installPatch(String data) {
        ConfigRecord patch = this.parsePatch(data);
        if (patch == null || patch.version <= config.version) {
            return;
        }

        File outDir = new File(AppEnvironment.instance.getContext().getFilesDir().toString(), PATCH_DIR_NAME);
        if (!FileUtil.ensureDirectory(outDir.getAbsolutePath())) {
            return;
        }

        // Stores the raw encoded body, not the parsed record, named by its version, so
        // loadPatchFiles can parse it the same way on the next start; version 12 goes to a file
        // named 12.
        FileUtil.writeText(new File(outDir, String.valueOf(patch.version)), data);
        synchronized (lock) {
            this.mergePatch(config, patch);
        }
    }

    private ConfigRecord readPatchFile(File file) {
        return this.parsePatch(FileUtil.readText(file));
    }

    /**
     * Double-checked creation under the class lock; later calls return the same object.
     */
    public static PatchManager getInstance() {
        if (PatchManager.instance == null) {
            synchronized (PatchManager.class) {
                if (PatchManager.instance == null) {
                    PatchManager.instance = new PatchManager();
                }
            }
        }
        return PatchManager.instance;
    }

    @NonNull
    private AppListResponse loadConfig() {
        AppListResponse result = null;

        String filedata = FileUtil.readAssetText(BLACKLIST_KEY);
        if (!StringUtils.isEmpty(filedata)) {
            String jsonStr = Base64GzipCodec.decompress(filedata);
            if (jsonStr != null && jsonStr.length() > 0) {
                try {
                    result = (new Gson()).fromJson(jsonStr, AppListResponse.class);
                } catch (Exception ignored) {
                }
            }
        }

        // A missing asset, failed decompression or bad JSON all fall back to version 0 with an
        // empty list, so any patch of version 1 or more is accepted.
        if (result == null) {
            result = new AppListResponse();
            result.version = 0;
            result.apps = new ArrayList();
        }

        return result;
    }

    private PatchManager() {
        super();
        this.httpClient = new HttpClient();
        this.httpClient.setConnectTimeout(CONNECT_TIMEOUT_MS);
        this.httpClient.setReadTimeout(READ_TIMEOUT_MS);
        this.httpClient.setRetryPolicy(2, 5);
    }

    /**
     * Merges into a local object before publishing it under lock, so getPatchEntries sees either
     * null or the fully merged list.
     */
    private void ensureConfigLoaded() {
        if (config == null) {
            AppListResponse loaded = loadConfig();
            // merge saved patch files into the loaded config
            for (ConfigRecord record : this.loadPatchFiles()) {
                this.mergePatch(loaded, record);
            }

            synchronized (lock) {
                config = loaded;
            }
        }
    }

    private boolean isUpdateDue() {
        long lastCheckTime = AppEnvironment.instance.getStore().getLastCheckTime();
        // With the last check stored at 1,000 ms, a time of 3,600,999 is not yet due and 3,601,000
        // is.
        return System.currentTimeMillis() - lastCheckTime >= UPDATE_INTERVAL_MS;
    }

    private String buildRequestUrl() {
        AppEnvironment app = AppEnvironment.instance;
        // The body is the app key followed by hex of "deviceId,version", for example hex of
        // "<id>,7" at version 7.
        String encoded = StringUtils.toHex(app.getDeviceId() + "," + config.version);
        return app.getStore().getAdId() + encoded;
    }

    /**
     * Version only moves up. Removals run before additions, so a package in
     * both lists ends up present. Additions skip duplicates.
     */
    private void mergePatch(@NonNull AppListResponse config, @NonNull ConfigRecord record) {
        int newVersion = record.version;
        if (newVersion <= config.version) {
            return;
        }

        // 1. update version
        config.version = newVersion;
        // 2. delete application
        for (String pkg : record.removed) {
            config.apps.remove(pkg);
        }
        // 3. add application
        for (String pkg : record.added) {
            if (!config.apps.contains(pkg)) {
                config.apps.add(pkg);
            }
        }
    }

    /**
     * Returns null for null or empty input, an empty decompressed string, or any exception from
     * decoding or parsing, so callers need only a null check.
     */
    private ConfigRecord parsePatch(String filedata) {
        String jsonStr;
        try {
            if (filedata != null && filedata.length() > 0) {
                jsonStr = Base64GzipCodec.decompress(filedata);
                if (jsonStr != null && jsonStr.length() > 0) {
                    return ConfigRecord.parse(jsonStr);
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    private void recordCheckTime() {
        AppEnvironment.instance.getStore().setLastCheckTime(System.currentTimeMillis());
    }

    private List<String> getPatchEntries() {
        synchronized (lock) {
            // Hands out a copy so callers can iterate while installPatch changes the list; null
            // means no config has been loaded yet.
            return this.config != null ? new ArrayList<>(this.config.apps) : null;
        }
    }

    private List<ConfigRecord> loadPatchFiles() {
        File[] files = new File(AppEnvironment.instance.getContext().getFilesDir().toString(), PATCH_DIR_NAME).listFiles();
        if (files != null && files.length != 0) {
            List<ConfigRecord> list = new ArrayList<>();
            for (File file : files) {
                ConfigRecord record = this.readPatchFile(file);
                if (record != null) {
                    list.add(record);
                }
            }
            // Oldest first, since a merge skips any patch not newer than the list.
            Collections.sort(list, (a, b) -> Integer.compare(a.version, b.version));
            return list;
        }

        return Collections.emptyList();
    }

    /**
     * Returns the given filter itself when there are no entries; otherwise works on a copy. An
     * ordered filter gains the entries it lacks at the end, an unordered one loses them: for lines
     * [a, b] and entries [b, c], ordered gives [a, b, c] and unordered gives [a].
     */
    public ListFilter applyOverrides(@NonNull ListFilter filter) {
        List<String> entries = this.getPatchEntries();
        if (entries != null && entries.size() != 0) {
            ListFilter result = new ListFilter();
            result.enabled = filter.enabled;
            result.ordered = filter.ordered;
            result.lines = new ArrayList();

            result.lines.addAll(filter.lines);
            if (result.ordered) {
                for (String s : entries) {
                    if (!result.lines.contains(s)) {
                        result.lines.add(s);
                    }
                }
            } else {
                for (String s : entries) {
                    result.lines.remove(s);
                }
            }

            return result;
        }

        return filter;
    }

    public void start() {
        if (this.scheduler == null) {
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
            // First run starts at once, then 300 seconds after each run ends; most runs return
            // early at the hourly check.
            this.scheduler.scheduleWithFixedDelay(this, 0, 300, TimeUnit.SECONDS);
        }
    }

    public void stop() {
        if (this.scheduler != null) {
            try {
                this.scheduler.shutdownNow();
                // Clearing the field lets a later start create a new scheduler.
                this.scheduler = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void run() {
        // 1. ensureConfigLoaded
        this.ensureConfigLoaded();
        // 2. isUpdateDue
        if (!this.isUpdateDue()) {
            return;
        }
        // 3. checkNetwork
        if (!HttpClient.isNetworkConnected(AppEnvironment.instance.getContext())) {
            return;
        }
        // 4. httpClient.post
        String url = this.buildRequestUrl();
        HttpClient.HttpResponse httpResp = this
                .httpClient.post(ApiUrls.getBUrl(), url);
        // 5. recordCheckTime
        if (!httpResp.isFailed()) {
            recordCheckTime();
        }
        // 6. installPatch
        if (httpResp.isHttpOk()) {
            installPatch(httpResp.body);
        }
    }

    public ListFilter getDefaultFilter() {
        ListFilter filter = new ListFilter();
        List<String> entries = this.getPatchEntries();
        if (entries != null && entries.size() != 0) {
            // Enabled only when entries exist; with none, an empty ordered filter comes back
            // disabled.
            filter.enabled = true;
            filter.ordered = true;
            filter.lines = new ArrayList();
            filter.lines.addAll(entries);
        } else {
            filter.enabled = false;
            filter.ordered = true;
            filter.lines = new ArrayList();
        }

        return filter;
    }
}
