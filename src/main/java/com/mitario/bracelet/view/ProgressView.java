/*
 * Draws a circular progress ring centred in the view: a translucent white full circle as the
 * track, a thin circle just inside it, and, when progress is not 0, a white round-capped arc
 * starting at the top. onMeasure caches the size that both drawing methods use for the centre and
 * for a radius of 35% of the shorter side. updateProgress stores the percentage and requests a
 * redraw.
 */
package com.mitario.bracelet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitario.bracelet.R;

public class ProgressView extends View {

    /**
     * Set by onMeasure and read by both drawing methods to find the centre and radius; both stay 0
     * until the first measure.
     */
    private float totalWidth = 0;
    private float totalHeight = 0;
    /**
     * Recomputed the same way by drawCircle and drawProgress before each use, so it carries
     * nothing between frames.
     */
    private float raduis = 0;
    private int progress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        totalWidth = getMeasuredWidth();
        totalHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆
        drawCircle(canvas);
        // With progress 0 only the track and inner circle are drawn.
        if(progress == 0){
            return;
        }
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        float centerX = totalWidth/2;
        float centerY = totalHeight/2;
        if(totalHeight > totalWidth){
            //竖屏
            raduis = totalWidth;
        }else{
            //横屏
            raduis = totalHeight;
        }
        // Diameter becomes 70% of the shorter side: a 400 x 300 view gives 300 * 0.7 * 0.5 = 105.
        raduis = (raduis * 0.7f)*0.5f;
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.DIMEN_18PX));
        mPaint.setColor(Color.WHITE);
        RectF rectF = new RectF(centerX - raduis, centerY - raduis, centerX + raduis, centerY + raduis);
        // Starts at -90 degrees, the top, and sweeps progress percent of 360, truncated to whole
        // degrees: progress 25 gives a 90-degree quarter ring.
        canvas.drawArc(rectF, -90, (int) ((progress / 100f) * 360), false, mPaint);
    }

    private void drawCircle(Canvas canvas) {
        float centerX = totalWidth/2;
        float centerY = totalHeight/2;
        if(totalHeight > totalWidth){
            //竖屏
            raduis = totalWidth;
        }else{
            //横屏
            raduis = totalHeight;
        }
        raduis = (raduis * 0.7f)*0.5f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.DIMEN_18PX));
        paint.setColor(0x30ffffff);
        canvas.drawCircle(centerX,centerY,raduis,paint);

        // Same translucent paint with a thinner stroke draws a second circle DIMEN_20PX inside the
        // track.
        paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.DIMEN_1PX));
        canvas.drawCircle(centerX,centerY,raduis-getContext().getResources().getDimension(R.dimen.DIMEN_20PX),paint);
    }

    /**
     * Uses invalidate, so call it on the UI thread.
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
