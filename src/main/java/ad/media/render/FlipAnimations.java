/*
 * Two view animations that turn a view from 0 to 90 degrees about the X or the Y axis, around a
 * fixed pivot point given in pixels. The animation framework calls initialize, which creates the
 * Camera, before applyTransformation builds each frame's 3D rotation matrix and shifts it so the
 * pivot stays in place. The two classes differ only in the camera rotation they call.
 */
package ad.media.render;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The animation used for flipping views.
 */
public final class FlipAnimations {

    /**
     * This class defines flipping animation along the X axis.
     */
    public static final class RotateXAnimation extends Animation {
        private final float endAngle;
        private final float depth;
        private final boolean reverseDepth;
        private final float pivotY;
        private final float pivotX;
        private final float startAngle;
        private Camera camera;

        /**
         * The angle runs from 0 to 90 degrees, so the view ends edge-on to the viewer; depth is 0,
         * so the z translation below is zero whichever branch runs.
         */
        public RotateXAnimation(float pivotX, float pivotY) {
            this.startAngle = 0.0F;

            this.endAngle = 90.0F;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.depth = 0.0F;
            this.reverseDepth = true;
        }

        @Override
        public final void initialize(int width, int height,
                               int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The camera is created here rather than in the constructor, so applyTransformation
            // relies on initialize having run first.
            this.camera = new Camera();
        }

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = startAngle;
            // Linear interpolation of the angle: with interpolatedTime 0.5, degrees is 0 + (90 -
            // 0) * 0.5 = 45.
            float degrees = fromDegrees + ((endAngle - fromDegrees)
                    * interpolatedTime);
            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;

            final Matrix matrix = t.getMatrix();

            // save and restore bracket the per-frame translation and rotation, so they do not
            // build up across frames.
            camera.save();
            if (reverseDepth) {
                camera.translate(0.0F, 0.0F, depth * interpolatedTime);
            } else {
                camera.translate(0.0F, 0.0F, depth * (1.0F - interpolatedTime));
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Moving the pivot to the origin before the rotation and back after it makes the view
            // turn about (pivotX, pivotY) instead of its top-left corner: with pivot (50, 100),
            // that point maps to (0, 0), stays fixed under the rotation, and returns to (50, 100).
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * This class defines flipping animation along the Y axis.
     */
    public static final class RotateYAnimation extends Animation {
        private final float endAngle;
        private final float depth;
        private final boolean reverseDepth;
        private final float pivotY;
        private final float pivotX;
        private final float startAngle;
        private Camera camera;

        public RotateYAnimation(float pivotX, float pivotY) {
            this.startAngle = 0.0F;

            this.endAngle = 90.0F;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.depth = 0.0F;
            this.reverseDepth = true;
        }

        @Override
        public final void initialize(int width, int height,
                               int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
        }

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = startAngle;
            float degrees = fromDegrees + ((endAngle - fromDegrees)
                    * interpolatedTime);
            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (reverseDepth) {
                camera.translate(0.0F, 0.0F, depth * interpolatedTime);
            } else {
                camera.translate(0.0F, 0.0F, depth * (1.0F - interpolatedTime));
            }
            // Same steps as RotateXAnimation, except the turn is about the Y axis, so the view
            // narrows horizontally instead of vertically.
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
