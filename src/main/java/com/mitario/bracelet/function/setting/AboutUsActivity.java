/*
 * Shows one text page with the app's version name and the bracelet's firmware revision, each on
 * its own line as label, colon and value. A value falls back to "--" when it is unknown: the
 * version when the package manager cannot find this package, and the firmware when BleInfo holds
 * no revision.
 */
package com.mitario.bracelet.function.setting;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;

/**
 * The app's version and the bracelet's firmware revision.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.about_txt);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "--";
        }
        String firmware = BleInfo.FRIMWARE_REVISION == null ? "--" : BleInfo.FRIMWARE_REVISION;
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_version_txt) + ":" + version
                + "\n" + getString(R.string.device_version_txt) + ":" + firmware);
    }
}
