// Stand-in for haibin CalendarView: a weekday bar over one month grid drawn by the MonthView class named in the month_view attribute.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final MonthView mMonthView;
    private int mShowYear;
    private int mShowMonth;
    private Map<String, Calendar> mSchemeDates;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView tv = new TextView(context);
            tv.setText(names[i]);
            tv.setGravity(Gravity.CENTER);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mMonthView = createMonthView(context, attrs);
        mMonthView.mParent = this;
        mShowYear = getCurYear();
        mShowMonth = getCurMonth();
        // Today starts selected.
        mMonthView.setup(mShowYear, mShowMonth, null);
        mMonthView.mSelected = new Calendar();
        mMonthView.mSelected.setYear(mShowYear);
        mMonthView.mSelected.setMonth(mShowMonth);
        mMonthView.mSelected.setDay(getCurDay());
        addView(mMonthView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** The class named by the app's month_view attribute, or the plain default view. */
    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        int attr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        String name = null;
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            name = a.getString(0);
            a.recycle();
        }
        if (name == null) {
            return new DefaultMonthView(context);
        }
        try {
            return (MonthView) Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("month_view " + name, e);
        }
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void scrollToPre() {
        showMonth(mShowMonth == 1 ? mShowYear - 1 : mShowYear, mShowMonth == 1 ? 12 : mShowMonth - 1);
    }

    public void scrollToNext() {
        showMonth(mShowMonth == 12 ? mShowYear + 1 : mShowYear, mShowMonth == 12 ? 1 : mShowMonth + 1);
    }

    private void showMonth(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        mMonthView.setup(year, month, mSchemeDates);
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /** Marks the days whose Calendar.toString() keys are in the map; replaces earlier marks. */
    public void setSchemeDate(Map<String, Calendar> dates) {
        mSchemeDates = dates;
        mMonthView.setup(mShowYear, mShowMonth, dates);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    void onDayClick(Calendar day) {
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, true);
        }
    }

    /** Used when the layout names no month_view: a circle for the selected day and a dot under marked days. */
    static class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint : !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                            : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }
}
