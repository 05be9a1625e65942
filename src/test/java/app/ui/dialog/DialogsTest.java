/*
 * Robolectric tests of two UI helpers: LoadingDialog showing its message over a bare Activity, and
 * RoundedBitmapTransformation clipping the corners of a red 200x200 bitmap. The second test builds
 * a radius-40 transformation after the radius-2 one and uses only the first, so it fails if
 * building one changes another's radius.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.zalravo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The shared loading dialog and the rounded-corner image transformation. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void loadingDialogShowsItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.showLoading(activity, "Connecting", true, null);
        // The dialog's layout must carry a visible R.id.message view holding the given text.
        TextView message = dialog.findViewById(R.id.message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Connecting", message.getText().toString());
    }

    /** Pixels need native graphics; the plain Application keeps the app's native library out of this sandbox. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = Application.class)
    public void eachTransformationRoundsWithItsOwnRadius() {
        RoundedBitmapTransformation small = new RoundedBitmapTransformation(RuntimeEnvironment.getApplication(), 2);
        new RoundedBitmapTransformation(RuntimeEnvironment.getApplication(), 40);
        Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // BitmapPoolAdapter pools nothing, so the transform allocates a fresh bitmap.
        Bitmap rounded = small.transform(new BitmapPoolAdapter(), source, 200, 200);
        // A corner a few pixels in lies inside a small radius and outside a large one.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Four dp in pixels; at density 1 the probe is (4, 4), beyond a radius-2 corner's 2x2 cut
        // but about 51 units from a radius-40 arc's centre at (40, 40), so only the small radius
        // leaves it red.
        int inset = (int) (4 * density);
        assertEquals(Color.RED, rounded.getPixel(inset, inset));
    }
}
