/*
 * Holds the drawing style of an ad shape: four corner points, decoration and line-style names,
 * stroke width, border and fill color strings, a fill mode and optional native content. The
 * no-argument constructor sets zeroed corners and default values. The full constructor takes
 * corner coordinates in top-left, top-right, bottom-left, bottom-right order. The color getters
 * return lowercased copies of the stored strings.
 */
package ad.media.render;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class AdStyle {
    public Point topRight;
    public Point topLeft;
    public Point bottomRight;
    public Point bottomLeft;
    public String decoration;
    public String lineStyle;
    public float strokeWidth;
    public String borderColor;
    public String fillColor;
    public String fillMode;
    public NativeAdContent content;

    public AdStyle() {
        this.topRight = new Point(0, 0);
        this.topLeft = new Point(0, 0);
        this.bottomRight = new Point(0, 0);
        this.bottomLeft = new Point(0, 0);
        this.decoration = "none";
        this.lineStyle = "straight";
        this.strokeWidth = 10;
        this.borderColor = "#ff000000";
        this.fillColor = "#00000000";
        this.fillMode = "fill";
        this.content = null;
    }
    public final NativeAdContent getContent() {
        return content;
    }
    public final String getDecoration() {
        return decoration;
    }
    public final float getStrokeWidth() {
        return strokeWidth;
    }
    /**
     * Locale.US keeps the lowercasing independent of the device locale, which for some languages
     * maps letters differently.
     */
    public String getFillColor() {
        return fillColor.toLowerCase(Locale.US);
    }
    public final String getLineStyle() {
        return lineStyle;
    }
    public final String getBorderColor() {
        return borderColor.toLowerCase(Locale.US);
    }
    public final String getFillMode() {
        return fillMode;
    }

    public AdStyle(int topLeftX, int topLeftY, int topRightX, int topRightY, int bottomLeftX, int bottomLeftY, int bottomRightX, int bottomRightY, String decoration, String lineStyle, @NonNull String borderColor, @NonNull String fillColor, @Nullable NativeAdContent content) {
        // Shorter form of the next constructor with the fill mode fixed to "fill"; the longer one
        // takes fillMode before decoration, so the string arguments shift by one position between
        // the two.
        this(topLeftX, topLeftY, topRightX, topRightY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, "fill", decoration, lineStyle, borderColor, fillColor, content);
    }

    public AdStyle(int topLeftX, int topLeftY, int topRightX, int topRightY, int bottomLeftX, int bottomLeftY, int bottomRightX, int bottomRightY, String fillMode, String decoration, String lineStyle, @NonNull String borderColor, @NonNull String fillColor, @Nullable NativeAdContent content) {
        this.topRight = new Point(topRightX, topRightY);
        this.bottomRight = new Point(bottomRightX, bottomRightY);
        this.topLeft = new Point(topLeftX, topLeftY);
        this.bottomLeft = new Point(bottomLeftX, bottomLeftY);
        this.decoration = decoration;
        this.lineStyle = lineStyle;
        // Stroke width is 10 in every constructor here; none of them takes it as a parameter.
        this.strokeWidth = 10;
        this.fillMode = fillMode;
        // An empty color falls back to the same default as the no-argument constructor, while a
        // null one throws on length() despite the annotation.
        this.borderColor = borderColor.length() == 0 ? "#ff000000" : borderColor;
        this.fillColor = fillColor.length() == 0 ? "#00000000" : fillColor;
        this.content = content;
    }
}
