/*
 * Builds a tab pager of measurement pages whose set depends on the flags in BleInfo.functionBean,
 * and rebuilds it whenever device info reports a function set. init sizes the status bar strip,
 * creates the adapter and fills the pager. Only then does it register for connection and
 * device-info callbacks, which onDestroy removes again. The four measure-page fields are shared
 * with closeTest, which stops measuring on every page but one, or on all of them when the
 * connection drops. The history button opens the history screen matching the current tab.
 */
package com.mitario.bracelet.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ys.module.utils.StatusBarUtil;
import com.ys.module.view.MyViewPager;
import com.selviro.yykjble.bean.FunctionBean;
import com.selviro.yykjble.ble.callback.DeviceInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.DeviceInfoHelper;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.core.conn.NpBleConnCallback;
import com.selviro.yykjble.ble.core.conn.NpBleConnState;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.home.fragment.measure.BloodMeasureFragment;
import com.mitario.bracelet.home.fragment.measure.HrMeasureFragment;
import com.mitario.bracelet.home.fragment.measure.OxMeasureFragment;
import com.mitario.bracelet.home.fragment.measure.TempMeasureFragment;
import com.mitario.bracelet.home.history.blood.BloodHistoryActivity;
import com.mitario.bracelet.home.history.hr.HrHistoryActivity;
import com.mitario.bracelet.home.history.ox.OxHistoryActivity;
import com.mitario.bracelet.home.history.temp.TempHistoryActivity;

import java.util.ArrayList;

