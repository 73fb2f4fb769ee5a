/*
 * Hosts the day, week and month step-history pages in one container and lets a radio group switch
 * between them. All three fragments are found or created up front. switchFragment then hides every
 * visible fragment and adds or shows the chosen one, tagging it with its simple class name.
 * getFragmentInstance looks fragments up by that tag, so after the activity is recreated the
 * existing fragments are reused instead of duplicated. The saved class name and container id bring
 * back the page that was showing.
 */
package com.mitario.bracelet.home.history.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.debug.DebugDataDetailListActivity;

import java.util.Iterator;
import java.util.List;

public class StepHistoryActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.ms_title_btns)
    RadioGroup radioGroup;
    /**
     * Container the pages go into; switchFragment overwrites it with whatever id it is given.
     */
    private int layoutId = R.id.contentlayout;
    /**
     * Page currently selected; onSaveInstanceState saves its class name.
     */
    private Fragment mLastFragment = null;

    private StepHistoryOfDayFragment stepDayHistoryFragment = null;
    private StepHistoryOfWeekFragment stepWeekHistoryFragment = null;
    private StepHistoryOfMonthFragment stepMonthHistoryFragment = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_step_number_more;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.more_stept);
        tb_title.setRightImage(R.mipmap.right_menus);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View v) {
                // 显示debug日志界面
                Intent intent = new Intent(StepHistoryActivity.this, DebugDataDetailListActivity.class);
                intent.putExtra("dataType", 1);
                startActivity(intent);
            }
        });
        // The pages must exist before the listener and the first switch below, because both pass
        // these fields directly.
        loadPages();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.day_btn:
                        switchFragment(stepDayHistoryFragment, layoutId);
                        break;
                    case R.id.week_btn:
                        switchFragment(stepWeekHistoryFragment, layoutId);
                        break;
                    case R.id.month_btn:
                        switchFragment(stepMonthHistoryFragment, layoutId);
                        break;
                }
            }
        });
        // Starts on the day page without waiting for a radio click.
        switchFragment(stepDayHistoryFragment, layoutId);
    }


    private void loadPages() {
        if (stepDayHistoryFragment == null) {
            stepDayHistoryFragment = (StepHistoryOfDayFragment) getFragmentInstance(StepHistoryOfDayFragment.class);
        }
        if (stepWeekHistoryFragment == null) {
            stepWeekHistoryFragment = (StepHistoryOfWeekFragment) getFragmentInstance(StepHistoryOfWeekFragment.class);
        }
        if (stepMonthHistoryFragment == null) {
            stepMonthHistoryFragment = (StepHistoryOfMonthFragment) getFragmentInstance(StepHistoryOfMonthFragment.class);
        }
    }

    protected void switchFragment(Fragment f, int layoutId) {
        FragmentManager fm = getSupportFragmentManager();
        // A container id of 0 or less leaves everything unchanged, including mLastFragment.
        if (fm != null && layoutId > 0) {
            mLastFragment = f;
            this.layoutId = layoutId;
            FragmentTransaction ft = fm.beginTransaction();
            // With a null fragment the transaction stays empty and is just committed.
            if (f != null) {
                List<Fragment> fragmentList = fm.getFragments();
                if (fragmentList != null) {
                    Iterator<Fragment> iterator = fragmentList.iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = iterator.next();
                        // Hiding every visible fragment, not just the previous page, means only f
                        // ends up visible whatever was showing before.
                        if (!fragment.isHidden()) {
                            ft.hide(fragment);
                        }
                    }
                }
                if (!f.isAdded()) {
                    // The simple class name tag is the key getFragmentInstance uses to find this
                    // fragment again.
                    ft.add(layoutId, f, f.getClass().getSimpleName());
                } else {
                    ft.show(f);
                }
            }
            // commit schedules the transaction instead of running it at once, so f.isAdded may
            // still be false right after this call.
            ft.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mLastFragment != null) {
            outState.putString("fragment", mLastFragment.getClass().getName());
            outState.putInt("layoutId", layoutId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the class name and container id are restored. The fragment object itself comes back
        // through the fragment manager under its tag.
        String fragmentName = savedInstanceState.getString("fragment");
        if (!TextUtils.isEmpty(fragmentName)) {
            try {
                mLastFragment = getFragmentInstance(Class.forName(fragmentName));
                // Only a hidden page is switched to, since a visible one is already showing.
                if (mLastFragment.isHidden()) {
                    switchFragment(mLastFragment, savedInstanceState.getInt("layoutId"));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the fragment already registered under the class's simple name, or else a new
     * instance made through its no-argument constructor. If construction fails, the stack trace is
     * printed and null is returned.
     */
    protected Fragment getFragmentInstance(Class<?> clz) {
        FragmentManager fm = getSupportFragmentManager();
        String name = clz.getSimpleName();
        Fragment f = fm.findFragmentByTag(name);
        if (f != null) {
            return f;
        }
        try {
            f = (Fragment) clz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return f;
    }
}
