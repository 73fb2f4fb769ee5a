/*
 * Fills the debug list once, synchronously, from the step or sleep service. init reads the
 * dataType extra, sets the title and adapter, then builds the items. Both builders walk today and
 * the six days before. For each day they emit a type 1 header with the row count, then one type 2
 * item per row, and they skip days with nothing stored.
 */
package com.mitario.bracelet.debug;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.databaseMoudle.sleep.DayMinuteSleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.SleepServiceImpl;
import com.mitario.bracelet.databaseMoudle.step.DayMinuteStepEntity;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.debug.adapter.SleepDetailAdapter;
import com.mitario.bracelet.debug.adapter.StepDetailAdapter;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Debug list of the stored minute rows of the last seven days, newest day first: one header per
 * day with its row count, then its rows. Extra "dataType": 1 steps (15-minute rows), 2 sleep
 * (the night's minute entries).
 */
public class DebugDataDetailListActivity extends BaseActivity {

    /**
     * ButterKnife cannot bind private fields, so these stay package-visible.
     */
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_debug_data_detail_list;
    }

    @Override
    protected void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra defaults to 1, and any value other than 2 shows steps.
        if (getIntent().getIntExtra("dataType", 1) == 2) {
            tb_title.setTitle(R.string.more_sleep);
            SleepDetailAdapter adapter = new SleepDetailAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setListItems(sleepItems());
        } else {
            tb_title.setTitle(R.string.more_stept);
            StepDetailAdapter adapter = new StepDetailAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setListItems(stepItems());
        }
    }

    private static String dayKey(int index) {
        // Counts index days back from the current moment, formatted in the default time zone: 0 is
        // today and 6 is six days ago.
        return new SimpleDateFormat("yyyy-MM-dd").format(DateTimeUtils.getTheDayAfterDate(new Date(), -index));
    }

    private List<StepDetailAdapter.StepItem> stepItems() {
        List<StepDetailAdapter.StepItem> items = new ArrayList<>();
        // Counting up from 0 puts the newest day first.
        for (int index = 0; index < 7; index++) {
            String date = dayKey(index);
            // Rows come back ordered by timeOffset, so the items follow the day's slots in time
            // order.
            List<DayMinuteStepEntity> rows = StepServiceImpl.getInstance().queryDayMinuteDataListAsc(UserUtils.getUserId(), date);
            if (rows == null || rows.isEmpty()) continue;
            StepDetailAdapter.StepItem header = new StepDetailAdapter.StepItem(1);
            header.setDate(date);
            header.setDataCount(rows.size());
            items.add(header);
            for (DayMinuteStepEntity row : rows) {
                items.add(new StepDetailAdapter.StepItem(2, row));
            }
        }
        return items;
    }

    private List<SleepDetailAdapter.SleepItem> sleepItems() {
        List<SleepDetailAdapter.SleepItem> items = new ArrayList<>();
        for (int index = 0; index < 7; index++) {
            String date = dayKey(index);
            DaySleepEntity day = SleepServiceImpl.getInstance().getDaySleepData(UserUtils.getUserId(), date);
            // isEmpty covers both a null and an empty detail string, so Gson is never handed
            // either.
            if (day == null || TextUtils.isEmpty(day.getJsonDetails())) continue;
            // The TypeToken keeps the List element type for Gson; malformed JSON throws
            // JsonSyntaxException out of init.
            List<DayMinuteSleepEntity> rows = new Gson().fromJson(day.getJsonDetails(), new TypeToken<List<DayMinuteSleepEntity>>() {}.getType());
            // Gson returns null for the text "null", and "[]" gives an empty list; both skip the
            // day.
            if (rows == null || rows.isEmpty()) continue;
            SleepDetailAdapter.SleepItem header = new SleepDetailAdapter.SleepItem(1);
            header.setDate(date);
            header.setDataCount(rows.size());
            items.add(header);
            // Rows print the date next to their minute offset, so they carry it too.
            for (DayMinuteSleepEntity row : rows) {
                SleepDetailAdapter.SleepItem item = new SleepDetailAdapter.SleepItem(2, row);
                item.setDate(date);
                items.add(item);
            }
        }
        return items;
    }
}
