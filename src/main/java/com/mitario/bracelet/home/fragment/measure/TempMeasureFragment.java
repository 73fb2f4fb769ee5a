/*
 * Shows the body-temperature measuring screen: a gauge animated to the latest stored reading in
 * the user's unit, and a list of the last seven days' readings grouped by date. The measure button
 * toggles isMeasuring and asks the device, through the settings driver, to start or stop;
 * updateViewShow then swaps the result and in-progress panels. The measurement helper, the BLE
 * info helper and the sync helper call back into it, and every handler posts to the UI thread
 * before changing views. A unit change arrives as a sync event that resets the gauge's maximum and
 * unit text and then reloads the data.
 */
package com.mitario.bracelet.home.fragment.measure;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.ys.module.log.LogUtils;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.databaseMoudle.temp.TempMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.home.fragment.measure.adapter.TempGroupAdapter;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.utils.FloatUtil;
import com.mitario.bracelet.utils.UnitUtils;
import com.mitario.bracelet.utils.UserUtils;
import com.mitario.bracelet.view.MyHeartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import npLog.nopointer.core.NpLog;

public class TempMeasureFragment extends BaseFragment implements TempMeasureDataHelper.TempMeasureDataCallback, BleInfoCallback, DataSyncHelper.DataSyncListener {

