// Stand-in for haibin CalendarView's MonthView: lays out a 6x7 month grid (Sunday first) and draws each day through the hooks subclasses override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint;
    protected Paint mOtherMonthTextPaint;
    protected Paint mCurDayTextPaint;
    protected Paint mSchemeTextPaint;
    protected Paint mSchemePaint;
    protected Paint mSelectedPaint;

    CalendarView mParent;
    Calendar mSelected;
    private final List<Calendar> mItems = new ArrayList<>();
    private final int mRowHeight;

    public MonthView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mCurMonthTextPaint = textPaint(0xFF333333, density);
        mOtherMonthTextPaint = textPaint(0xFFC8C8C8, density);
        mCurDayTextPaint = textPaint(0xFFEF8947, density);
        mSchemeTextPaint = textPaint(0xFF333333, density);
        mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSchemePaint.setColor(0xFFF99849);
        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setColor(0x50CFCFCF);
        mRowHeight = (int) (52 * density);
    }

    private static Paint textPaint(int color, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(15 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Fills the grid for the month (1-based), copying the scheme of each day found in schemes. */
    void setup(int year, int month, Map<String, Calendar> schemes) {
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        String today = key(c);
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            day.setCurrentDay(day.toString().equals(today));
            Calendar mark = schemes == null ? null : schemes.get(day.toString());
            if (mark != null) {
                day.setScheme(mark.getScheme());
                day.setSchemeColor(mark.getSchemeColor());
            }
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    static String key(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day.toString();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(mRowHeight * 6, heightSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean hasScheme = day.hasScheme();
            boolean isSelected = mSelected != null && mSelected.toString().equals(day.toString());
            onDrawPre(canvas, day, x, y, hasScheme, isSelected);
            if (hasScheme) {
                // onDrawSelected returns whether the scheme layer is still drawn over the selection.
                if (!isSelected || onDrawSelected(canvas, day, x, y, true)) {
                    if (day.getSchemeColor() != 0) {
                        mSchemePaint.setColor(day.getSchemeColor());
                    }
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = (int) (event.getX() / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            if (col >= 0 && col < 7 && row >= 0 && row < 6 && row * 7 + col < mItems.size()) {
                mSelected = mItems.get(row * 7 + col);
                invalidate();
                mParent.onDayClick(mSelected);
            }
        }
        return true;
    }

    /** Called once per draw, before the cells. */
    protected void onPreviewHook() {
    }

    /** Called at the start of each cell. */
    protected void onLoopStart(int x, int y) {
    }

    /** Called for each cell before its scheme, selection and text layers. */
    protected void onDrawPre(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
