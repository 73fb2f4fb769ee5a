/*
 * Lets the user pick a height from 100 to 250 on a wheel and save it to the stored profile, with
 * the shown text depending on the stored unit setting. Two parallel lists share indices: mData
 * holds the shown text, mPublicData the plain number, and the saved value is always taken from
 * mPublicData. The confirm button appears only when the selection differs from the entry value.
 * Confirming saves, flags a user update, pushes the profile to the band if isConnectForNull
 * allows, and closes.
 */
package com.mitario.bracelet.function.user;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.weigan.loopview.LoopView;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUnit;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;
import com.mitario.bracelet.sharedpreferences.bean.UnitBean;
import com.mitario.bracelet.utils.UnitUtils;

import java.util.ArrayList;

public class HeightActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.data_picker)
    LoopView data_picker;

    @BindView(R.id.btn_config)
    Button btn_config;


    UserInfoDTO infoDTO;
    /**
     * Unit setting is read in init before initLoop, which needs it to build the shown texts.
     */
    UnitBean unit;
    int startValue = 0;
    int selectedValue = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userinfo_loopview;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.set_height);

        infoDTO = SharePreferenceUser.readShareMember(this);

        // Heights above 250 are capped; others are rounded, e.g. 172.6 becomes 173.
        selectedValue = infoDTO.getHeight() > 250 ? 250 : Math.round(infoDTO.getHeight());
        startValue = selectedValue;

        unit = SharePreferenceUnit.readShareDevice(this);

        initLoop();
    }

    private ArrayList<String> mData = null;
    private ArrayList<String> mPublicData = null;

    private void initLoop() {

        mData = new ArrayList<>();
        mPublicData = new ArrayList<>();

        // Index i - 100 in both lists refers to the same height, e.g. index 72 is "172" in
        // mPublicData and its shown text in mData.
        for (int i = 100; i <= 250; i++) {
            mPublicData.add("" + i);

            if (unit.isUnitCN()) {
                mData.add("" + i);
            } else {
                // Other unit settings show the text of UnitUtils.cmCFt for this height, while
                // mPublicData keeps the plain number.
                mData.add("" + UnitUtils.cmCFt(i));
            }

        }

        data_picker.setItems(mData);

        // Index is height minus 100, so 173 opens at index 73.
        data_picker.setInitPosition(selectedValue - 100);

        data_picker.setListener(index -> {

            // A negative index is treated as the first item.
            if (index < 0) {
                index = 0;
            }

            if (index > mData.size()) {
                index = mData.size();
            }

            // Read from mPublicData, not from the shown mData, so a converted text is never parsed
            // as the height.
            selectedValue = Integer.parseInt(mPublicData.get(index));

            setButtonShow();
        });
    }


    @OnClick({R.id.btn_config})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_config:

                // Saves the number from mPublicData, whatever unit the wheel shows.
                infoDTO.setHeight(selectedValue);
                SharePreferenceUser.saveShareMember(this, infoDTO);
                BleInfoUtils.setUserUpdate();

                if (isConnectForNull()) {
                    BasicSetInfo.getInstance().getSettingDriver().setProfile(infoDTO.getInfoBean());
                }
                finish();
                break;
        }
    }


    private void setButtonShow() {

        // Compared as whole numbers, so returning to the entry height hides the button again.
        if (startValue == selectedValue) {
            btn_config.setVisibility(View.GONE);
        } else {
            btn_config.setVisibility(View.VISIBLE);
        }
    }
}
