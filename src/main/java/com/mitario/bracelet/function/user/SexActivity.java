/*
 * Lets the user choose between two sexes by tapping one of two images and save the choice to the
 * stored profile. init reads the profile and calls setSexValue to mark the current choice; each
 * tap calls it again, which swaps both images and shows the confirm button only when the choice
 * differs from the stored gender. Confirming saves, flags a user update, pushes the profile when
 * isConnectForNull allows, and closes.
 */
package com.mitario.bracelet.function.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.enums.SexTypeEnum;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;

public class SexActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.boy)
    ImageView iv_boy;
    @BindView(R.id.girl)
    ImageView iv_girl;

    @BindView(R.id.btn_config)
    Button btn_config;


    UserInfoDTO infoDTO;
    /**
     * Holds the SexTypeEnum string of the current choice; init overwrites it from the profile, and
     * setSexValue sets it to BOY or GIRL on every call.
     */
    private String sex = SexTypeEnum.BOY.toString();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userinfo_sex;
    }


    @Override
    protected void init() {
        tb_title.setTitle(R.string.set_sex);

        infoDTO = SharePreferenceUser.readShareMember(this);
        sex = infoDTO.getGender();

        // A missing stored gender is shown as BOY; any stored string other than BOY's string shows
        // GIRL.
        setSexValue(sex == null || sex.equals(SexTypeEnum.BOY.toString()));
    }


    @OnClick({R.id.boy, R.id.girl, R.id.btn_config})
    void click(View view) {
        switch (view.getId()) {
            case R.id.boy:
                // Tapping the already chosen image still calls setSexValue, which redraws the same
                // state.
                setSexValue(true);

                break;

            case R.id.girl:
                setSexValue(false);
                break;

            case R.id.btn_config:

                // sex is set here, because setSexValue ran in init and assigns it on both
                // branches.
                infoDTO.setGender(sex);
                SharePreferenceUser.saveShareMember(this, infoDTO);
                BleInfoUtils.setUserUpdate();

                if (isConnectForNull()) {
                    BasicSetInfo.getInstance().getSettingDriver().setProfile(infoDTO.getInfoBean());
                }
                finish();
                break;
        }
    }


    private void setSexValue(boolean isBoy) {
        if (isBoy) {
            sex = SexTypeEnum.BOY.toString();
            // The _1 image marks the chosen side and the _0 image the other one.
            iv_girl.setImageResource(R.mipmap.set_user_info_female_0);
            iv_boy.setImageResource(R.mipmap.set_user_info_male_1);
        } else {
            sex = SexTypeEnum.GIRL.toString();
            iv_girl.setImageResource(R.mipmap.set_user_info_female_1);
            iv_boy.setImageResource(R.mipmap.set_user_info_male_0);
        }

        // Button hidden when the choice matches the stored gender, with no stored gender counting
        // as BOY; e.g. stored null and GIRL chosen shows the button.
        if (((infoDTO.getGender() == null && (sex == null || sex.equals(SexTypeEnum.BOY.toString()))) || (infoDTO.getGender() != null && sex.equals(infoDTO.getGender())))) {
            btn_config.setVisibility(View.GONE);
        } else {
            btn_config.setVisibility(View.VISIBLE);
        }
    }

}
