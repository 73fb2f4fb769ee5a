/*
 * Draws a progress ring sized to the smaller side of the view: a track in line_color, then an arc
 * in theme_color whose sweep is progress over maxProgress, capped at a full circle, with the two
 * numbers as text. Each setter stores its value and calls invalidate, so onDraw repaints from the
 * fields alone.
 */
package com.mitario.bracelet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mitario.bracelet.R;

/**
 * Step goal ring: a full track with the share progress/maxProgress drawn over it from the top,
 * the step count in the middle and the goal under it.
 */
public class MyCircleBar extends View {

    private int maxProgress = 100;
    private int progress;
    /**
     * The paints and the oval are made once and reused on every draw, so onDraw allocates none of
     * them.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MyCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.theme_color));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Skips drawing before layout, while width or height is still 0.
        if (size == 0) return;
        // The stroke is a fourteenth of the side and the radius is pulled in by half a stroke so
        // the thick arc stays inside the view; a 280 px side gives a 20 px stroke and a 130 px
        // radius.
        float stroke = size / 14;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(getResources().getColor(R.color.line_color));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A reached goal (or no goal) fills the ring.
        float share = maxProgress <= 0 ? 1 : Math.min(1f, progress / (float) maxProgress);
        ringPaint.setColor(getResources().getColor(R.color.theme_color));
        // With progress 2500 and maxProgress 5000 the share is 0.5, so the arc sweeps 180 degrees
        // clockwise from -90 (twelve o'clock) to six o'clock.
        canvas.drawArc(oval, -90, 360 * share, false, ringPaint);
        textPaint.setTextSize(size / 6);
        // The baseline sits on the centre, so the count is drawn just above the middle.
        canvas.drawText(String.valueOf(progress), cx, cy, textPaint);
        textPaint.setTextSize(size / 12);
        // The goal goes one sixth of the side lower, e.g. 40 px below the centre for a 240 px
        // side.
        canvas.drawText("/" + maxProgress, cx, cy + size / 6, textPaint);
    }
}
