/*
 * Lets the user pick an age from a scrolling wheel and save it to the stored user profile. init
 * reads the profile, clamps the stored value and passes it to initLoop, which fills the wheel and
 * opens it on that value. Each scroll updates selectedValue and shows the confirm button only when
 * it differs from startValue. Confirming writes the value back, flags a user update, pushes the
 * profile to the band when isConnectForNull allows, and closes the screen.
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
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;

import java.util.ArrayList;

public class AgeActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.data_picker)
    LoopView data_picker;

    @BindView(R.id.btn_config)
    Button btn_config;


    /**
     * Profile read once in init and written back on confirm; this screen only edits its birthday
     * value.
     */
    UserInfoDTO infoDTO;
    /**
     * Value shown on entry, kept so setButtonShow can hide the button again when the user scrolls
     * back to it.
     */
    int startValue = 0;
    int selectedValue = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userinfo_loopview;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.set_age);

        infoDTO = SharePreferenceUser.readShareMember(this);

        // No stored value gives 25, and anything above 127 is capped to 127, the last wheel item;
        // e.g. a stored 130 opens on 127.
        selectedValue = infoDTO.getBirthday() == null ? 25 : infoDTO.getBirthday() > 127 ? 127 : infoDTO.getBirthday();


        // Taken after clamping, so for a stored 130 the wheel opens on 127 with the button hidden.
        startValue = selectedValue;

        initLoop();
    }

    private ArrayList<String> mData = null;

    private void initLoop() {

        mData = new ArrayList<>();

        // Items are the texts "6" to "127", the most the profile frame's 7 age bits hold, so the
        // item at index i holds age i + 6.
        for (int i = 6; i <= 127; i++) {
            mData.add("" + i);
        }

        data_picker.setItems(mData);

        // Item index is age minus 6, so age 25 opens at index 19.
        data_picker.setInitPosition(selectedValue - 6);

        data_picker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Parses the item text instead of adding 6 to the index, so the value always
                // matches what the wheel shows.
                selectedValue = Integer.parseInt(mData.get(index));
                setButtonShow();
            }
        });
    }


    @OnClick({R.id.btn_config})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_config:

                // Saves locally first; the band gets the profile only if isConnectForNull returns
                // true, and the screen closes either way.
                infoDTO.setBirthday(selectedValue);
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

        // GONE also frees the button's layout space while nothing has changed.
        if (startValue == selectedValue) {
            btn_config.setVisibility(View.GONE);
        } else {
            btn_config.setVisibility(View.VISIBLE);
        }
    }


}
