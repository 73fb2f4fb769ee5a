/*
 * Builds the day history tab: a ViewPager tied to a sliding tab bar, with one
 * BloodDataShowFragment page for each daily blood pressure summary and that day's date as the tab
 * title. loadData reads the summaries for the id from UserUtils.getUserId() and fills mFragments,
 * mTitles and dbCountBloodBeanList together, so page i matches summary i. Selecting a page fills
 * its summary fields, its reading list and its chart. A selection comes from a swipe, a tab change
 * or the delayed start-up call. With no data, the pager gets one untitled page, and the selection
 * handler returns before touching it.
 */
package com.mitario.bracelet.home.history.blood;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.baseimpl.OnPageChangeListenerImpl;
import com.mitario.bracelet.databaseMoudle.blood.BloodServiceImpl;
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;
import com.mitario.bracelet.databaseMoudle.blood.DbCountBloodBean;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodHistoryOfDayFragment extends BaseFragment {

    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    /**
     * mFragments, mTitles and dbCountBloodBeanList stay index-aligned: page i shows summary i.
     */
    private ArrayList<Fragment> mFragments=new ArrayList<>();

    /**
     * Handler on the thread that creates the fragment, used for the delayed first selection.
     */
    private Handler handler=new Handler();
    /**
     * Index of the last day's page, selected at start-up.
     */
    private int selectIndex;
    private List<DbCountBloodBean> dbCountBloodBeanList=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_blood_day_history;
    }

    @Override
    protected void init() {
        // Cleared before loadData appends pages, so running init again does not duplicate them.
        mFragments.clear();
        loadData();
        mAdapter=new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager, mTitles);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl(){
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });
        // The first selection is posted 200 ms after setup. With one title, onPageSelect is called
        // directly. With more, setCurrentTab moves the pager and the change listener calls
        // onPageSelect.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTitles.length==1){
                    onPageSelect(selectIndex);
                }else {
                    stb_title.setCurrentTab(selectIndex);
                }
            }
        },200);
    }

    private void loadData(){
        // Summaries are replaced, not appended, on every load.
        dbCountBloodBeanList.clear();
        List<DbCountBloodBean> dayCountData=
                BloodServiceImpl.getInstance().getDayCountData(UserUtils.getUserId());
        if(dayCountData!=null&&dayCountData.size()>0){
            List<String> titleArr=new ArrayList<>();
            for(DbCountBloodBean dayCountBean:dayCountData){
                // The title keeps the date string from its sixth character on. Each date gets a
                // new day-type page, and mFragments.size() is the index that page will take.
                titleArr.add(dayCountBean.getDateString().substring(5));
                mFragments.add(pagerPage(viewPager, mFragments.size(), BloodDataShowFragment.newInstance(0)));
            }
            mTitles=titleArr.toArray(new String[titleArr.size()]);
            // With n days the pages are 0..n-1 and the last one is selected; e.g. 7 days select
            // index 6.
            selectIndex=titleArr.size()-1;
            dbCountBloodBeanList.addAll(dayCountData);
        }else {
            // With no summaries there is one blank title and one page, so the pager and tab bar
            // are not empty; dbCountBloodBeanList stays empty.
            mTitles=new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), BloodDataShowFragment.newInstance(0)));
        }
    }

    private void onPageSelect(int position){
        // Returns when there are no summaries, which leaves the placeholder page with its layout
        // defaults.
        if(dbCountBloodBeanList==null||dbCountBloodBeanList.size()<1){
            LogUtils.e("没有心率数据");
            return ;
        }

        // Relies on page i and summary i having been built in the same loop.
        BloodDataShowFragment bloodDataShowFragment=
                (BloodDataShowFragment) mFragments.get(position);
        DbCountBloodBean dbCountBloodBean=dbCountBloodBeanList.get(position);

        LogUtils.e("fuck心率数据"+new Gson().toJson(dbCountBloodBean));

        bloodDataShowFragment.updateShowAvgMaxMin(dbCountBloodBean);

        // The list is filled from listHrListByDesc, while the chart below uses listHrListByAsc for
        // the same date.
        List<DayBloodEntity> dayBloodEntityList=BloodServiceImpl.getInstance()
                .listHrListByDesc(UserUtils.getUserId(),dbCountBloodBean.getDateString());
        bloodDataShowFragment.updateDayBloodList(dayBloodEntityList);
        loadChartViewData(bloodDataShowFragment,position);
    }

    private void loadChartViewData(BloodDataShowFragment bloodDataShowFragment,int position){
        DbCountBloodBean dbCountBloodBean=dbCountBloodBeanList.get(position);
        if(dbCountBloodBean==null){
            return  ;
        }

        List<DayBloodEntity> dayBloodEntityList=BloodServiceImpl.getInstance()
                .listHrListByAsc(UserUtils.getUserId(),dbCountBloodBean.getDateString());

        // Both series share the x values 0, 1, 2 and so on, one per reading, with y as the high or
        // low value.
        List<Entry> high=new ArrayList<Entry>();

        List<Entry> low=new ArrayList<Entry>();
        float xAxisVal=0f;

        if(dayBloodEntityList!=null&&dayBloodEntityList.size()>0){
            int len=dayBloodEntityList.size();
            int startIndex=0;
            // Only the last 20 entries are charted; e.g. 35 readings give startIndex 15, so
            // readings 15 to 34 get x 0 to 19.
            if(len>20){
                startIndex=len-20;
            }

            for(int j=startIndex;j<len;j++){
                high.add(new Entry(xAxisVal,  dayBloodEntityList.get(j).getBpH()));
                low.add(new Entry(xAxisVal,dayBloodEntityList.get(j).getBpL()));
                xAxisVal++;
            }

        }



        // The day's maximum high value becomes the top of the y axis, and the entry count (at most
        // 20) becomes the point count used for the labels.
        bloodDataShowFragment.setChartViewData(new LineDataSet(high,""),
                new LineDataSet(low,""),dbCountBloodBean.getMaxH(),high.size());

    }



    /**
     * Reads mFragments and mTitles directly, so both must be filled before the adapter is set on
     * the pager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
