/*
 * Shows blood pressure spot tests. The button toggles isMeasuring, asks the bracelet to start or
 * stop, and swaps the result panel for the measuring panel. Stored records from the last seven
 * days fill a grouped list, and the newest one drives the dial. A finished measurement and a blood
 * data sync reload the data, and a device-side close resets the button. Each listener posts its
 * work to the UI thread.
 */
package com.mitario.bracelet.home.fragment.measure;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;
import com.mitario.bracelet.databaseMoudle.blood.BloodMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.blood.BloodServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.home.fragment.measure.adapter.BloodGroupAdapter;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.utils.UserUtils;
import com.mitario.bracelet.view.MyHeartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Blood pressure spot test, laid out like the O screen (same layout): the button starts and stops
 * the test on the bracelet, the dial shows the newest record and the list groups the last seven
 * days.
 */
public class BloodMeasureFragment extends BaseFragment implements BloodMeasureDataHelper.BloodMeasureDataCallback, BleInfoCallback, DataSyncHelper.DataSyncListener {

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
     * The adapter takes one flat list in which type 1 items are day headers and type 2 items are
     * records.
     */
    private BloodGroupAdapter mAdapter;
    /**
     * This is the screen's own record of whether a test runs. Only clickMeasure tells the device;
     * the other setters follow outside events.
     */
    private boolean isMeasuring = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ox_measure;
    }

    @Override
    protected void init() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.line_color)));
        mAdapter = new BloodGroupAdapter();
        recyclerView.setAdapter(mAdapter);
        // The dial scale is 0 to 200, and the high pressure is drawn against it.
        myHeartView.setMaxProgress(200);
        myHeartView.setUnitText("mmHg");
        updateViewShow();
        queryLocalData();
        // Added once here and removed in onDestroy, while the other two listeners are added in
        // onResume.
        BleInfoHelper.addCallBack(this);
        ((AnimationDrawable) heartAnimView.getBackground()).start();
    }

    @OnClick(R.id.test_hb_btn)
    void clickMeasure(View view) {
        // When not connected the tap is ignored, so the state does not flip.
        if (!mActivity.isConnect()) return;
        // The flag is flipped first so that the device and the view get the same value: true
        // starts the test and false stops it.
        isMeasuring = !isMeasuring;
        // Starting stops the other tests first.
        if (isMeasuring) {
            ((HomeActivity) mActivity).closeTest(2);
        }
        BasicSetInfo.getInstance().getSettingDriver().switchBloodPressure(isMeasuring);
        updateViewShow();
    }

    private void updateViewShow() {
        // The bound views are null after unbind, so a late callback returns here without touching
        // them.
        if (viewOfResult == null || viewOfMeasure == null || test_hb_btn == null) return;
        viewOfResult.setVisibility(isMeasuring ? View.GONE : View.VISIBLE);
        viewOfMeasure.setVisibility(isMeasuring ? View.VISIBLE : View.GONE);
        test_hb_btn.setText(isMeasuring ? R.string.stop_test_hb : R.string.start_test_hb);
    }

    /**
     * Groups the last seven days (newest first, a header then its rows) and runs the dial to the
     * newest record.
     */
    private void queryLocalData() {
        List<BloodGroupAdapter.BloodItem> listItems = new ArrayList<>();
        DayBloodEntity newest = null;
        // Index 0 is today and index 6 is six days ago, so the days are visited newest first, each
        // one queried by its yyyy-MM-dd key.
        for (int index = 0; index < 7; index++) {
            String key = new SimpleDateFormat("yyyy-MM-dd").format(DateTimeUtils.getTheDayAfterDate(new Date(), -index));
            List<DayBloodEntity> listData = BloodServiceImpl.getInstance().listHrListByDesc(UserUtils.getUserId(), key);
            if (listData != null && listData.size() > 0) {
                // The first record returned for the most recent non-empty day becomes the dial's
                // value. Empty days add neither a header nor rows.
                if (newest == null) newest = listData.get(0);
                // The header carries the day's first record, and that record then appears again as
                // the first plain row. For example, a day with two records adds a header, row,
                // row.
                listItems.add(new BloodGroupAdapter.BloodItem(1, listData.get(0)));
                for (DayBloodEntity entity : listData) {
                    listItems.add(new BloodGroupAdapter.BloodItem(2, entity));
                }
            }
        }
        // With no records in seven days, setListItems is skipped, so the list keeps whatever it
        // showed before.
        if (newest == null) {
            viewOfNotData.setVisibility(View.VISIBLE);
            return;
        }
        viewOfNotData.setVisibility(View.GONE);
        heartAnimator(newest.getBpH(), newest.getBpL());
        mAdapter.setListItems(listItems);
    }

    /**
     * The dial runs to the high pressure; the label carries both values, e.g. "... 120/80".
     */
    private void heartAnimator(int bpH, int bpL) {
        final String label = getString(R.string.newly_test) + " " + bpH + "/" + bpL;
        // Runs from 0 to bpH over one second and slows toward the end. Each frame truncates the
        // float, so 119.6 shows as 119.
        ValueAnimator animator = ObjectAnimator.ofFloat(0, bpH);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // unbind can clear the view while the animation is still running, hence the null
                // check.
                if (myHeartView != null) myHeartView.setProgress((int) (float) animation.getAnimatedValue(), label);
            }
        });
        animator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume but removed only in onDestroy, so results still arrive while
        // the fragment is paused.
        BloodMeasureDataHelper.getInstance().registerCallback(this);
        DataSyncHelper.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BloodMeasureDataHelper.getInstance().unRegisterCallback(this);
        BleInfoHelper.removeCallBack(this);
        DataSyncHelper.getInstance().unRegisterListener(this);
    }

    @Override
    public void onMeasureResult(DayBloodEntity dayBloodEntity) {
        // The state is reset here because a result means the device's test has ended; the reload
        // then puts the new record on the dial.
        if (getActivity() == null || myHeartView == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isMeasuring = false;
                updateViewShow();
                queryLocalData();
            }
        });
    }

    @Override
    public void onDataSyncSuccess(int type) {
        // Only TYPE_BLOOD syncs reload; every other sync type is ignored here.
        if (getActivity() == null || test_hb_btn == null || type != DataSyncHelper.TYPE_BLOOD) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                queryLocalData();
            }
        });
    }

    @Override
    public void callDeviceContro(DeviceContro contro) {
        // Only the bracelet's blood-test close is handled, and the device is not told again.
        if (contro != DeviceContro.DEVICE_CLOSE_BLOOD_TEST) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isMeasuring = false;
                updateViewShow();
            }
        });
    }

    /**
     * Changes the display state without telling the device.
     */
    public void setMeasuring(boolean measuring) {
        isMeasuring = measuring;
        updateViewShow();
    }

    /**
     * The remaining BleInfoCallback methods have no use on this screen.
     */
    @Override
    public void settingInfo(int type) {
    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {
    }

    @Override
    public void callUserUpdate() {
    }
}
