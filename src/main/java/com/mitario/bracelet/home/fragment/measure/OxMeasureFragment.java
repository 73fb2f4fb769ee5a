/*
 * Shows the blood-oxygen measuring screen: a gauge animated to the latest stored reading, and a
 * list of the last seven days' readings grouped by date. Starting or stopping a measurement
 * toggles isMeasuring, tells the device through the settings driver and swaps the result and
 * in-progress panels via updateViewShow. Three listeners feed the screen: the measurement helper
 * reports a new result, the BLE info helper reports that the device ended the test, and the sync
 * helper reports synced data. Each of these handlers resets state or reloads on the UI thread.
 * Views come from the generated binding and are null before binding or after unbinding, so methods
 * that touch views check for null first.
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
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;
import com.mitario.bracelet.databaseMoudle.ox.OxMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.ox.OxServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.home.fragment.measure.adapter.OxGroupAdapter;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.utils.UserUtils;
import com.mitario.bracelet.view.MyHeartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import npLog.nopointer.core.NpLog;

public class OxMeasureFragment extends BaseFragment implements OxMeasureDataHelper.OxMeasureDataCallback, BleInfoCallback, DataSyncHelper.DataSyncListener {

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
    private OxGroupAdapter mAdapter;
    /**
     * True while a measurement runs; clickMeasure and setMeasuring flip it, and it returns to
     * false when a result arrives or the device reports the test closed.
     */
    private boolean isMeasuring = false;
    /**
     * Frame animation of the heart icon, taken from the icon's background in initAnim.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ox_measure;
    }

    @Override
    protected void init() {
        // Turns off nested scrolling so the list does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.line_color)));
        // The anonymous subclass only forwards child clicks to the base adapter, so it behaves
        // like a plain OxGroupAdapter.
        mAdapter = new OxGroupAdapter() {
            @Override
            protected void onChildItemClick(OxItem item, int position) {
                super.onChildItemClick(item, position);
            }
        };
        recyclerView.setAdapter(mAdapter);
        myHeartView.setUnitText("%");
        // Panels are set before data loads. The BLE callback is added here rather than in
        // onResume, so it stays registered until onDestroy.
        updateViewShow();
        queryLocalData();
        BleInfoHelper.addCallBack(this);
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
        // On starting, 4 is passed to the host's closeTest before the device is told; the cast
        // needs the host to be HomeActivity.
        if (isMeasuring){
            ((HomeActivity)mActivity).closeTest(4);
        }
        // Sends the new on/off state to the device through the settings driver, then updates the
        // panels to match.
        BasicSetInfo.getInstance().getSettingDriver().switchO(isMeasuring);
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
        List<DayOxEntity> nearestOxList = OxServiceImpl.getInstance().getLast7DayHrList(UserUtils.getUserId());
        LogUtils.e("最近7天的数据==>" + new Gson().toJson(nearestOxList));
        // On null or empty, only the no-data tip is shown; the gauge and list keep whatever they
        // showed before.
        if (nearestOxList != null && nearestOxList.size() > 0) {
            viewOfNotData.setVisibility(View.GONE);
            //这里只取最近的一天
            int count = nearestOxList.get(0).getCount();
            heartAnimator(count);
            loadListData();
        } else {
            viewOfNotData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates the gauge from 0 to count over 1000 ms, slowing near the end. Each frame is
     * truncated to int, so for count 97 the gauge steps through whole numbers and lands on exactly
     * 97.
     */
    public void heartAnimator(int count) {
        // getContext() is null when detached, so this needs an attached fragment.
        final Context context = getContext();
        final String label = context.getResources().getString(R.string.newly_test);
        ValueAnimator animator = ObjectAnimator.ofFloat(0, count);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float)animation.getAnimatedValue();
                // The view may be unbound before the animation ends; the null check skips those
                // frames.
                if (myHeartView != null) myHeartView.setProgress((int) animatedValue, label);
            }
        });
        animator.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Result and sync listeners are registered on resume and removed in onDestroy, together
        // with the BLE callback added in init.
        OxMeasureDataHelper.getInstance().registerCallback(this);
        DataSyncHelper.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OxMeasureDataHelper.getInstance().unRegisterCallback(this);
        BleInfoHelper.removeCallBack(this);
        DataSyncHelper.getInstance().unRegisterListener(this);
    }

    @Override
    public void onMeasureResult(DayOxEntity dayOxEntity) {
        // Dropped when the fragment is detached or its views are unbound.
        if (getActivity() == null || myHeartView == null) return;
        // Views must be changed on the UI thread, so the work is posted there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NpLog.logAndSave("心率数据刷新" + toString());
                // The passed entity is not used. The measurement ends and the screen reloads from
                // local storage, so the gauge shows whatever queryLocalData reads first.
                isMeasuring = false;
                updateViewShow();
                queryLocalData();
            }
        });
    }

    private void loadListData() {
        List<OxGroupAdapter.OxItem> listItems = new ArrayList<>();
        // Walks from today (index 0) back to six days ago; each date becomes a yyyy-MM-dd key for
        // a per-day query.
        for (int index = 0; index < 7; index++) {
            String key = new SimpleDateFormat("yyyy-MM-dd").format(DateTimeUtils.getTheDayAfterDate(new Date(), -index));
            List<DayOxEntity> listData = OxServiceImpl.getInstance().listHrListByDesc(UserUtils.getUserId(), key);
            LogUtils.e("反查7天的数据" + new Gson().toJson(listData));
            // Days with no rows add nothing. Otherwise a header built from the first row comes
            // first, then every row as a child. For example, 3 rows today and 1 row two days ago
            // give 4 + 2 = 6 items.
            if (listData != null && listData.size() > 0) {
                //1为分组标题, 2为子项
                OxGroupAdapter.OxItem groupItem = new OxGroupAdapter.OxItem(1, listData.get(0));
                listItems.add(groupItem);
                for (DayOxEntity dayOxEntity : listData) {
                    OxGroupAdapter.OxItem item = new OxGroupAdapter.OxItem(2, dayOxEntity);
                    listItems.add(item);
                }
            }
        }
        // Replaces the adapter's list as a whole, so days that no longer have rows disappear.
        mAdapter.setListItems(listItems);
    }

    @Override
    public void callDeviceContro(DeviceContro contro) {
        // Device events are posted to the UI thread. Only DEVICE_CLOSE_O_TEST is handled; it ends
        // the measuring state without sending a switch command back.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (contro){
                    case DEVICE_CLOSE_O_TEST:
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
        // Skipped when detached or unbound. Only TYPE_OX reloads this screen.
        if (getActivity() == null || test_hb_btn == null) {
            return;
        }
        if (type != DataSyncHelper.TYPE_OX) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                queryLocalData();
            }
        });
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {

    }

    @Override
    public void callUserUpdate() {

    }
}
