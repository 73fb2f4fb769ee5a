/*
 * Hosts four tab fragments that are created once and switched by the BottomBar. A tab is added the
 * first time it is shown and hidden when another is picked, so each keeps its state. On start it
 * also shows the agreement dialog until the user agrees, and the answers arrive on a main-thread
 * Handler. Child fragments call back in to select the steps tab, stop spot tests through the
 * measure fragment, and connect or pair a bracelet.
 */
package com.mitario.bracelet.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mitario.bracelet.PrivacyPolicyActivity;
import com.mitario.bracelet.R;
import com.mitario.bracelet.UserServiceActivity;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.dialog.UserfulProtocolUtil;
import com.mitario.bracelet.function.connect.BleScannerActivity;
import com.mitario.bracelet.home.fragment.HeartFragment;
import com.mitario.bracelet.home.fragment.MineFragment;
import com.mitario.bracelet.home.fragment.SleepFragment;
import com.mitario.bracelet.home.fragment.Stepfragment;
import com.mitario.bracelet.sharedpreferences.DeviceBean;
import com.mitario.bracelet.sharedpreferences.SPHelper;
import com.mitario.bracelet.sharedpreferences.SharePreferenceDevice;
import com.mitario.bracelet.view.BottomBar;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;

/**
 * The launcher screen: steps, sleep, measure and mine tabs switched by the BottomBar.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The index order matches the showTab calls from the bar's four buttons, and closeTest depends
     * on index 2 being the HeartFragment.
     */
    private final Fragment[] fragments = {new Stepfragment(), new SleepFragment(), new HeartFragment(), new MineFragment()};
    /**
     * A value of -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;
    private BottomBar bottomBar;

    /**
     * Answers of the agreement dialog: 1 disagree, 2 agree, 3 and 4 its two links.
     */
    private static final String KEY_PROTOCOL_AGREED = "userful_protocol_agreed";
    /**
     * Bound to the main looper, so the dialog's answers run on the UI thread whatever thread sends
     * them. A what value outside 1 to 4 is ignored, and a disagree closes this activity.
     */
    private final Handler protocolHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                case 2:
                    SPHelper.put(KEY_PROTOCOL_AGREED, true);
                    break;
                case 3:
                    showActivity(UserServiceActivity.class);
                    break;
                case 4:
                    showActivity(PrivacyPolicyActivity.class);
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        // Each tab draws its own status-bar strip.
        view.setVisibility(View.GONE);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnBottombarOnclick(new BottomBar.OnBottomBarClick() {
            @Override
            public void onFirstClick() {
                showTab(0);
            }

            @Override
            public void onSecondClick() {
                showTab(1);
            }

            @Override
            public void onThirdClick() {
                showTab(2);
            }

            @Override
            public void onFouthClick() {
                showTab(3);
            }

            // The center button has no tab of its own and does nothing here.
            @Override
            public void onCenterClick() {
            }
        });
        showTab(0);
        // Shown on every start until the user agrees.
        if (!SPHelper.get(KEY_PROTOCOL_AGREED, false)) {
            UserfulProtocolUtil.creatDialogToUserInfo(this, protocolHandler);
        }
    }

    /**
     * Hide and show, rather than replace, keep each fragment's views alive between switches.
     * current is updated only after the commit is queued, so the next call hides the tab shown
     * here.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.home_content, fragments[index]);
        }
        transaction.commit();
        current = index;
    }

    /**
     * This only selects the bar's first button; it does not call showTab itself.
     */
    public void selectStep() {
        bottomBar.select(0);
    }

    /**
     * Starting one spot test stops the others (see HeartFragment.closeTest).
     */
    public void closeTest(int type) {
        ((HeartFragment) fragments[2]).closeTest(type);
    }

    /**
     * Tap on the device header: reconnects the saved bracelet, or pairs one when none is saved.
     */
    public void clickConnect() {
        // With no saved device or an empty MAC, the scanner opens to pair a bracelet. With a saved
        // MAC, a connect is issued only when isConnectForNull returns false; otherwise the tap
        // does nothing.
        DeviceBean device = SharePreferenceDevice.readShareDevice(this);
        if (device == null || TextUtils.isEmpty(device.getmMac())) {
            showActivity(BleScannerActivity.class);
        } else if (!isConnectForNull()) {
            BleHelperManager.getInstance().connectDevice(device.getmMac());
        }
    }
}
