/*
 * Hosts the heart-rate history screen with day, week and month pages in one container, switched by
 * a radio group. Pages are fetched by their simple class name as fragment tag or built by
 * reflection, so a page restored by the fragment manager is reused rather than duplicated.
 * switchFragment hides every visible fragment and adds or shows the chosen one, and the last
 * choice and its container are saved with the instance state and reapplied on restore.
 */
package com.mitario.bracelet.home.history.hr;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;

import java.util.List;

/**
 * 心率历史界面
 *
 */
public class HrHistoryActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.more_title_btns)
    RadioGroup radioGroup;


    /**
     * Container id that switchFragment last used; it must be positive or the switch is skipped.
     */
    private int layoutId = R.id.contentlayout;
    /**
     * The page shown last; its class name is what onSaveInstanceState stores.
     */
    private Fragment mLastFragment = null;

    private HrHistoryOfDayFragment hrHistoryOfDayFragment = null; // 日心率数据
    private HrHistoryOfWeekFragment hrHistoryOfWeekFragment = null; // 周心率
    private HrHistoryOfMonthFragment hrHistoryOfMonthFragment = null; // 月心率

    @Override
    protected void init() {
        tb_title.setTitle(R.string.more_heart);
        loadPages();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.day_btn:
                        switchFragment(hrHistoryOfDayFragment, layoutId);
                        break;
                    case R.id.week_btn:
                        switchFragment(hrHistoryOfWeekFragment, layoutId);
                        break;
                    case R.id.month_btn:
                        switchFragment(hrHistoryOfMonthFragment, layoutId);
                        break;
                }
            }
        });
        // Opens on the day page without waiting for a radio change.
        switchFragment(hrHistoryOfDayFragment, layoutId);
    }


    private void loadPages() {
        // Each page is the one the manager restored, or is made once here and added to the
        // manager only when first switched to.
        if (hrHistoryOfDayFragment == null) {
            hrHistoryOfDayFragment = (HrHistoryOfDayFragment) getFragmentInstance(HrHistoryOfDayFragment.class);
        }
        if (hrHistoryOfWeekFragment == null) {
            hrHistoryOfWeekFragment = (HrHistoryOfWeekFragment) getFragmentInstance(HrHistoryOfWeekFragment.class);
        }
        if (hrHistoryOfMonthFragment == null) {
            hrHistoryOfMonthFragment = (HrHistoryOfMonthFragment) getFragmentInstance(HrHistoryOfMonthFragment.class);
        }
    }

    /**
     * 设置片段fragment
     */
    protected void switchFragment(Fragment fragment, int layoutId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null == fragmentManager || layoutId <= 0) {
            return;
        }
        // 缓存当前切换的fragment和layoutId
        mLastFragment = fragment;
        this.layoutId = layoutId;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (null != fragment)
        {
            // 先将其他fragment都hide掉，然后添加或show出目标fragment。
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment localFragment : fragments) {
                    if (!localFragment.isHidden()) {
                        transaction.hide(localFragment);
                    }
                }
            }
            if (!fragment.isAdded()) {
                // The tag is the simple class name, the same key getFragmentInstance searches for,
                // which is how later lookups find this page.
                transaction.add(layoutId, fragment, fragment.getClass().getSimpleName());
            } else {
                transaction.show(fragment);
            }
        }
        // A null fragment still commits, as an empty transaction.
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mLastFragment != null) {
            // The full class name is saved because onRestoreInstanceState loads the class with
            // Class.forName.
            outState.putString("fragment", mLastFragment.getClass().getName());
            outState.putInt("layoutId", layoutId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String fragmentName = savedInstanceState.getString("fragment");
        if (!TextUtils.isEmpty(fragmentName)) {
            try {
                // restore the last shown fragment
                mLastFragment = getFragmentInstance(Class.forName(fragmentName));
                // getFragmentInstance finds the restored page by its simple-name tag; it is shown
                // again only if the manager restored it hidden.
                if (mLastFragment.isHidden()) {
                    switchFragment(mLastFragment, savedInstanceState.getInt("layoutId"));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the fragment tagged with the class's simple name, else a new instance from its
     * no-argument constructor, or null if that construction throws one of the two caught
     * exceptions; a new instance is not added to the manager here.
     */
    protected Fragment getFragmentInstance(Class<?> classType) {
        String simpleName = classType.getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        Fragment f = manager.findFragmentByTag(simpleName);
        if (null != f) {
            return f;
        }

        try {
            f = (Fragment) classType.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return f;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_heart_blood;
    }
}
