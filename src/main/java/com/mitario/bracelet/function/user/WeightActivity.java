/*
 * Lets the user choose a whole-number weight on a wheel, in kilograms (0–250) or pounds (0–550)
 * depending on the stored unit, and saves it. init converts and clamps the stored weight and
 * records it as startValue. initLoop then fills the wheel with one entry per integer from min to
 * max, so an entry's index always equals its value minus min. Each wheel selection shows the
 * confirm button if it differs from startValue and hides it if it matches. On confirm, the weight
 * is converted back to kilograms if needed, saved, announced, sent to the device when connected,
 * and the screen closes.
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
import com.mitario.bracelet.sharedpreferences.SharePreferenceUnit;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;
import com.mitario.bracelet.sharedpreferences.bean.UnitBean;
import com.mitario.bracelet.utils.UnitUtils;

import java.util.ArrayList;

/**
 * 功能：选择体重
 */
public class WeightActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.btn_config)
    Button btn_config;
    @BindView(R.id.data_picker)
    LoopView data_picker;

    /**
     * A float holding a whole number; setButtonShow compares it with the int selection, which
     * converts exactly across these ranges.
     */
    float startValue = 0;//初始值
    int selectedValue = 0;//当前选中值
    int min;
    int max;

    /**
     * 滚轮显示的数据
     */
    private ArrayList<String> mData = null;
    final int minPublicWeight = 0;
    final int maxPublicWeight = 250;
    final int minEnglishWeight = 0;
    final int maxEnglishWeight = 550;

    UnitBean unit;
    UserInfoDTO infoDTO;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userinfo_loopview;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.set_weight);

        unit = SharePreferenceUnit.readShareDevice(this);
        infoDTO = SharePreferenceUser.readShareMember(this);
        if (unit.isWeightCN()) {
            min = minPublicWeight;
            max = maxPublicWeight;
            // Kilograms are stored as they are, so only rounding is needed, for example 72.4
            // becomes 72.
            selectedValue = Math.round(infoDTO.getWeight());
        } else {
            selectedValue = UnitUtils.kgCLb(infoDTO.getWeight());
            min = minEnglishWeight;
            max = maxEnglishWeight;
        }
        // Clamping keeps the wheel's start position within the list. For example, a stored 300 kg
        // becomes 250 and starts at index 250.
        if (selectedValue < min) {
            selectedValue = min;
        }
        if (selectedValue > max) {
            selectedValue = max;
        }

        startValue = selectedValue;

        initLoop();
    }

    private void initLoop() {
        mData = new ArrayList<>();
        // The bounds are inclusive, giving 251 entries for kilograms and 551 for pounds.
        for (int i = min; i <= max; i++) {
            mData.add(i + "");
        }
        data_picker.setItems(mData);
        // With min 0, a weight of 72 starts at position 72.
        data_picker.setInitPosition(selectedValue - min);
        data_picker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The value is read back from the entry text rather than computed from the index,
                // so it matches what the wheel shows.
                selectedValue = Integer.parseInt(mData.get(index));
                setButtonShow();
            }
        });
    }

    @OnClick({R.id.btn_config})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_config:
                if (unit.isWeightCN()) {
                    infoDTO.setWeight(selectedValue);
                } else {
                    // The wheel's pounds are converted back, so the profile always holds
                    // kilograms.
                    infoDTO.setWeight(UnitUtils.lbCkg(selectedValue));
                }
                // The profile is saved before the update signal, so any listener that re-reads the
                // stored profile on that signal sees the new weight.
                SharePreferenceUser.saveShareMember(this, infoDTO);
                BleInfoUtils.setUserUpdate();
                // The profile is written to the device only when isConnectForNull returns true;
                // the local save above happens either way.
                if (isConnectForNull()){
                    BasicSetInfo.getInstance().getSettingDriver().setProfile(infoDTO.getInfoBean());
                }
                finish();
                break;
        }
    }

    private void setButtonShow() {
        // Returning the wheel to the starting weight hides the button again, so confirming is only
        // offered for a real change.
        if (startValue == selectedValue) {
            btn_config.setVisibility(View.GONE);
        } else {
            btn_config.setVisibility(View.VISIBLE);
        }
    }


}
