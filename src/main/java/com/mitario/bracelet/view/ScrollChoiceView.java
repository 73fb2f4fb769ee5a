/*
 * Shows a horizontally draggable strip of dated columns, one per day, with a fixed white line
 * marking the middle. Everything is drawn into an offscreen bitmap sized by onMeasure, and onDraw
 * only copies that bitmap to the screen. setDataType builds the columns once the bitmap exists;
 * touch moves then shift the strip by tranlateX and call draw, which re-renders the columns near
 * the current offset and colours the selected label white. On release the offset snaps to a whole
 * number of column widths and is kept in lastX as the base for the next drag.
 */
package com.mitario.bracelet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.ColumnData;
import com.mitario.bracelet.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScrollChoiceView extends View {

    private int totalW, totalH;//单个View的总宽度和高度
    private float rectWidth;//按照总宽度长度平分小矩形的宽度
    /**
     * Every drawing step renders into this bitmap through canvas; onDraw only copies it, so
     * changes reach the screen only after invalidate.
     */
    private Bitmap bitmap = null;//创建一个bitmap画布
    private Canvas canvas = null;//再创建一个子画布用于画字
    private Paint datePaint;//绘制日期的画笔
    private float moveDistance;//从按下到松开或者移动的长度
    private int visibleItemCount = 11;//可见列的个数
    private List<FlagData> flagDataList = new ArrayList<>();
    /**
     * Index of the middle visible column: 11 / 2 = 5.
     */
    private int centerIndex = 0;//可见列表的中心位置
    /**
     * Set by draw to the number of whole columns the strip is shifted; the item with that list
     * index gets the white label.
     */
    private int selectIndex = 0;//选中列表的下标

    public ScrollChoiceView(Context context) {
        super(context);
        _init_();
    }

    public ScrollChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        _init_();
    }

    public ScrollChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _init_();
    }

    /**
     * The null check keeps a single paint if this runs again.
     */
    private void _init_() {
        if (datePaint == null) {
            datePaint = new Paint();
            datePaint.setTextAlign(Paint.Align.CENTER);
            datePaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size20));
            datePaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A measure pass at the size already drawn keeps the bitmap and the loaded items.
        if (bitmap != null && totalW == getMeasuredWidth() && totalH == getMeasuredHeight()) {
            return;
        }
        totalW = getMeasuredWidth();
        totalH = getMeasuredHeight();

        // The bitmap is recreated when the measured size changes. Bitmap.createBitmap throws if
        // either size is 0.
        bitmap = Bitmap.createBitmap(totalW, totalH, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // With 11 visible columns, a 330 px wide view gives columns 30 px wide.
        rectWidth = totalW / (visibleItemCount * 1f);

        // A new size empties the item list, whose columns were laid out for the old width, so
        // setDataType must load them again.
        loadData();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, new Matrix(), null);
    }

    /**
     * Resets the column list and both indices but leaves tranlateX and lastX as they are.
     */
    private void loadData() {
        flagDataList.clear();
        centerIndex = (int) (visibleItemCount / 2);
        selectIndex = 0;
    }

    /**
     * Redraws the bitmap for the current tranlateX. With 30 px columns, tranlateX 75 gives
     * offsetIndex 2 and startIndex 5 + 2 = 7, under 11 so it becomes 0; endIndex is 11, so list
     * items 0 to 11 are drawn, skipping indices past the list end. A sum of 11 or more starts 10
     * earlier, so offsetIndex 8 gives items 3 to 14.
     */
    void draw() {
        clearCanvas();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);

        int offsetIndex = (int) (tranlateX / (rectWidth * 1f));
        // The shift applies to the columns only; restoring before drawCenterLine keeps the middle
        // line fixed.
        canvas.save();
        canvas.translate(tranlateX, 0);

        int startIndex = centerIndex + offsetIndex;
        if (startIndex < 11) {
            startIndex = 0;
        } else {
            startIndex = startIndex - 10;
        }
        int endIndex = startIndex + 11;
        selectIndex = offsetIndex;
        for (int i = startIndex; i <= endIndex; i++) {
            if (i < flagDataList.size()) {
                FlagData flagData = flagDataList.get(i);
                RectF rectF = new RectF(flagData.rectF);
                // The bar runs from the vertical middle of its column down to text_size30 above
                // the bottom, inset 3 px per side, leaving room for the label drawn text_size20
                // below it.
                rectF.top = rectF.centerY();
                rectF.left += 3;
                rectF.right -= 3;
                rectF.bottom -= getResources().getDimension(R.dimen.text_size30);
                canvas.drawRect(rectF, paint);

                String itemText = "";
                // Drops the year and its dash from a yyyy-MM-dd date and shows the rest as MM/dd.
                itemText = flagData.date.substring(5);
                itemText = itemText.replace("-", "/");
                if (selectIndex == i) {
                    datePaint.setColor(Color.WHITE);
                } else {
                    datePaint.setColor(Color.BLACK);
                }
                canvas.drawText(itemText, rectF.centerX(), rectF.bottom + getResources().getDimension(R.dimen.text_size20), datePaint);
            }
        }

        canvas.restore();

        drawCenterLine();

        LogUtils.e("debug==选中的index===>" + selectIndex);
        // Requests onDraw so the updated bitmap reaches the screen.
        invalidate();
    }

    /**
     * downX is where the current gesture started, tranlateX the strip's current horizontal shift,
     * and lastX the snapped shift kept from the previous release.
     */
    private float downX = 0;
    private float moveX = 0;
    private float tranlateX = 0;
    private float lastX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveX starts at the down point, so a tap without moves has no drag distance.
                downX = moveX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveDistance = moveX - downX;
                // A rightward drag is always applied; a leftward one only while the shift stays at
                // 0 or more, so the strip never moves left of its starting position.
                if (moveDistance >= 0) {
                    // 右滑
                    tranlateX = lastX + moveDistance;
                    draw();
                } else {
                    // 左滑
                    if (lastX + moveDistance >= 0) {
                        tranlateX = lastX + moveDistance;
                        draw();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Whole columns in the current shift, truncated.
                int count = (int) (tranlateX / (rectWidth * 1f));

                moveDistance = moveX - downX;
                if (moveDistance >= 0) {
                    //右滑
                    if (moveDistance >= rectWidth / 2) {
                        //滑动超过一列宽度的一半
                        LogUtils.e("debug==超过了一半了===>" + rectWidth);
                        count += 1;
                    }
                    tranlateX = count * rectWidth;
                } else {
                    //左滑
                    if (Math.abs(moveDistance) >= rectWidth / 2) {
                        //超过了一列宽度的一半
                        LogUtils.e("debug===左滑，超出了范围了");
                    } else {
                        LogUtils.e("debug===左滑，还没有超出范围");
                        // Back to the column the drag started from. A drag the move handler blocked
                        // left tranlateX there already, so only a moved strip needs the 1 back.
                        if (tranlateX < lastX) {
                            count += 1;
                        }
                    }
                    tranlateX = count * rectWidth;
                }
                // The snapped shift becomes the base that the next drag adds to.
                lastX = tranlateX;
                draw();
                break;
        }

        // Consuming every event, ACTION_DOWN included, keeps the later move and up events coming
        // to this view.
        return true;
    }

    /**
     * 清空画布
     */
    private final void clearCanvas() {
        if (canvas == null) {
            return;
        }
        // CLEAR mode sets every bitmap pixel transparent, so columns from the previous offset do
        // not remain.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * 绘制可视列表的中心线
     */
    private final void drawCenterLine() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawLine(totalW / 2, 0, totalW / 2, totalH, paint);
    }

    public void setData(List<ColumnData> columnDataList) {
        invalidate();
    }

    /**
     * @param startTimeSecond 开始日期的毫秒时间
     * @param endTimeSecond   结束日期的毫秒时间
     */
    public void setDataType(int dataType, long startTimeSecond, long endTimeSecond) {
        // Before the first measure there is no canvas or column width, so the call does nothing.
        if (canvas == null) {
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        LogUtils.e("debug===dataType===>" + dataType);
        LogUtils.e("debug===startTimeSecond===>" + simpleDateFormat.format(startTimeSecond));
        LogUtils.e("debug===endTimeSecond===>" + simpleDateFormat.format(endTimeSecond));

        // Whole days from start to end, truncated; both arguments are treated as milliseconds, as
        // the 86,400,000 divisor shows, so three days and five hours give 3.
        int offset = (int) ((endTimeSecond - startTimeSecond) / (1000 * 60 * 60 * 24));
        centerIndex = (int) (visibleItemCount / 2);
        selectIndex = 0;
        int cIndex = 0;
        // Columns run from centerIndex down to -offset, so negative columns sit left of x = 0
        // and appear when the strip is translated right. Item n is dated start + (offset - n)
        // days. For example, centerIndex 5 and offset 3 give columns 5..-3, dated start+3 down to
        // start-5; offset 0 still gives the centerIndex + 1 items drawn below.
        // A new range replaces the items of the previous one.
        flagDataList.clear();
        for (int i = centerIndex; i >= -offset; i--) {
            // Column i spans from i to i + 1 column widths from the left edge, at full height.
            RectF rectF = new RectF(i * rectWidth, 0, (i + 1) * rectWidth, totalH);
            flagDataList.add(new FlagData(rectF, simpleDateFormat.format(new Date((offset - cIndex) * 3600 * 24 * 1000L + startTimeSecond))));
            cIndex++;
        }

        clearCanvas();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // Draws list items 0 to centerIndex with full-height bars and full yyyy-MM-dd labels in
        // the paint's default black; the next draw call replaces this frame.
        for (int i = centerIndex; i >= 0; i--) {
            FlagData flagData = flagDataList.get(centerIndex - i);
            RectF rectF = new RectF(flagData.rectF);
            rectF.left += 3;
            rectF.right -= 3;
            canvas.drawRect(rectF, paint);
            canvas.drawText(flagData.date, rectF.centerX(), rectF.bottom + 20, paint);
        }

        drawCenterLine();

        invalidate();
    }

    /**
     * One column: its rectangle in unshifted strip coordinates and its date text. setDataType uses
     * the date constructor, and draw reads only rectF and date.
     */
    private static class FlagData {

        RectF rectF = null;
        ColumnData columnData;
        String date;

        public FlagData(RectF rectF, ColumnData columnData) {
            this.rectF = rectF;
            this.columnData = columnData;
        }

        public FlagData(RectF rectF, String date) {
            this.rectF = rectF;
            this.date = date;
        }
    }
}