public class HeartFragment extends BaseFragment implements DeviceInfoCallback , NpBleConnCallback {

    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.heartViewPager)
    MyViewPager myViewPager;
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    /**
     * Pages backing the adapter, in tab order. getCount and getItem read it directly, so it should
     * only change together with a fresh setAdapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Tab titles handed to stb_title, parallel to mFragments by index, since getPageTitle returns
     * an empty string.
     */
    private String[] mTitles;


    /**
     * Replaced with new instances on every setViewPager, including pages not added to the pager,
     * so closeTest always reaches the latest objects. They are null only before init runs.
     */
    private HrMeasureFragment hrMeasureFragment = null;
    private BloodMeasureFragment bloodMeasureFragment = null;
    private OxMeasureFragment oxMeasureFragment = null;
    private TempMeasureFragment tempMeasureFragment = null;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_heart;
    }

    @Override
    protected void init() {
        // Order matters: setViewPager uses mAdapter from initViewPager, and the callbacks are
        // registered last because function() calls setViewPager, which needs the adapter in place.
        initTitle();
        initViewPager();
        setViewPager();

        //注册连接蓝牙的监听
        BleHelperManager.getInstance().registerConnCallback( this );
        DeviceInfoHelper.addCallBack( this );
    }

    private void initViewPager() {
        mAdapter=new MyPagerAdapter(getChildFragmentManager());
    }

    private void setViewPager(){
        mTitles = null;
        // Removes the fragments the child manager still holds for the positions of the list being
        // replaced, before the adapter is set again. Otherwise FragmentPagerAdapter would find and
        // reuse the old instances by tag, also after a shorter list when the tabs grow again.
        mAdapter.clear(myViewPager);
        mFragments.clear();
        hrMeasureFragment = new HrMeasureFragment();
        bloodMeasureFragment = new BloodMeasureFragment();
        oxMeasureFragment = new OxMeasureFragment();
        tempMeasureFragment = new TempMeasureFragment();

        // Four layouts come from two flags, with heart rate and blood pressure always first.
        // Neither flag gives 2 tabs; isO alone adds ox at index 2; isTemp alone adds temp at index
        // 2; both give ox at 2 and temp at 3. For example, isO true and isTemp false yields heart
        // rate, blood pressure, ox.
        if(!BleInfo.functionBean.isO() && !BleInfo.functionBean.isTemp()){
            mTitles = new String[2];
            mTitles[0] = getString(R.string.heart_rate);
            mTitles[1] = getString(R.string.blood_pressure);
            mFragments.add(hrMeasureFragment);
            mFragments.add(bloodMeasureFragment);

        }else if(BleInfo.functionBean.isO() && !BleInfo.functionBean.isTemp()){
            mTitles = new String[3];
            mTitles[0] = getString(R.string.heart_rate);
            mTitles[1] = getString(R.string.blood_pressure);
            mTitles[2] = getString(R.string.ox);
            mFragments.add(hrMeasureFragment);
            mFragments.add(bloodMeasureFragment);
            mFragments.add(oxMeasureFragment);

        }else if(!BleInfo.functionBean.isO() && BleInfo.functionBean.isTemp()){
            mTitles = new String[3];
            mTitles[0] = getString(R.string.heart_rate);
            mTitles[1] = getString(R.string.blood_pressure);
            mTitles[2] = getString(R.string.temp);
            mFragments.add(hrMeasureFragment);
            mFragments.add(bloodMeasureFragment);
            mFragments.add(tempMeasureFragment);

        }else {
            mTitles = new String[4];
            mTitles[0] = getString(R.string.heart_rate);
            mTitles[1] = getString(R.string.blood_pressure);
            mTitles[2] = getString(R.string.ox);
            mTitles[3] = getString(R.string.temp);
            mFragments.add(hrMeasureFragment);
            mFragments.add(bloodMeasureFragment);
            mFragments.add(oxMeasureFragment);
            mFragments.add(tempMeasureFragment);
        }

        // Setting the adapter again makes the pager ask for pages from the new list. With the old
        // tags already removed in clear, getItem supplies the new instances.
        myViewPager.setAdapter(mAdapter);
        stb_title.setViewPager(myViewPager,mTitles);
        // Every rebuild returns to the first tab, heart rate.
        stb_title.setCurrentTab(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册连接蓝牙的监听
        BleHelperManager.getInstance().unRegisterConnCallback( this );
        DeviceInfoHelper.removeCallBack( this );
    }

    /**
     * Serves pages from the outer mFragments list and keeps the child FragmentManager so clear can
     * remove pages by the tag the base adapter gave them.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        FragmentManager manager;
        /**
         * Transaction used only by clear, kept apart from any transaction the base class holds.
         */
        FragmentTransaction mCurTransaction;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            manager = fm;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Reports every page as gone whenever the pager re-checks positions, so no cached page
         * survives a data change.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTitles passed to stb_title, not from here.
            return "";
        }

        /**
         * Only positions 0 to mFragments.size() - 1 are looked up, so it runs before the list is
         * replaced.
         */
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = manager.beginTransaction();
            }

            for (int i = 0; i < mFragments.size() ; i++) {
                // getItemId is not overridden, so the base returns the position itself. For a
                // pager with id 7, position 2 gives the tag "android:switcher:7:2".
                final long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = manager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // Committed immediately so the removals finish before setAdapter runs. Allowing state
            // loss lets it commit even after the fragment state has been saved, such as when a
            // function callback arrives while the screen is in the background.
            mCurTransaction.commitNowAllowingStateLoss();
            // a committed transaction cannot be committed again
            mCurTransaction = null;
        }

        /**
         * Must match the tag format the base adapter uses when it adds pages, or findFragmentByTag
         * finds nothing and old pages stay.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
    }

    private void initTitle(){
        // Sizes the placeholder view to the system status bar height and tints it, so the content
        // below starts under the bar.
        ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        view_status_bar.setBackgroundColor(getResources().getColor(R.color.heart_color));
        view_status_bar.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.bh_right_btn)
    void click(){
        // Tab index maps to a history screen. Index 2 is temp only in the layout with isTemp but
        // not isO, matching setViewPager; otherwise it is ox. Index 3 exists only in the four-tab
        // layout.
        if(myViewPager.getCurrentItem() == 0 ){
            showActivity(HrHistoryActivity.class);
        }else if(myViewPager.getCurrentItem() == 1 ){
            showActivity(BloodHistoryActivity.class);
        }else if(myViewPager.getCurrentItem() == 2) {
            if(!BleInfo.functionBean.isO() && BleInfo.functionBean.isTemp()){
                showActivity(TempHistoryActivity.class);
            }else {
                showActivity(OxHistoryActivity.class);
            }
        }else if(myViewPager.getCurrentItem() == 3){
            showActivity(TempHistoryActivity.class);
        }
    }

    /**
     * 关闭此时在测量的测量
     * @param type 测量的类型，5:全部关闭
     */
    public void closeTest(int type){
        // Types 1 to 4 each stop every page except one: 1 leaves heart rate, 2 leaves blood
        // pressure, 3 leaves temp, 4 leaves ox running. Any other value besides 5 does nothing.
        // The null checks only matter before the first setViewPager.
        switch (type){
            case 1:
                if(bloodMeasureFragment != null){
                    bloodMeasureFragment.setMeasuring(false);
                }
                if(tempMeasureFragment != null){
                    tempMeasureFragment.setMeasuring(false);
                }
                if(oxMeasureFragment != null){
                    oxMeasureFragment.setMeasuring(false);
                }
                break;
            case 2:
                if(hrMeasureFragment != null){
                    hrMeasureFragment.setMeasuring(false);
                }
                if(tempMeasureFragment != null){
                    tempMeasureFragment.setMeasuring(false);
                }
                if(oxMeasureFragment != null){
                    oxMeasureFragment.setMeasuring(false);
                }
                break;
            case 3:
                if(hrMeasureFragment != null){
                    hrMeasureFragment.setMeasuring(false);
                }
                if(bloodMeasureFragment != null){
                    bloodMeasureFragment.setMeasuring(false);
                }
                if(oxMeasureFragment != null){
                    oxMeasureFragment.setMeasuring(false);
                }
                break;
            case 4:
                if(hrMeasureFragment != null){
                    hrMeasureFragment.setMeasuring(false);
                }
                if(bloodMeasureFragment != null){
                    bloodMeasureFragment.setMeasuring(false);
                }
                if(tempMeasureFragment != null){
                    tempMeasureFragment.setMeasuring(false);
                }
                break;
            case 5: //关闭全部测量
                if(hrMeasureFragment != null){
                    hrMeasureFragment.setMeasuring(false);
                }
                if(bloodMeasureFragment != null){
                    bloodMeasureFragment.setMeasuring(false);
                }
                if(tempMeasureFragment != null){
                    tempMeasureFragment.setMeasuring(false);
                }
                if(oxMeasureFragment != null){
                    oxMeasureFragment.setMeasuring(false);
                }
                break;
        }
    }

    @Override
    public void function(FunctionBean functionBean) {
        // The callback may arrive off the main thread, and rebuilding pages and tabs touches
        // views, so the work is posted to the UI thread. The functionBean argument is not read;
        // setViewPager reads BleInfo.functionBean instead.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setViewPager();
            }
        });
    }

    /**
     * Revision and battery reports are ignored by this page.
     */
    @Override
    public void frimareRevision(String revision) {

    }

    @Override
    public void battery(int battery) {

    }

    @Override
    public void onConnState(NpBleConnState bleConnState) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a manual disconnect or a connection exception stops every measurement;
                // other states leave the pages untouched.
                if(bleConnState == NpBleConnState.HANDDISCONN || bleConnState == NpBleConnState.CONNEXCEPTION ){
                    closeTest(5);
                }
            }
        });
    }
}
