/*
 * Draws each day cell of a month grid for the calendar library's MonthView. Every cell gets a
 * white rounded background; marked days of the shown month get a colored rounded fill; the
 * selected day gets a rounded outline; and the day number is colored by the mark's code. All
 * shapes share one rectangle: the cell centred and shrunk by 2dp on each side. Most shapes use the
 * shared rectPaint, and each method resets its style and color before use. Mark code "3" also adds
 * a small icon near the top right of current-month cells.
 */
package com.mitario.bracelet.function.setting.woman.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ys.module.utils.BitmapUtils;
import com.mitario.bracelet.R;

import npLog.nopointer.core.NpLog;

public class WomanMonthView extends MonthView {

    /**
     * This one paint is shared by the background, scheme and selection drawing, so each method
     * must set style, color and stroke width before drawing.
     */
    private Paint rectPaint = null;

    private int mRadius;
    /**
     * Corner radius in pixels, 2dp converted once in the constructor and used for every rounded
     * rectangle.
     */
    int round = 0;

    public WomanMonthView(Context context) {
        super(context);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(Color.WHITE);
        // Conversion example: at a density of 2, 2dp gives 4px for both corner radii.
        round = QMUIDisplayHelper.dp2px(getContext(), 2);
    }


    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply: for a 100x60 cell, min is 60, 60/5 = 12 and
        // 12*2 = 24.
        mRadius = Math.min(this.mItemWidth, this.mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制选中的日历：画一个圆角描边框
     *
     * @param canvas     canvas
     * @param calendar   日历
     * @param x          日历的x坐标
     * @param y          日历的y坐标
     * @param hasScheme  是否是标记的日期
     * @return false
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        NpLog.log("绘制选中！！！");
        // Centre of the cell. The rectangle below extends half the cell minus 2dp from it in each
        // direction.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        int itemHeight = mItemHeight / 2;
        int itemWidth = mItemWidth / 2;
        // Example at density 2 with a 100px-wide cell: half width 50 minus 4 gives 46, so the box
        // spans cx-46 to cx+46, leaving 4px on each side.
        itemHeight = itemHeight - QMUIDisplayHelper.dp2px(getContext(), 2);
        itemWidth = itemWidth - QMUIDisplayHelper.dp2px(getContext(), 2);
        rectPaint.setStyle(Paint.Style.STROKE);
        // Outline only, with a fixed ARGB color and a 2dp stroke; the fill style set elsewhere is
        // overridden here.
        rectPaint.setColor(0xFFEF8947);
        rectPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(getContext(), 2));

