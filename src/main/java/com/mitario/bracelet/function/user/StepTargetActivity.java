/*
 * Lets the user pick a daily step target in steps of 1000, from 1000 to 150000, and save it to the
 * stored profile. init reads and clamps the stored target, and initLoop fills the wheel and opens
 * it there. Scrolling updates selectedValue and toggles the confirm button against the entry
 * value. Confirming saves, notifies DataSyncHelper of a target change, flags a user update, sends
 * just the target to the band when isConnectForNull allows, and closes.
 */
package com.mitario.bracelet.function.user;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;

import java.util.ArrayList;

public class StepTargetActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.data_picker)
    LoopView data_picker;

    @BindView(R.id.btn_config)
    Button btn_config;


    UserInfoDTO infoDTO;
    int startValue = 0;
    int selectedValue = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userinfo_loopview;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.step_target_text);

        infoDTO = SharePreferenceUser.readShareMember(this);

        // No stored target gives 5000, and anything above 150000 is capped to the last wheel item.
        selectedValue = infoDTO.getAimStep() == null ? 5000 : infoDTO.getAimStep() > 150000 ? 150000 : infoDTO.getAimStep();
        // Taken after clamping, so a capped target opens with the button hidden.
        startValue = selectedValue;

        initLoop();
    }

    private ArrayList<String> mData = null;

    private void initLoop() {

        mData = new ArrayList<>();


        // Item index i - 1 holds i * 1000, so index 0 is 1000 and index 149 is 150000.
        for (int i = 1; i <= 150; i++) {
            mData.add("" + i * 1000);
        }


        data_picker.setItems(mData);

        // Integer division rounds a positive value down to the thousand below, e.g. 5500 gives
        // 4500 / 1000 = 4, the item "5000".
        data_picker.setInitPosition((selectedValue - 1000) / 1000);


        data_picker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Parsed from the item text, so any scrolled selection is a multiple of 1000.
                selectedValue = Integer.parseInt(mData.get(index));
                setButtonShow();
            }
        });
    }


    @OnClick({R.id.btn_config})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_config:

                // Saved before the notification below so that listeners reading the profile see
                // the new target.
                infoDTO.setAimStep(selectedValue);
                SharePreferenceUser.saveShareMember(this, infoDTO);

                // 更新目标步数
                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_TARGET);

                BleInfoUtils.setUserUpdate();

                if (isConnectForNull()) {
                    // Sends only the target through setSportTarget, not the whole profile.
                    BasicSetInfo.getInstance().getSettingDriver().setSportTarget(infoDTO.getAimStep());
                }
                finish();
                break;
        }
    }


    private void setButtonShow() {

        // Returning to the entry value hides the button again.
        if (startValue == selectedValue) {
            btn_config.setVisibility(View.GONE);
        } else {
            btn_config.setVisibility(View.VISIBLE);
        }
    }


}
