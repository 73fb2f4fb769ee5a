/*
 * Hosts the blood pressure history screen: a title bar, a radio group with day, week and month
 * buttons, and a container that shows one of three history pages at a time. Each page is either
 * found in the fragment manager by its simple class name or created once. Switching hides every
 * visible fragment, then shows or adds the chosen one. The class name of the last shown page and
 * its container id are saved with the instance state, and on restore that page is shown again if
 * it comes back hidden.
 */
package com.mitario.bracelet.home.history.blood;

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

public class BloodHistoryActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.more_title_btns)
    RadioGroup radioGroup;

    /**
     * Container id passed to switchFragment; kept so it can be saved and restored together with
     * the page.
     */
    private int layoutId=R.id.contentlayout;
    /**
     * Page shown last; switchFragment records it and onSaveInstanceState saves its class name.
     */
    private Fragment mLastFragment=null;

    private BloodHistoryOfDayFragment bloodHistoryOfDayFragment=null;
    private BloodHistoryOfWeekFragment bloodHistoryOfWeekFragment=null;
    private BloodHistoryOfMonthFragment bloodHistoryOfMonthFragment=null;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_heart_blood;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.more_blood);
        loadPages();
        // A checked id other than the three buttons leaves the current page unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    default:
                        break;
                    case R.id.day_btn:
                        switchFragment(bloodHistoryOfDayFragment,layoutId);
                        break;
                    case R.id.week_btn:
                        switchFragment(bloodHistoryOfWeekFragment,layoutId);
                        break;
                    case R.id.month_btn:
                        switchFragment(bloodHistoryOfMonthFragment,layoutId);
                        break;
                }
            }
        });

        // The day page is shown first, whichever radio button the layout checks.
        switchFragment(bloodHistoryOfDayFragment,layoutId);
    }

    /**
     * Each page is the one the manager restored, or is created once. Later switches reuse the same
     * instance.
     */
    private void loadPages(){
        if(bloodHistoryOfDayFragment==null){
            bloodHistoryOfDayFragment=(BloodHistoryOfDayFragment) getFragmentInstance(BloodHistoryOfDayFragment.class);
        }

        if(bloodHistoryOfWeekFragment==null){
            bloodHistoryOfWeekFragment=(BloodHistoryOfWeekFragment) getFragmentInstance(BloodHistoryOfWeekFragment.class);
        }

        if(bloodHistoryOfMonthFragment==null){
            bloodHistoryOfMonthFragment=(BloodHistoryOfMonthFragment) getFragmentInstance(BloodHistoryOfMonthFragment.class);
        }
    }


    /**
     * Does nothing when there is no manager or the id is not positive. A null fragment is still
     * recorded as the last page, and an empty transaction is committed.
     */
    protected void switchFragment(Fragment fragment,int layoutId){
        FragmentManager fragmentManager=getSupportFragmentManager();
        if(fragmentManager==null){
            return;
        }
        if(layoutId<=0){
            return;
        }
        mLastFragment=fragment;

        this.layoutId=layoutId;
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        if(fragment!=null){
            //与Activity 关联的Fragment控件
            List<Fragment> fragments=fragmentManager.getFragments();
            if(fragments!=null){
                // Every visible fragment the manager holds is hidden first, so only the chosen one
                // stays on screen.
                for(Fragment f:fragments){
                    if (!f.isHidden()) {
                        transaction.hide(f);
                    }
                }
            }
            if (!fragment.isAdded()) {
                // The tag is the simple class name, which getFragmentInstance uses later to find
                // this same instance instead of building a second one.
                transaction.add(layoutId, fragment,fragment.getClass().getSimpleName());
            } else {
                // An already added page is shown again with its existing state and views.
                transaction.show(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only when a page has been shown; onRestoreInstanceState does nothing when the
        // class name is missing.
        if(mLastFragment!=null){
            outState.putString("fragment", mLastFragment.getClass().getName());
            outState.putInt("layoutId", layoutId);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String className = savedInstanceState.getString("fragment");
        if (!TextUtils.isEmpty(className)) {
            try {
                // Class.forName resolves the saved full name, and getFragmentInstance then finds
                // the restored instance by its simple-name tag.
                mLastFragment = getFragmentInstance(Class.forName(className));
                // The restored fragment can come back hidden, so it is shown again in the saved
                // container.
                if (mLastFragment.isHidden()) {
                    switchFragment(mLastFragment,savedInstanceState.getInt("layoutId"));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    protected Fragment getFragmentInstance(Class<?> clz) {

        FragmentManager fragmentManager =  getSupportFragmentManager();
        // Returns the instance the manager already holds under this tag, which after recreation is
        // the restored one.
        Fragment fragment = fragmentManager.findFragmentByTag(clz.getSimpleName());
        if (fragment != null) {
            return fragment;
        }
        try {
            // Needs an accessible no-argument constructor. If creation fails, the exception is
            // printed and null is returned.
            fragment = (Fragment)clz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;

    }

}
