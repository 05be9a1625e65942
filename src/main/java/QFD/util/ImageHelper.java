/*
 * Loads drawable resources and URLs into ImageViews through Glide. Each method chains a transform
 * (center-crop plus rounded corners, or a circle crop) and, optionally, a placeholder, an error
 * image and a fade. The single lazily created instance holds no state, so the methods can be
 * called in any order. Every request is bound to the view's context through Glide.with.
 */
package QFD.util;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.ui.dialog.RoundedBitmapTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class ImageHelper {
    private static ImageHelper instance;

    private ImageHelper() {
    }

    /**
     * The null check is repeated inside the lock so that two threads racing past the first check
     * still create only one instance.
     */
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
        // CenterCrop runs first, so the rounded-corner transformation receives the bitmap already
        // cropped to the view; it gets the view's context and cornerRadius as given.
        Glide
                .with(imageView.getContext())
                .load(resourceId)
                .transform(
                        new CenterCrop(),
                        new RoundedBitmapTransformation(imageView.getContext(), cornerRadius)
                ).into(imageView);
    }

    public void displayRoundedUrl(ImageView imageView, String url, int cornerRadius) {
        // Uses the same transform chain as displayRoundedResource, plus a 500 ms cross-fade when
        // the URL result arrives.
        Glide
                .with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new RoundedBitmapTransformation(imageView.getContext(), cornerRadius))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    public void displayResourceWithPlaceholder(@DrawableRes int resourceId, final ImageView imageView, @DrawableRes int placeholder) {
        // Passes 0 as the error id, the same value displayResource uses for both ids it does not
        // take.
        displayResourceWithPlaceholderAndError(resourceId, imageView, placeholder, 0);
    }

    public void displayUrl(ImageView iv, String url) {
        // Circle-crops the URL image and fades it in over 500 ms; no placeholder or error drawable
        // is set.
        Glide
                .with(iv.getContext())
                .load(url)
                .apply(
                        RequestOptions
                                .bitmapTransform(new CircleCrop())
                )
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(iv);
    }

    public void displayResource(@DrawableRes int resourceId, final ImageView imageView) {
        displayResourceWithPlaceholderAndError(resourceId, imageView, 0, 0);
    }

    public void displayResourceWithPlaceholderAndError(@DrawableRes int resourceId, final ImageView imageView, @DrawableRes int placeholder, @DrawableRes int error) {
        // Every resource load except displayRoundedResource and displayResourceDirect ends here,
        // so each of those images is circle-cropped.
        Glide
                .with(imageView.getContext())
                .load(resourceId)
                .placeholder(placeholder)
                .error(error)
                .apply(
                        RequestOptions
                                .bitmapTransform(new CircleCrop())
                )
                .into(imageView);
    }

    public void displayResourceDirect(@DrawableRes int resourceId, final ImageView imageView) {
        // Applies no transform, placeholder or fade: the drawable is shown as Glide loads it by
        // default.
        Glide
                .with(imageView.getContext())
                .load(resourceId)
                .into(imageView);
    }

}
