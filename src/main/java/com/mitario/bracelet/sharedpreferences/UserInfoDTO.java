package com.mitario.bracelet.sharedpreferences;

import com.selviro.yykjble.bean.InfoBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The user's profile, kept as JSON by SharePreferenceUser; a new one holds the defaults the screens show.
 */
public class UserInfoDTO {
    private String usrId;
    private Integer aimStep = 5000; // 步数目标 (the default goal the screens fall back to)
    private Integer birthday = 25; // 年龄 (an age in years)
    private String gender; // SexTypeEnum name: "BOY" or "GIRL"
    private Integer height = 170; // cm
    private Float weight = 60f; // kg

    public String getUsrId() {
        return usrId;
    }

    public Integer getAimStep() {
        return aimStep;
    }

    public void setAimStep(int aimStep) {
        this.aimStep = aimStep;
    }

    public Integer getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The profile as the SDK's SettingDriver.setProfile takes it; unset values keep InfoBean's
     * defaults. The age becomes the birthday that many years before today, and gender 0 is a
     * man (as "BOY" or unset), 1 a woman.
     */
    public InfoBean getInfoBean() {
        InfoBean infoBean = new InfoBean();
        if (birthday != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -birthday);
            infoBean.setBirthday(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        }
        infoBean.setGender("GIRL".equals(gender) ? 1 : 0);
        if (height != null) {
            infoBean.setHeight(height.floatValue());
        }
        if (weight != null) {
            infoBean.setWeight(weight);
        }
        if (aimStep != null) {
            infoBean.setStepAim(aimStep);
        }
        return infoBean;
    }

    @Override
    public String toString() {
        return "UserInfoDTO{" +
                "usrId='" + usrId + '\'' +
                ", aimStep=" + aimStep +
                ", birthday=" + birthday +
                ", gender='" + gender + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                '}';
    }
}
