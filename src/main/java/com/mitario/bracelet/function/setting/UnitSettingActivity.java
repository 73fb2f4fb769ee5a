/*
 * Lets the user pick distance, weight and temperature units with three radio groups. init seeds
 * the groups from the stored UnitBean. onDestroy copies the checked buttons back into that same
 * bean, stores it and notifies sync listeners with TYPE_UNIT. Only when connected does it also
 * push the three flags to the bracelet.
 */
package com.mitario.bracelet.function.setting;

import android.widget.RadioGroup;

import com.selviro.yykjble.BasicSetInfo;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUnit;
import com.mitario.bracelet.sharedpreferences.bean.UnitBean;

/**
 * Distance, weight and temperature units. On close they are saved, the screens are told to redraw
 * (TYPE_UNIT) and the bracelet gets them with unitSet.
 */
public class UnitSettingActivity extends BaseActivity {

    private RadioGroup rg_distance;
    private RadioGroup rg_weight;
    private RadioGroup rg_temp;
    /**
     * Read in init and written back in onDestroy, so init must have run before the activity is
     * destroyed.
     */
    private UnitBean unit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_unit_setting;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.unit_setting_txt);
        rg_distance = findViewById(R.id.rg_distance);
        rg_weight = findViewById(R.id.rg_weight);
        rg_temp = findViewById(R.id.rg_temp);
        unit = SharePreferenceUnit.readShareDevice(this);
        // Each group maps a boolean to one of two buttons: true checks the metric or Celsius
        // button, false checks the other one.
        rg_distance.check(unit.isUnitCN() ? R.id.rb_km : R.id.rb_mile);
        rg_weight.check(unit.isWeightCN() ? R.id.rb_kg : R.id.rb_lb);
        rg_temp.check(unit.isTempC() ? R.id.rb_temp_c : R.id.rb_temp_f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving in onDestroy commits the choice however the screen is left. A group with no
        // button checked returns -1, which reads as false, the non-metric unit.
        unit.setUnitCN(rg_distance.getCheckedRadioButtonId() == R.id.rb_km);
        unit.setWeightCN(rg_weight.getCheckedRadioButtonId() == R.id.rb_kg);
        unit.setTempC(rg_temp.getCheckedRadioButtonId() == R.id.rb_temp_c);
        SharePreferenceUnit.saveShareDevice(this, unit);
        DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_UNIT);
        // When disconnected, the choice is only stored and notified; nothing is sent to the
        // bracelet from here.
        if (isConnect()) {
            // The builder's bytes: metric distance, Celsius, then metric weight.
            BasicSetInfo.getInstance().getSettingDriver().unitSet(unit.isUnitCN(), unit.isTempC(), unit.isWeightCN());
        }
    }
}