        RectF rect = new RectF(cx - itemWidth - 0, cy - itemHeight, cx + itemWidth, cy + itemHeight);
        canvas.drawRoundRect(rect, round, round, rectPaint);
        return false;
    }

    /**
     * 绘制标记的日期，本月日期画一个填充的圆角背景
     *
     * @param canvas   canvas
     * @param calendar 日历
     * @param x        日历的x坐标
     * @param y        日历的y坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Days from the neighbouring months get no filled background, only their text.
        if (calendar.isCurrentMonth()) {
            int itemHeight = mItemHeight / 2;
            int itemWidth = mItemWidth / 2;
            itemHeight = itemHeight - QMUIDisplayHelper.dp2px(getContext(), 2);
            itemWidth = itemWidth - QMUIDisplayHelper.dp2px(getContext(), 2);
            rectPaint.setStyle(Paint.Style.FILL);
            // The fill color comes from the mark itself, so each mark type controls its own
            // background.
            rectPaint.setColor(calendar.getSchemeColor());
            rectPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(getContext(), 2));
            RectF rect = new RectF(cx - itemWidth - 0, cy - itemHeight, cx + itemWidth, cy + itemHeight);
            canvas.drawRoundRect(rect, round, round, rectPaint);
        }
    }

    private void drawRect(Canvas canvas, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        int itemHeight = mItemHeight / 2;
        int itemWidth = mItemWidth / 2;
        itemHeight = itemHeight - QMUIDisplayHelper.dp2px(getContext(), 2);
        itemWidth = itemWidth - QMUIDisplayHelper.dp2px(getContext(), 2);

        // The stroke width is reset to 0 so an earlier outline setting does not affect this fill.
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStrokeWidth(0);
        RectF rect = new RectF(cx - itemWidth - 0, cy - itemHeight, cx + itemWidth, cy + itemHeight);
        canvas.drawRoundRect(rect, round, round, rectPaint);
    }

    /**
     * 在右上角绘制图标，水平偏移 1.5 倍、垂直偏移 0.6 倍图标尺寸，不挡文字
     */
    private void drawBmp(Canvas canvas, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        int itemHeight = mItemHeight / 2;
        int itemWidth = mItemWidth / 2;
        itemHeight = itemHeight - QMUIDisplayHelper.dp2px(getContext(), 2);
        itemWidth = itemWidth - QMUIDisplayHelper.dp2px(getContext(), 2);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        RectF rect = new RectF(cx - itemWidth - 0, cy - itemHeight, cx + itemWidth, cy + itemHeight);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ico_easy_day);
        // Example at density 2: the icon is 20px square, with its left edge at rect.right-30 and
        // its top at rect.top+12, leaving 10px to the right edge.
        int iconSize = QMUIDisplayHelper.dp2px(getContext(), 10);


        // The bitmap is decoded and scaled on each call, so icon size changes only need this
        // value.
        bitmap = BitmapUtils.resizeBitmap(bitmap, iconSize, iconSize);
        canvas.drawBitmap(bitmap, rect.right - iconSize * 1.5f, rect.top + iconSize * 0.6f, paint);
    }

    /**
     * 绘制日历的文字
     *
     * @param canvas        canvas
     * @param calendar      日历
     * @param x             日历的x坐标
     * @param y             日历的y坐标
     * @param hasScheme     是否是标记的日期
     * @param isSelectedPre 是否是选中过的日期
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre) {
        final float baseLine = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        // When the day is selected and marked, the fill is drawn here, before the number, so the
        // text stays on top.
        if (isSelectedPre) {
            if (hasScheme) {
                //如果是标记的日期
                mSchemePaint.setColor(calendar.getSchemeColor());
                onDrawScheme(canvas, calendar, x, y);
            }
        }
        if (hasScheme) {
            // The cases set colors on shared paints and never reset them. An unlisted code
            // therefore keeps whatever color was last set, and the current-day paint also keeps
            // the color from the most recent marked day.
            switch (calendar.getScheme()) {
                case "1":
                    mSchemeTextPaint.setColor(Color.WHITE);
                    mCurDayTextPaint.setColor(Color.WHITE);
                    break;
                case "2":
                    mSchemeTextPaint.setColor(0xff8a6de3);
                    mCurDayTextPaint.setColor(0xff8a6de3);
                    break;
                case "3":
                    mSchemeTextPaint.setColor(0xff8a6de3);
                    mCurDayTextPaint.setColor(0xff8a6de3);
                    //绘制图标，不挡文字
                    if (calendar.isCurrentMonth()) {
                        drawBmp(canvas, x, y);
                    }
                    break;
                case "4":
                    mSchemeTextPaint.setColor(0xff32ca8f);
                    mCurDayTextPaint.setColor(0xff32ca8f);
                    break;
                default:
                    break;
            }
            // Paint priority: today first, then other days of the shown month with the scheme
            // paint, and all remaining days with the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // 绘制文本
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }


    }

    /**
     * 循环开始，这里不做处理
     *
     * @param x 日历的x坐标
     * @param y 日历的y坐标
     */
    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected void onDrawPre(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Every cell gets the white rounded background from drawRect, whatever its mark or
        // selection.
        drawRect(canvas, x, y);
    }

}
