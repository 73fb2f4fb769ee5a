/*
 * Draws a gauge open at the bottom: the track runs 270 degrees clockwise from 135 (lower left)
 * through the top to 45 (lower right), and an arc in heart_color covers the share
 * progress/maxProgress of that sweep, held between empty and full. Every setter stores its value
 * and calls invalidate, and onDraw rebuilds all sizes from the smaller view side on each frame.
 * The int setProgress widens its value and passes it to the float one.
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
 * Measurement dial: a 270-degree track filled up to progress/maxProgress, the value with its unit
 * in the middle and a label (such as "latest test") under it.
 */
public class MyHeartView extends View {

    private int maxProgress = 100;
    private float progress;
    /**
     * Empty rather than null at start; onDraw still guards null because the setters accept it.
     */
    private String unitText = "";
    private String label = "";
    /** Whole numbers by default; decimals (temperature) when false. */
    private boolean showInt = true;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MyHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.heart_color));
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        invalidate();
    }

    public void setShowInt(boolean showInt) {
        this.showInt = showInt;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress, String label) {
        setProgress((float) progress, label);
    }

    public void setProgress(float progress, String label) {
        this.progress = progress;
        this.label = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size == 0) return;
        // A sixteenth of the side, thinner than the step ring; the radius keeps half a stroke
        // inside the view.
        float stroke = size / 16;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(getResources().getColor(R.color.line_color));
        canvas.drawArc(oval, 135, 270, false, arcPaint);
        // Unlike MyCircleBar, a goal of 0 or less leaves the arc empty, and negative progress is
        // held at 0; 72 of 100 gives 0.72, a sweep of 194.4 degrees.
        float share = maxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / maxProgress));
        arcPaint.setColor(getResources().getColor(R.color.heart_color));
        canvas.drawArc(oval, 135, 270 * share, false, arcPaint);
        // Whole mode truncates toward zero, so 36.8 shows as 36; decimal mode prints the float's
        // own text, 36.8.
        String value = showInt ? String.valueOf((int) progress) : String.valueOf(progress);
        textPaint.setTextSize(size / 5);
        canvas.drawText(value, cx, cy, textPaint);
        textPaint.setTextSize(size / 12);
        // The unit and the label share the small size, one eighth and one quarter of the side
        // below the centre.
        canvas.drawText(unitText == null ? "" : unitText, cx, cy + size / 8, textPaint);
        canvas.drawText(label == null ? "" : label, cx, cy + size / 4, textPaint);
    }
}
