/*
 * Backs a debug RecyclerView list of minute-by-minute step records grouped by day, in the same
 * shape as the sleep list. mListItems holds header items of type 1, with a date and a record
 * count, and record items of any other type, each wrapping one DayMinuteStepEntity. The item type
 * picks the layout, the layout id picks which views StepHolder looks up, and bindView writes only
 * the views that holder found.
 */
package com.mitario.bracelet.debug.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.databaseMoudle.step.DayMinuteStepEntity;
import com.mitario.bracelet.home.fragment.measure.adapter.BaseGroupAdapter;

/**
 * Description：根据类型判断组-分钟步数数据
 */
public class StepDetailAdapter extends BaseGroupAdapter<StepDetailAdapter.StepItem> {

    /**
     * These layout ids double as view-type values, which StepHolder checks to decide which views
     * to look up.
     */
    static final int VIEW_PARENT = R.layout.debug_detail_group_item_parent;
    static final int VIEW_CHILD = R.layout.debug_detail_group_item_child;

    /**
     * A header row fills date and dataCount. A record row fills the entity; unlike the sleep list,
     * bindView takes its time text from the entity rather than from date.
     */
    public static class StepItem extends BaseListItem {

        private DayMinuteStepEntity dayMinuteStepEntity;
        private String date;
        private int dataCount;

        public StepItem(int type) {
            super(type);
        }

        /**
         * bindView dereferences the entity for every non-header row, so record rows must come from
         * this constructor with a non-null entity.
         */
        public StepItem(int type, DayMinuteStepEntity dayMinuteStepEntity) {
            super(type);
            this.dayMinuteStepEntity = dayMinuteStepEntity;
        }

        public DayMinuteStepEntity getDayMinuteStepEntity() {
            return dayMinuteStepEntity;
        }

        public void setDayMinuteStepEntity(DayMinuteStepEntity dayMinuteStepEntity) {
            this.dayMinuteStepEntity = dayMinuteStepEntity;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDataCount() {
            return dataCount;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }

        @Override
        public String toString() {
            return "StepItem{" +
                    "dayMinuteStepEntity=" + dayMinuteStepEntity +
                    ", date='" + date + '\'' +
                    ", dataCount=" + dataCount +
                    "} " + super.toString();
        }
    }

    @Override
    protected RecyclerView.ViewHolder instanceHolder(View v, int viewType) {
        return new StepHolder(v, viewType);
    }

    @Override
    protected int loadItemViewType(int position) {
        // Any type other than 1 is a record row, not just one specific value.
        if (mListItems.get(position).getType() == 1) {
            return VIEW_PARENT;
        } else {
            return VIEW_CHILD;
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        // Safe cast only because instanceHolder always returns a StepHolder.
        StepHolder stepHolder = (StepHolder) holder;
        final StepItem stepItem = mListItems.get(position);
        LogUtils.e("stepHolder==>" + stepHolder.toString());
        LogUtils.e("stepItem==>" + stepItem.toString());
        // The opposite kind's views are cleared in each branch, and the null checks skip the views
        // this holder never looked up.
        if (stepItem.getType() == 1) {
            if (stepHolder.parentDateTv != null) {
                stepHolder.parentDateTv.setText(stepItem.getDate() + "（" + stepItem.getDataCount() + "条)");
            }
            if (stepHolder.childHrTv != null) {
                stepHolder.childHrTv.setText("");
            }
            if (stepHolder.childDatetimeTv != null) {
                stepHolder.childDatetimeTv.setText("");
            }
        } else {
            if (stepHolder.parentDateTv != null) {
                stepHolder.parentDateTv.setText("");
            }
            if (stepHolder.childHrTv != null) {
                // Steps, distance and calorie are shown as raw integers with no unit conversion,
                // each followed by two spaces, including the last one.
                int steps = stepItem.getDayMinuteStepEntity().getSteps();
                int distance = stepItem.getDayMinuteStepEntity().getDistance();
                int calorie = stepItem.getDayMinuteStepEntity().getCalorie();
                StringBuilder builder = new StringBuilder();
                builder.append("步数:").append(steps).append("  ");
                builder.append("距离:").append(distance).append("  ");
                builder.append("卡路里:").append(calorie).append("  ");
                stepHolder.childHrTv.setText(builder.toString());
            }
            if (stepHolder.childDatetimeTv != null) {
                // Unlike the sleep list, the time text is the entity's own time string, shown as
                // is, and the header date is not used.
                stepHolder.childDatetimeTv.setText(stepItem.getDayMinuteStepEntity().getTime());
            }
        }
    }

    /**
     * Only the two views for the given viewType are looked up; the other pair of fields stays
     * null.
     */
    private static class StepHolder extends RecyclerView.ViewHolder {

        private TextView parentDateTv;
        private TextView parentInfoTv;
        private TextView childDatetimeTv;
        private TextView childHrTv;
        int viewType;

        public StepHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;

            if (viewType == VIEW_PARENT) {
                parentDateTv = itemView.findViewById(R.id.item_hr_parent_date_tv);
                parentInfoTv = itemView.findViewById(R.id.item_hr_parent_info_tv);
            } else {
                childDatetimeTv = itemView.findViewById(R.id.item_child_hr_datetime_tv);
                childHrTv = itemView.findViewById(R.id.item_child_hr_data_tv);
            }
        }
    }
}
