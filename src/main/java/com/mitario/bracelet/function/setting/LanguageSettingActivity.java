package com.mitario.bracelet.function.setting;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selviro.yykjble.BasicSetInfo;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.utils.LanguageUtil;

/**
 * The app's language: follow the system (-1) or one of LanguageUtil's codes. A choice is stored,
 * sent to the bracelet when connected, and the app restarts under it.
 */
public class LanguageSettingActivity extends BaseActivity {

    /**
     * The codes LanguageUtil.setDefaultLanguage knows, each with its name in its own language.
     */
    private static final int[] CODES = {-1, 0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 15, 16, 17, 18, 20, 21, 22, 23, 24, 25};
    private static final String[] NAMES = {null, "简体中文", "English", "繁體中文", "日本語", "Čeština", "Deutsch", "Español",
            "Français", "Bahasa Melayu", "Afrikaans", "Polski", "Português", "Русский", "ไทย", "Türkçe", "Tiếng Việt",
            "Italiano", "Bahasa Indonesia", "Українська", "Български", "Dansk", "Suomi", "Svenska"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.app_language_txt);
        String[] names = NAMES.clone();
        names[0] = getString(R.string.follow_system_txt);
        ListView lv_language = findViewById(R.id.lv_language);
        lv_language.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        lv_language.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int setting = LanguageUtil.getLanguageSetting();
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == setting) {
                lv_language.setItemChecked(i, true);
            }
        }
        lv_language.setOnItemClickListener((parent, view, position, id) -> {
            LanguageUtil.setLanguageSetting(CODES[position]);
            if (isConnectForNull()) {
                // For -1 this is the system language's code.
                BasicSetInfo.getInstance().getSettingDriver().setLanguage(LanguageUtil.getLanguage());
            }
            LanguageUtil.setLanguageActivity(this);
        });
    }
}