    @BindView(R.id.show_instView)
    View viewOfResult;
    @BindView(R.id.show_testing)
    View viewOfMeasure;
    @BindView(R.id.heartView)
    MyHeartView myHeartView;
    @BindView(R.id.heart_rate)
    ImageView heartAnimView;
    @BindView(R.id.no_hb_tip_box)
    View viewOfNotData;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.test_hb_btn)
    Button test_hb_btn;

    /**
     * Grouped list adapter; loadListData replaces its whole content with header and child items.
     */
    private TempGroupAdapter mAdapter;

    /**
     * True while a measurement runs; clickMeasure and setMeasuring flip it, and it returns to
     * false when a result arrives or the device reports the test closed.
     */
    private boolean isMeasuring = false;
    private AnimationDrawable animationDrawable;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_temp_measure;
    }

    @Override
    protected void init() {
        // Turns off the gauge's integer display, since the animator feeds it values rounded to two
        // decimals.
        myHeartView.setShowInt(false);
        // The gauge maximum is 50 in Celsius; otherwise it is the Fahrenheit value of 50,
        // truncated by intValue. The unit text is not set here, only on a TYPE_UNIT sync.
        if (UnitUtils.isTempCShow()){
            myHeartView.setMaxProgress(50);
        }else {
            myHeartView.setMaxProgress(Float.valueOf(UnitUtils.tmpC2F(50)).intValue());
        }
        // Turns off nested scrolling so the list does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.line_color)));
        // The anonymous subclass only forwards child clicks to the base adapter, so it behaves
        // like a plain TempGroupAdapter.
        mAdapter = new TempGroupAdapter() {
            @Override
            protected void onChildItemClick(TempItem item, int position) {
                super.onChildItemClick(item, position);
            }
        };
        recyclerView.setAdapter(mAdapter);
        updateViewShow();
        queryLocalData();
        // Added here rather than in onResume, so the BLE callback stays registered until
        // onDestroy.
        BleInfoHelper.addCallBack(this);
        // Replays the sync handler with type 7, which has an effect only if 7 equals TYPE_TEMP or
        // TYPE_UNIT. The views are bound at this point, so the handler's guard lets it through.
        onDataSyncSuccess(7);
        initAnim();
    }

    private void initAnim() {
        // The cast needs the ImageView's background to be an AnimationDrawable; the animation
        // starts as soon as the screen is built.
        animationDrawable = (AnimationDrawable) heartAnimView.getBackground();
        animationDrawable.start();
    }

    @OnClick(R.id.test_hb_btn)
    void clickMeasure(View view) {
        // With no device connection the click is ignored and the state stays unchanged.
        if (!mActivity.isConnect()) return;
        isMeasuring = !isMeasuring;
        // On starting, 3 is passed to the host's closeTest before the device is told; the cast
        // needs the host to be HomeActivity.
        if (isMeasuring){
            ((HomeActivity)mActivity).closeTest(3);
        }
        // Sends the new on/off state to the device through the settings driver, then updates the
        // panels to match.
        BasicSetInfo.getInstance().getSettingDriver().switchTemp(isMeasuring);
        updateViewShow();
    }

    private void updateViewShow() {
        // Any unbound view means the fragment is either not yet bound or already unbound, so
        // nothing is changed.
        if (viewOfResult == null || viewOfMeasure == null || test_hb_btn == null) return;
        if (isMeasuring) {
            viewOfResult.setVisibility(View.GONE);
            viewOfMeasure.setVisibility(View.VISIBLE);
            test_hb_btn.setText(R.string.stop_test_hb);
        } else {
            viewOfResult.setVisibility(View.VISIBLE);
            viewOfMeasure.setVisibility(View.GONE);
            test_hb_btn.setText(R.string.start_test_hb);
        }
    }

    private void queryLocalData() {
        // Reads recent stored records for the current user; only element 0 drives the gauge.
        List<DayTempEntity> nearestTempList = TempServiceImpl.getInstance().getLast7DayHrList(UserUtils.getUserId());
        LogUtils.e("最近7天的数据==>" + new Gson().toJson(nearestTempList));
        // On null or empty, only the no-data tip is shown; the gauge and list keep whatever they
        // showed before.
        if (nearestTempList != null && nearestTempList.size() > 0) {
            viewOfNotData.setVisibility(View.GONE);
            //这里只取最近的一天
            float count = Float.valueOf(UnitUtils.getTemp(nearestTempList.get(0).getCount()));
            heartAnimator(count);
            loadListData();
        } else {
            viewOfNotData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the gauge from 0 to tempValue over 1200 ms, slowing at the end. Each frame goes through
     * FloatUtil with "%.2f". The fragment must be attached, because getContext() supplies the
     * label.
     */
    public void heartAnimator(float tempValue) {
        final Context context = getContext();
        final String label = context.getResources().getString(R.string.newly_test);
        ValueAnimator animator = ObjectAnimator.ofFloat(0, tempValue);
        animator.setDuration(1200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float)animation.getAnimatedValue();
                float rounded = FloatUtil.specificDecimalPlaces(animatedValue,"%.2f");
                // The view may be unbound before the animation ends; the null check skips those
                // frames.
                if (myHeartView != null) myHeartView.setProgress(rounded, label);
            }
        });
        animator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Result and sync listeners are registered on resume and removed in onDestroy, together
        // with the BLE callback added in init.
        TempMeasureDataHelper.getInstance().registerCallback(this);
        DataSyncHelper.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TempMeasureDataHelper.getInstance().unRegisterCallback(this);
        BleInfoHelper.removeCallBack(this);
        DataSyncHelper.getInstance().unRegisterListener(this);
    }

    private void loadListData() {
        List<TempGroupAdapter.TempItem> listItems = new ArrayList<>();
        // Walks from today (index 0) back to six days ago; each date becomes a yyyy-MM-dd key for
        // a per-day query.
        for (int index = 0; index < 7; index++) {
            String key = new SimpleDateFormat("yyyy-MM-dd").format(DateTimeUtils.getTheDayAfterDate(new Date(), -index));
            List<DayTempEntity> listData = TempServiceImpl.getInstance().listHrListByDesc(UserUtils.getUserId(), key);
            LogUtils.e("反查7天的数据" + new Gson().toJson(listData));
            // Days with no rows add nothing. Otherwise a header built from the first row comes
            // first, then every row as a child. For example, 2 rows today and 3 rows yesterday
            // give 3 + 4 = 7 items.
            if (listData != null && listData.size() > 0) {
                //1为分组标题, 2为子项
                TempGroupAdapter.TempItem groupItem = new TempGroupAdapter.TempItem(1, listData.get(0));
                listItems.add(groupItem);
                for (DayTempEntity dayTempEntity : listData) {
                    TempGroupAdapter.TempItem item = new TempGroupAdapter.TempItem(2, dayTempEntity);
                    listItems.add(item);
                }
            }
        }
        // Replaces the adapter's list as a whole, so days that no longer have rows disappear.
        mAdapter.setListItems(listItems);
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {

    }

    @Override
    public void callDeviceContro(DeviceContro contro) {
        // Device events are posted to the UI thread. Only DEVICE_CLOSE_TEMP_TEST is handled; it
        // ends the measuring state without sending a switch command back.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (contro){
                    case DEVICE_CLOSE_TEMP_TEST:
                        isMeasuring = false;
                        updateViewShow();
                        break;
                }
            }
        });
    }

    @Override
    public void settingInfo(int type) {

    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {

    }

    /**
     * Sets the measuring state from outside; only the views change and no device command is sent.
     */
    public void setMeasuring(boolean measuring) {
        isMeasuring = measuring;
        updateViewShow();
    }

    @Override
    public void onDataSyncSuccess(int type) {
        // Skipped when the fragment is detached or its views are unbound; the type itself is
        // checked later, on the UI thread.
        if (getActivity() == null || test_hb_btn == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // TYPE_TEMP only reloads. TYPE_UNIT also applies the unit text and maximum first.
                // Other types do nothing.
                if (type==DataSyncHelper.TYPE_TEMP) {
                    queryLocalData();
                }else if (type == DataSyncHelper.TYPE_UNIT){
                    // In Celsius the maximum is 50 with ℃. Otherwise the maximum is the converted
                    // 50, formatted to two decimals and then cast to int, with °F.
                    if (UnitUtils.isTempCShow()){
                        myHeartView.setMaxProgress(50);
                        myHeartView.setUnitText("℃");
                    }else {
                        myHeartView.setMaxProgress((int) FloatUtil.specificDecimalPlaces(UnitUtils.tmpC2F(50), "%.2f"));
                        myHeartView.setUnitText("°F");
                    }
                    // The reload runs after the unit is applied, so the gauge and list read values
                    // in the new unit.
                    queryLocalData();
                }
            }
        });
    }

    @Override
    public void onMeasureResult(DayTempEntity dayTempEntity) {
        // Dropped when the fragment is detached or its views are unbound.
        if (getActivity() == null || myHeartView == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NpLog.logAndSave("体温数据刷新" + toString());
                // The passed entity is not used. The measurement ends and the screen reloads from
                // local storage, so the gauge shows whatever queryLocalData reads first.
                isMeasuring = false;
                updateViewShow();
                queryLocalData();
            }
        });
    }

    @Override
    public void callUserUpdate() {

    }
}
