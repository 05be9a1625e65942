/*
 * Glide transformation that redraws a bitmap into a pooled ARGB_8888 bitmap of the same size,
 * clipped to a rectangle with rounded corners whose radius is given in dp.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedBitmapTransformation extends BitmapTransformation {
    /**
     * Each instance keeps the radius given to its own constructor.
     */
    private float radius;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    /**
     * outWidth and outHeight are ignored, so the result keeps the source's own size.
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return applyRoundCorners(pool, toTransform);
    }

    public RoundedBitmapTransformation(Context context) {
        this(context, 4);
    }

    /**
     * Converts dp to pixels using the system display density; for example, the default 4 dp at
     * density 2.0 gives an 8 pixel radius. The Context is not read.
     */
    public RoundedBitmapTransformation(Context context, int dp) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // The shader paints the source pixels inside the rounded rectangle. CLAMP matters only
        // outside the bitmap's bounds, which this rectangle never reaches.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


}
