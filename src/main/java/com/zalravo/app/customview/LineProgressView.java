/*
 * Draws a horizontal progress bar: a rounded outline track, a filled rounded segment for the
 * reached part, and a bitmap marker whose left edge moves with progress from 0 to 100. The
 * constructor reads sizes and colours from the CircularProgressView styleable and prepares the
 * paints. onMeasure stores the width and height left after padding and builds the track rectangle.
 * onDraw rebuilds the segment and marker rectangles from the current progress on each frame, and
 * it relies on onMeasure having run first. setProgress stores the value and invalidates, so the
 * next draw picks it up.
 */
package com.zalravo.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalravo.app.R;

public class LineProgressView extends View {

    private Paint backgroundPaint,progressPaint,fillPaint,bitmapPaint;

    private float barHeight;                   //进度条的高度
    private float strokeWidth;
    private float endCircleRadius;               //终点处半径
    private Bitmap endCircleBitmap; //终点处图片

    private RectF backgroundRect,progressRect,endCircleRect; //进度条背景矩形，已选择进度的矩形,终点进度圆形


    private int viewWidth,viewHeight; //控件绘制区域宽度(控件宽度-左右内边距),高度(控件高度-上下内边距)
    private int progress;             //当前进度



    public LineProgressView(Context context) {
        this(context, null);
    }
    public LineProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircularProgressView);
        // When an attribute is absent the given fallback is used as is, so bar height and marker
        // radius default to 40 pixels and stroke width to 10.
        progress                 = typedArray.getInteger(R.styleable.CircularProgressView_cpv_progress, 0); //进度 0到100%
        barHeight = typedArray.getDimension(R.styleable.CircularProgressView_cpv_barHeight, 40); //进度条高
        strokeWidth              = typedArray.getDimension(R.styleable.CircularProgressView_cpv_strokeWidth, 10); //进度条边框宽度
        endCircleRadius                  = typedArray.getDimension(R.styleable.CircularProgressView_cpv_endRadius, 40); //终点处图片半径

        backgroundPaint          = new Paint(); //进度条背景画笔(用来画除已选择进度外的背景)
        backgroundPaint.setStyle(Paint.Style.STROKE);//不填充，仅绘制框体
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);//线条处半圆
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_cpv_backgroundColor,
                getResources().getColor(R.color.bar)));

        progressPaint               = new Paint(); //进度画笔(用来画已选择的进度)
        progressPaint.setStyle(Paint.Style.FILL);//填充
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//线条处半圆
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_cpv_progressStartColor,
                getResources().getColor(R.color.barProgress)));

        fillPaint                = new Paint(); //填充画笔
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_cpv_fillColor,Color.BLACK));
        bitmapPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        typedArray.recycle();

    }

    //计算矩形
    private void computeRects(){

        //进度条的位置和大小计算

        //终点图片左侧位置  (整体宽度 - 左右两侧半径) * 进度百分比
        float curX = ((viewWidth-2*endCircleRadius)*progress/100f);
        // The filled segment starts inset by one and a half stroke widths and is shrunk by half a
        // stroke at top and bottom, so it sits inside the outlined track. Its right edge is curX
        // plus one radius, the marker's centre. Example: width 400, radius 40, progress 50 gives
        // curX = 320 * 0.5 = 160, so the segment ends at 200. The marker spans 160 to 240, with
        // its bottom aligned to the bar's bottom edge.
        progressRect = new RectF(
                strokeWidth/2+strokeWidth,
                viewHeight / 2 - barHeight / 2+strokeWidth/2,
                curX + 2*endCircleRadius-endCircleRadius,
                viewHeight / 2 + barHeight / 2-strokeWidth/2);

        //终点处图片和位置
        endCircleRect = new RectF(curX,
                viewHeight / 2 + barHeight  / 2 - endCircleRadius * 2,
                curX+ 2 * endCircleRadius,
                viewHeight / 2 + barHeight  / 2);

    }

    /**
     * 获取最新进度
     */
    public double getProgress(){
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Both rectangles depend on progress, so they are rebuilt on every draw rather than only
        // on measure.
        computeRects();//计算矩形

        //画圆角矩形 未滑动的样式
        canvas.drawRoundRect(backgroundRect,barHeight/2,barHeight/2,backgroundPaint);

        //画圆角矩形 已滑动的样式
        if(progress>0&&progress<=100)
        canvas.drawRoundRect(progressRect,barHeight/2,barHeight/2,progressPaint);



        // 终点的图片样式
        if(progress>=0&&progress<=100)
        {

            // Decoded on the first draw that shows the marker, then reused for later frames. At
            // progress 0 only the track and the marker at the far left are drawn; values outside 0
            // to 100 leave just the track.
            if(endCircleBitmap==null)
                endCircleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_end_circle);
            canvas.drawBitmap(endCircleBitmap,null,endCircleRect, bitmapPaint);//终点处样式
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取view的显示宽度(弃掉padding)
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        //获取view的显示高度(弃掉padding)
        viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();


        // Inset by one stroke width on each side so the outline's stroke, which is centred on the
        // rectangle edge, stays within the width. The bar is vertically centred on half the
        // height.
        backgroundRect = new RectF(strokeWidth,
                viewHeight / 2 - barHeight / 2,
                viewWidth-strokeWidth,
                viewHeight / 2 + barHeight / 2);//进度条背景矩形位置大小

    }

    /**
     * 设置进度
     */
    public void setProgress(int mProgress) {
        // No clamping is done here; onDraw decides what to show from the raw value. invalidate
        // schedules a redraw, so this is called on the UI thread.
        progress=mProgress;
        invalidate();
    }


}
