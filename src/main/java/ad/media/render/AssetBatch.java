/*
 * Groups the raw assets of one ad with the parsed responses, the pending URLs and per-batch
 * download success and failure counts, and holds the owner only weakly. The two constructors
 * differ in the id they take: one sets placement and leaves contextId null, the other sets
 * contextId and leaves placement null.
 */
package ad.media.render;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AssetBatch {
    public Set<DefaultWebEngine> rawAssets;
    public List<AdResponse> assets;
    public int downloadSuccessCount;
    public int downloadFailureCount;
    /**
     * Weak so a batch does not keep its owner alive; getOwner returns null once the owner is
     * collected.
     */
    private final WeakReference<AdOwner> ownerRef;
    @Nullable
    public String batchId;
    public Set<String> pendingUrls;
    private String adType;
    private String placement;
    public String contextId;

    public AssetBatch(String adType, String placement, Set<DefaultWebEngine> rawAssets, AdOwner owner) {
        this.adType = adType;
        this.placement = placement;
        this.rawAssets = rawAssets;
        this.ownerRef = new WeakReference<>(owner);
        this.assets = new ArrayList<>();
        this.pendingUrls = new HashSet<>();
    }

    @Nullable
    public final AdOwner getOwner() {
        return this.ownerRef.get();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the raw assets and the two counters are printed; ids, pending URLs and owner are
        // left out.
        sb.append("AdAssetBatch{mRawAssets=");
        sb.append(this.rawAssets);
        sb.append(", mBatchDownloadSuccessCount=");
        sb.append(this.downloadSuccessCount);
        sb.append(", mBatchDownloadFailureCount=");
        sb.append(this.downloadFailureCount);
        sb.append('}');
        return sb.toString();
    }

    public AssetBatch(String adType, Set<DefaultWebEngine> rawAssets, AdOwner owner, String contextId) {
        this.adType = adType;
        this.contextId = contextId;
        this.rawAssets = rawAssets;
        this.ownerRef = new WeakReference<>(owner);
        this.assets = new ArrayList<>();
        this.pendingUrls = new HashSet<>();
    }
}
