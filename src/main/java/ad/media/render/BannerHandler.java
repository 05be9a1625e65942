/*
 * Handler bound to one InMobiBanner. A message whose what is 1 makes it call j02F on that banner
 * with the banner's own usyg value and true; any other message is ignored.
 */
package ad.media.render;

import android.os.Handler;
import android.os.Message;

import com.inmobi.ads.InMobiBanner;

public final class BannerHandler extends Handler {
    private static final String TAG = BannerHandler.class.getSimpleName();
    private InMobiBanner banner;

    public BannerHandler(InMobiBanner inMobiBanner) {
        this.banner = inMobiBanner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        InMobiBanner inMobiBanner = this.banner;
        inMobiBanner.j02F(inMobiBanner.usyg, true);
    }
}
