/*
 * Hosts three oxygen history pages (day, week and month) in one container and swaps between them
 * from a radio group. loadPages gets each page through getFragmentInstance, which reuses a
 * fragment the fragment manager already holds under its simple class name tag, or creates a new
 * one by reflection. switchFragment hides every visible fragment, then adds or shows the chosen
 * one under that same tag, so lookups and adds agree. The last page shown and its container id are
 * saved with instance state and shown again on restore.
 */
package com.mitario.bracelet.home.history.ox;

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

public class OxHistoryActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.more_title_btns)
    RadioGroup radioGroup;

    /**
     * The container for every page; switchFragment overwrites it with whatever id it is given.
     */
    private int layoutId = R.id.contentlayout;
    /**
     * The last page passed to switchFragment, saved by class name in onSaveInstanceState.
     */
    private Fragment mLastFragment = null;
    private OxHistoryOfDayFragment oxHistoryOfDayFragment = null;
    private OxHistoryOfWeekFragment oxHistoryOfWeekFragment = null;
    private OxHistoryOfMonthFragment oxHistoryOfMonthFragment = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_heart_blood;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.more_ox);
        loadPages();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id not listed here leaves the current page in place.
                switch (checkedId) {
                    case R.id.day_btn:
                        switchFragment(oxHistoryOfDayFragment, layoutId);
                        break;
                    case R.id.month_btn:
                        switchFragment(oxHistoryOfMonthFragment, layoutId);
                        break;
                    case R.id.week_btn:
                        switchFragment(oxHistoryOfWeekFragment, layoutId);
                        break;

                }
            }
        });

        // The day page is shown first.
        switchFragment(oxHistoryOfDayFragment, layoutId);
    }

    private void loadPages() {
        // The null checks keep pages that are already held, and getFragmentInstance also returns
        // fragments the manager restored, so recreation does not add duplicates.
        if (oxHistoryOfDayFragment == null) {
            oxHistoryOfDayFragment = (OxHistoryOfDayFragment) getFragmentInstance(OxHistoryOfDayFragment.class);
        }
        if (oxHistoryOfWeekFragment == null) {
            oxHistoryOfWeekFragment = (OxHistoryOfWeekFragment) getFragmentInstance(OxHistoryOfWeekFragment.class);
        }
        if (oxHistoryOfMonthFragment == null) {
            oxHistoryOfMonthFragment = (OxHistoryOfMonthFragment) getFragmentInstance(OxHistoryOfMonthFragment.class);
        }
    }

    /**
     * 切换Fragment
     */
    protected void switchFragment(Fragment f, int layoutId) {
        FragmentManager fm = getSupportFragmentManager();
        // Returns before touching mLastFragment or layoutId, so an invalid id leaves the earlier
        // state intact.
        if (fm == null || layoutId <= 0) {
            return;
        }
        mLastFragment = f;
        this.layoutId = layoutId;

        FragmentTransaction ft = fm.beginTransaction();
        // With a null fragment, the transaction is committed empty and nothing changes on screen.
        if (null != f) {
            List<Fragment> fragments = fm.getFragments();
            //隐藏所有当前显示的fragment
            if (fragments != null) {
                // Hiding every visible fragment first means only f is visible after the commit.
                for (Fragment fragment : fragments) {
                    if (!fragment.isHidden()) {
                        ft.hide(fragment);
                    }
                }
            }
            if (!f.isAdded()) {
                // The tag is the simple class name, the same key getFragmentInstance searches, so
                // a later lookup finds this instance.
                ft.add(layoutId, f, f.getClass().getSimpleName());
            } else {
                ft.show(f);
            }
        }
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is saved until a page has been switched to; restore then finds no name and does
        // nothing.
        if (null != mLastFragment) {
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
                // Looks up the saved page by tag. If the manager no longer holds it, a new
                // instance is created, which is not hidden, so no switch happens.
                mLastFragment = getFragmentInstance(Class.forName(fragmentName));
                if (mLastFragment.isHidden()) {
                    switchFragment(mLastFragment, savedInstanceState.getInt("layoutId"));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null if reflective creation fails, so each page class needs a public no-argument
     * constructor.
     */
    protected Fragment getFragmentInstance(Class clazz) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());

        if (null != fragment) {
            return fragment;
        }

        try {
            fragment = (Fragment) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return fragment;
    }
}
