/*
 * Draws a night's sleep as a row of colored blocks hanging from the top of the view, with start
 * and end times printed along the bottom. Each block covers one interval between consecutive
 * entries, is sized by minutes and is colored by the earlier entry's mode. initValue(list) stores
 * the data, builds the two time labels and resets unitW. The next onDraw then reads the view size
 * and computes pixels per minute before drawing. Time offsets are minutes of the day, and a later
 * offset smaller than an earlier one is treated as crossing midnight.
 */
package com.mitario.bracelet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.ble.utils.DateShowUtils;
import com.mitario.bracelet.databaseMoudle.sleep.DayMinuteSleepEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatLinearViewSleep extends View {

    private int viewW;
    private int viewH;

    private int maxValue = 3;
    private float linearW = 0;
    private float linearH = 0;
    /**
     * Pixels per minute of sleep; 0 means it must be recomputed on the next draw.
     */
    private float unitW = 0;

    List<DayMinuteSleepEntity> sleepList = new ArrayList<>();

    private float upX = 0;
    private float upY = 0;
    private float uptwoX = 0;
    private float uptwoY = 0;

    //文字大小
    private int textSize = 30;
    //开始时间
    private String startValue = "";
    private String endValue = "";
    private boolean isTwo = false;

    //睡眠状态颜色
    private int oneColor = getResources().getColor(R.color.deep_sleep_background);
    private int twoColor = getResources().getColor(R.color.somnolence_sleep_background);
    private int threeColor = getResources().getColor(R.color.sober_sleep_background);

    //高度
    private float hOne = 0;
    /**
     * initValue() sets all three depths to linearH, so the stages differ only in color.
     */
    private float hTwo = 0;
    private float hThree = 0;

    private int bitmapSize = 30;

    private Paint paint;
    private Paint linePaint;
    private Paint fillPaint;
    private int textColor;

    public ChatLinearViewSleep(Context context) {
        this(context, null);
    }

    public ChatLinearViewSleep(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLinearViewSleep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        // 直线
        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setFakeBoldText(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setTypeface(Typeface.SANS_SERIF);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        // 填充
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(0.01f);
        fillPaint.setStyle(Paint.Style.FILL);

        textColor = Color.WHITE;

        bitmapSize = (int) getResources().getDimension(R.dimen.DIMEN_30PX);
        textSize = (int) getResources().getDimension(R.dimen.text_size20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // unitW is 0 before the first draw and after new data. The size is read only then, so
        // after a resize the old width stays until initValue(list) runs again.
        if (unitW == 0) {
            initValue();
        }
        canvasValue(canvas);
        canvasString(canvas);
    }

    private void canvasString(Canvas canvas) {
        paint.setStrokeWidth(1);
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        paint.measureText(startValue);
        float endV = paint.measureText(endValue);

        // linearW equals viewW, so the start label sits at x = 0 and the end label is
        // right-aligned by its measured width; both use the view's bottom edge as the text
        // baseline.
        canvas.drawText(startValue, (viewW - linearW) / 2, viewH, paint);
        canvas.drawText(endValue, (viewW + linearW) / 2 - endV, viewH, paint);
    }

    private void canvasValue(Canvas canvas) {
        upX = (viewW - linearW) / 2;
        upY = 0;
        paint.setColor(Color.WHITE);

        // Each pass draws the interval from entry i-1 to entry i, so n entries give n-1 blocks and
        // the last entry's mode is never drawn.
        for (int i = 1; i < sleepList.size(); i++) {
            int modeEnd = sleepList.get(i - 1).getMode();
            int timeStart = sleepList.get(i - 1).getTimeOffset();
            int timeEnd = sleepList.get(i).getTimeOffset();
            int time = 0;
            if (timeEnd >= timeStart) {
                time = timeEnd - timeStart;
            } else {
                // Wrap past midnight: offsets 1430 then 10 give 1450 - 1430 = 20 minutes.
                timeEnd += 24 * 60;
                time = timeEnd - timeStart;
            }
            if (modeEnd == 1) {
                upY = hOne;
                fillPaint.setColor(oneColor);
            } else if (modeEnd == 2) {
                upY = hTwo;
                fillPaint.setColor(twoColor);
            } else if (modeEnd == 3) {
                upY = hThree;
                fillPaint.setColor(threeColor);
            }
            // Mode 0 intervals leave a gap, but upX still advances below so later blocks stay in
            // place.
            if (modeEnd != 0) {
                canvas.save();
                Path path = new Path();
                // Starting one pixel left makes neighbouring blocks overlap, so no seam shows
                // between them.
                path.moveTo(upX - 1f, 0);
                path.lineTo(upX - 1f, upY);
                path.lineTo(upX + unitW * time, upY);
                path.lineTo(upX + unitW * time, 0);
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
            upX += unitW * time;
        }
    }

    public void initValue(List<DayMinuteSleepEntity> newList) {
        LogUtils.e("画图的睡眠数据：" + new Gson().toJson(newList));
        this.sleepList = newList;
        // Resetting unitW makes the next onDraw recompute the scale for this list.
        unitW = 0;
        // get(0) throws on an empty list, so callers must pass at least one entry.
        int timeStart = newList.get(0).getTimeOffset();
        // Offsets are split into hours and minutes: 1380 becomes 23 and 0.
        startValue = DateShowUtils.showTime(getContext(), timeStart / 60, timeStart % 60);
        int timeEnd = newList.get(newList.size() - 1).getTimeOffset();
        endValue = DateShowUtils.showTime(getContext(), timeEnd / 60, timeEnd % 60);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initValue() {
        viewW = getWidth();
        viewH = getHeight();
        linearW = viewW;
        // Reserves a bottom band of textSize plus 10 pixels for the labels; the blocks extend down
        // to linearH.
        linearH = viewH - textSize - 10;

        hOne = linearH;
        hTwo = linearH;
        hThree = linearH;
        // With no data unitW stays 0, so this runs again on every draw until data arrives.
        if (sleepList.size() == 0) {
            return;
        }
        int startTime = sleepList.get(0).getTimeOffset();
        int endTime = sleepList.get(sleepList.size() - 1).getTimeOffset();
        int time = 0;
        // Equal offsets count as a full day, so a one-entry list spans 1440 minutes. Example: 1380
        // to 420 becomes 420 + 1440 - 1380 = 480 minutes, and a 960 px wide view gives unitW = 2.
        if (endTime > startTime) {
            time = endTime - startTime;
        } else {
            endTime += 24 * 60;
            time = endTime - startTime;
        }
        unitW = linearW / time;
    }
}
