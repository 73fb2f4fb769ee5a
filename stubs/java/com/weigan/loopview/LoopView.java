// Stand-in for weigan's LoopView: a wheel of text items; drag, fling or tap moves it and the centred index is reported.
package com.weigan.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel does not loop: drags stop at the first and last item, and every index a fling, a tap
 * or setInitPosition asks for is clamped into range, whereas weigan's LoopView wraps from the last
 * item back to the first unless setNotLoop is called.
 */
public class LoopView extends View {

    private static final int VISIBLE = 7;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final GestureDetector detector;
    private ValueAnimator animator;
    // Scroll position in pixels: item i is centred at i * itemHeight.
    private float scrollPos;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(0xFFAFAFAF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = (int) (40 * density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollPos = Math.max(0, Math.min(maxScroll(), scrollPos + dy));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Glides about a third of a second's worth of the fling speed.
                moveTo(Math.round((scrollPos - vy / 3) / itemHeight));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                moveTo(getSelectedItem() + Math.round((e.getY() - getHeight() / 2f) / itemHeight));
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items;
        scrollPos = Math.min(scrollPos, maxScroll());
        invalidate();
    }

    public void setInitPosition(int position) {
        scrollPos = clamp(position) * itemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int getSelectedItem() {
        return clamp(Math.round(scrollPos / itemHeight));
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private float maxScroll() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    /** Slides the wheel to the item, then reports it. */
    private void moveTo(int index) {
        final int target = clamp(index);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(scrollPos, target * itemHeight);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            scrollPos = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!canceled && listener != null) {
                    listener.onItemSelected(target);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (animator != null) {
                animator.cancel();
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isStarted())) {
            // A drag that ends without a fling settles on the nearest item.
            moveTo(getSelectedItem());
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(itemHeight * VISIBLE, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int first = Math.max(0, (int) (scrollPos / itemHeight) - VISIBLE / 2 - 1);
        int last = Math.min(items.size() - 1, (int) (scrollPos / itemHeight) + VISIBLE / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollPos;
            Paint p = Math.abs(y - centerY) < itemHeight / 2f ? centerPaint : textPaint;
            canvas.drawText(items.get(i), cx, y - (p.descent() + p.ascent()) / 2, p);
        }
    }
}
