package QFD.util;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import QFD.app.common.image.RoundedBitmapTransformation;
import QFD.y2Sl.b40.NLOWe;
import QFD.y2Sl.b40.ZhB.fm6B;
import QFD.y2Sl.b40.qz84g.Fx2G.X6b.hq6;
import QFD.y2Sl.b40.qz84g.Fx2G.y2Sl.ck7;
import QFD.y2Sl.b40.qz84g.Fx2G.y2Sl.jj18l;

public class ImageHelper {
    private static ImageHelper instance;

    private ImageHelper() {
    }

    public static ImageHelper getInstance() {
        if (instance == null) {
            synchronized (ImageHelper.class) {
                if (instance == null) {
                    instance = new ImageHelper();
                }
            }
        }
        return instance;
    }


    public void displayRoundedResource(@DrawableRes int resourceId, final ImageView imageView, int cornerRadius) {
        NLOWe
                .wgYo(imageView.getContext())
                .jdAP(resourceId)
                .M1H1(
                        new ck7(),
                        new RoundedBitmapTransformation(imageView.getContext(), cornerRadius)
                ).oY8(imageView);
    }

    public void displayRoundedUrl(ImageView imageView, String url, int cornerRadius) {
        NLOWe
                .wgYo(imageView.getContext())
                .C6hR(url)
                .M1H1(new ck7(), new RoundedBitmapTransformation(imageView.getContext(), cornerRadius))
                .c7D(hq6.jh3g4(500))
                .oY8(imageView);
    }

    public void displayResourceWithPlaceholder(@DrawableRes int resourceId, final ImageView imageView, @DrawableRes int placeholder) {
        displayResourceWithPlaceholderAndError(resourceId, imageView, placeholder, 0);
    }

    public void displayUrl(ImageView iv, String url) {
        NLOWe
                .wgYo(iv.getContext())
                .C6hR(url)
                .CdZ2(
                        fm6B
                                .s0d(new jj18l())
                )
                .c7D(hq6.jh3g4(500))
                .oY8(iv);
    }

    public void displayResource(@DrawableRes int resourceId, final ImageView imageView) {
        displayResourceWithPlaceholderAndError(resourceId, imageView, 0, 0);
    }

    public void displayResourceWithPlaceholderAndError(@DrawableRes int resourceId, final ImageView imageView, @DrawableRes int placeholder, @DrawableRes int error) {
        NLOWe
                .wgYo(imageView.getContext())
                .jdAP(resourceId)
                .Ywvo0(placeholder)
                .LX61(error)
                .CdZ2(
                        fm6B
                                .s0d(new jj18l())
                )
                .oY8(imageView);
    }

    public void displayResourceDirect(@DrawableRes int resourceId, final ImageView imageView) {
        NLOWe
                .wgYo(imageView.getContext())
                .jdAP(resourceId)
                .oY8(imageView);
    }

}
