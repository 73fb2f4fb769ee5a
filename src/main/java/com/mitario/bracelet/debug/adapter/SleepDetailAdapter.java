package com.mitario.bracelet.debug.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.databaseMoudle.sleep.DayMinuteSleepEntity;
import com.mitario.bracelet.home.fragment.measure.adapter.BaseGroupAdapter;

/**
 * Description：根据类型判断组-分钟睡眠数据
 */
public class SleepDetailAdapter extends BaseGroupAdapter<SleepDetailAdapter.SleepItem> {

    /**
     * The layout resource ids double as view types, so the holder compares viewType to VIEW_PARENT
     * to decide which views to look up.
     */
    static final int VIEW_PARENT = R.layout.debug_detail_group_item_parent;
    static final int VIEW_CHILD = R.layout.debug_detail_group_item_child;

    public static class SleepItem extends BaseListItem {

        private DayMinuteSleepEntity dayMinuteStepEntity;
        private String date;
        private int dataCount;

        public SleepItem(int type) {
            super(type);
        }

        public SleepItem(int type, DayMinuteSleepEntity dayMinuteStepEntity) {
            super(type);
            this.dayMinuteStepEntity = dayMinuteStepEntity;
        }

        public DayMinuteSleepEntity getDayMinuteSleepEntity() {
            return dayMinuteStepEntity;
        }

        public void setDayMinuteSleepEntity(DayMinuteSleepEntity dayMinuteStepEntity) {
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
            return "SleepItem{" +
                    "dayMinuteStepEntity=" + dayMinuteStepEntity +
                    ", date='" + date + '\'' +
                    ", dataCount=" + dataCount +
                    "} " + super.toString();
        }
    }

    @Override
    protected RecyclerView.ViewHolder instanceHolder(View v, int viewType) {
        return new SleepHolder(v, viewType);
    }

    @Override
    protected int loadItemViewType(int position) {
        // Type 1 marks a group header; every other type is drawn as a minute row.
        if (mListItems.get(position).getType() == 1) {
            return VIEW_PARENT;
        } else {
            return VIEW_CHILD;
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        SleepHolder hrHolder = (SleepHolder) holder;
        final SleepItem hrItem = (SleepItem) mListItems.get(position);
        LogUtils.e("hrHolder==>" + hrHolder.toString());
        LogUtils.e("hrItem==>" + hrItem.toString());
        // A holder only finds the views of its own layout, so the other layout's fields stay null
        // and the null checks skip them.
        if (hrItem.getType() == 1) {
            if (hrHolder.parentDateTv != null) {
                // Header text is the date plus the row count, e.g. a date with 12 records ends in
                // "（12条)".
                hrHolder.parentDateTv.setText(hrItem.getDate() + "（" + hrItem.getDataCount() + "条)");
            }
            if (hrHolder.childHrTv != null) {
                hrHolder.childHrTv.setText("");
            }
            if (hrHolder.childDatetimeTv != null) {
                hrHolder.childDatetimeTv.setText("");
            }
        } else {
            if (hrHolder.parentDateTv != null) {
                hrHolder.parentDateTv.setText("");
            }
            if (hrHolder.childHrTv != null) {
                StringBuilder builder = new StringBuilder();
                // Minute rows must carry an entity; a null entity throws here.
                int mode = hrItem.getDayMinuteSleepEntity().getMode();
                builder.append("模式:(").append(mode).append(")--->");
                // Only modes 1 to 3 get a label; any other mode shows just its number.
                switch (mode) {
                    case 1:
                        builder.append("深睡");
                        break;
                    case 2:
                        builder.append("浅睡");
                        break;
                    case 3:
                        builder.append("清醒");
                        break;
                    default:
                        break;
                }
                hrHolder.childHrTv.setText(builder.toString());
            }
            if (hrHolder.childDatetimeTv != null) {
                // The date comes from the item, but the clock time is derived from the entity's
                // minute offset.
                hrHolder.childDatetimeTv.setText(hrItem.getDate() + " " + getFormatTime(hrItem.getDayMinuteSleepEntity().getTimeOffset()));
            }
        }
    }

    private static class SleepHolder extends RecyclerView.ViewHolder {

        private TextView parentDateTv;
        private TextView parentInfoTv;
        private TextView childDatetimeTv;
        private TextView childHrTv;
        int viewType;

        public SleepHolder(View itemView, int viewType) {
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

    /**
     * timeOffset is taken as minutes and wrapped to one day, e.g. 1530 % 1440 = 90, giving
     * "01:30". A negative offset keeps its sign under %, so -30 gives "00:-30".
     */
    public static String getFormatTime(int timeOffset) {
        int hour = (timeOffset % (24 * 60)) / 60;
        int min = (timeOffset % (24 * 60)) % 60;
        return String.format("%02d:%02d", hour, min);
    }
}
