/*
 * Draws a filled circle with a clockwise ring arc around it and centred percentage text, sized
 * from XML attributes. The constructor reads the attributes first and then builds the paints,
 * which depend on those values. setProgressAndText stores the progress and an optional label and
 * posts a redraw. onDraw centres everything on the current view size and draws the arc and text
 * only when progress is above zero.
 */
package com.zalravo.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalravo.app.R;

public class TasksCompletedView extends View {
    // 画笔
    private Paint circlePaint;
    private Paint progressPaint;
    private Paint textPaint;

    // 中间的圆形区域的半径
    private float radius;

    // 进度条画笔的宽度
    private float strokeWidth;

    // 画圆弧的半径
    private float arcRadius;

    // 内部圆形的颜色
    private int circleColor;

    // 进度条的颜色
    private int progressColor;

    // 显示进度数字，最大值
    private int maxProgress = 100;

    // 圆弧的进度
    private int progress;

    // 中心点的位置
    private int centerX;
    private int centerY;
    // 字体宽度
    private float textWidth;
    // 字体高度
    private float textHeight;
    private String text;

    /**
     * Only the two-argument constructor is declared, so the view is created with an AttributeSet,
     * as layout inflation does.
     */
    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取xml文件中可设置的参数，并为之赋默认值
        readAttributes(context, attrs);
        // 初始化画笔
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // 获取参数值
        TypedArray t = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);
        progress = t.getInt(R.styleable.TasksCompletedView_cv_progress, 0);
        radius = t.getDimension(R.styleable.TasksCompletedView_cv_radius, 80);
        strokeWidth = t.getDimension(R.styleable.TasksCompletedView_cv_strokeWidth, 10);
        circleColor = t.getColor(R.styleable.TasksCompletedView_cv_circleColor, 0xFFFFFFFF);
        progressColor = t.getColor(R.styleable.TasksCompletedView_cv_progressColor, 0xFFFFFFFF);
        t.recycle();
        // The ring's centre line lies half a stroke outside the circle, so the stroke's inner edge
        // touches it: radius 80 and stroke 10 give arcRadius 85, covering 80 to 90.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        // 内部填充颜色
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        // 进度颜色
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        // 字体颜色
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        // Text size scales with the circle radius: the default 80 gives 41.
        textPaint.setTextSize(radius / 2 + 1);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height from ascent to descent, rounded up; onDraw lowers the baseline by a
        // quarter of it so the text looks vertically centred.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    // 外部调用，设置当前进度
    public void setProgressAndText(int progress, String text) {
        this.progress = progress;
        this.text = text;
        // postInvalidate queues the redraw on the UI thread, so this may be called from a
        // background thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 获得宽和高的中间位置
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;

        // 画中心区域
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // 如果当前进度为0，不需要画弧形
        if (progress > 0) {
            // 画边框圆环
            RectF oval = new RectF();
            oval.left = (centerX - arcRadius);
            oval.top = (centerY - arcRadius);
            oval.right = arcRadius * 2 + (centerX - arcRadius);
            oval.bottom = arcRadius * 2 + (centerY - arcRadius);
            // Starts at -90 degrees, the top of the circle, and sweeps clockwise by progress over
            // maxProgress of a full turn: progress 25 gives a 90-degree quarter arc.
            canvas.drawArc(oval, -90, ((float) progress / maxProgress) * 360, false, progressPaint);

            String shownText = text;
            // With no label set, the text falls back to the number with a percent sign, such as
            // 42%.
            if (shownText == null) {
                shownText = progress + "%";
            }
            textWidth = textPaint.measureText(shownText, 0, shownText.length());

            canvas.drawText(shownText, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
    }
}
