/*
 * Backs a debug RecyclerView list of minute-by-minute sleep records grouped by day. mListItems
 * mixes header items of type 1, which carry a date and a record count, with record items of any
 * other type, which carry one DayMinuteSleepEntity. loadItemViewType maps each item's type to one
 * of two layout ids. instanceHolder builds a SleepHolder that looks up only the views of that
 * layout, and bindView fills in whichever of those views exist.
 */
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
     * The view-type values are the layout resource ids themselves, so SleepHolder can compare the
     * view type it receives against these constants.
     */
    static final int VIEW_PARENT = R.layout.debug_detail_group_item_parent;
    static final int VIEW_CHILD = R.layout.debug_detail_group_item_child;

    /**
     * One list row. A header uses date and dataCount; a record uses the entity and date. Fields a
     * row kind does not use stay null or zero.
     */
    public static class SleepItem extends BaseListItem {

        private DayMinuteSleepEntity dayMinuteSleepEntity;
        private String date;
        /**
         * Number of records under a header date, shown in brackets after the date.
         */
        private int dataCount;

        public SleepItem(int type) {
            super(type);
        }

        /**
         * Record rows need this constructor, because bindView reads the entity's mode and
         * timeOffset and would throw NullPointerException on a record row with no entity.
         */
        public SleepItem(int type, DayMinuteSleepEntity dayMinuteSleepEntity) {
            super(type);
            this.dayMinuteSleepEntity = dayMinuteSleepEntity;
        }

        public DayMinuteSleepEntity getDayMinuteSleepEntity() {
            return dayMinuteSleepEntity;
        }

        public void setDayMinuteSleepEntity(DayMinuteSleepEntity dayMinuteSleepEntity) {
            this.dayMinuteSleepEntity = dayMinuteSleepEntity;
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
                    "dayMinuteSleepEntity=" + dayMinuteSleepEntity +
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
        // Only type 1 is a header; every other type value is treated as a record row.
        if (mListItems.get(position).getType() == 1) {
            return VIEW_PARENT;
        } else {
            return VIEW_CHILD;
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because instanceHolder creates only SleepHolder instances.
        SleepHolder sleepHolder = (SleepHolder) holder;
        final SleepItem sleepItem = mListItems.get(position);
        LogUtils.e("sleepHolder==>" + sleepHolder.toString());
        LogUtils.e("sleepItem==>" + sleepItem.toString());
        // Each branch blanks the views of the other row kind. The holder only looked up views for
        // its own layout, so those fields are null and the null checks skip them.
        if (sleepItem.getType() == 1) {
            if (sleepHolder.parentDateTv != null) {
                sleepHolder.parentDateTv.setText(sleepItem.getDate() + "（" + sleepItem.getDataCount() + "条)");
            }
            if (sleepHolder.childHrTv != null) {
                sleepHolder.childHrTv.setText("");
            }
            if (sleepHolder.childDatetimeTv != null) {
                sleepHolder.childDatetimeTv.setText("");
            }
        } else {
            if (sleepHolder.parentDateTv != null) {
                sleepHolder.parentDateTv.setText("");
            }
            if (sleepHolder.childHrTv != null) {
                StringBuilder builder = new StringBuilder();
                // The mode number is always shown. Modes 1, 2 and 3 also get a text label after
                // the arrow; any other mode shows the number with nothing after it.
                int mode = sleepItem.getDayMinuteSleepEntity().getMode();
                builder.append("模式:(").append(mode).append(")--->");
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
                sleepHolder.childHrTv.setText(builder.toString());
            }
            if (sleepHolder.childDatetimeTv != null) {
                // The date comes from the item and the clock time from the entity's minute offset,
                // so an offset of 90 shows as the date followed by "01:30".
                sleepHolder.childDatetimeTv.setText(sleepItem.getDate() + " " + getFormatTime(sleepItem.getDayMinuteSleepEntity().getTimeOffset()));
            }
        }
    }

    /**
     * Which view fields get set depends on the viewType passed in; the fields of the other layout
     * stay null for the holder's whole life.
     */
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
     * Turns a minute count into an HH:mm string, wrapping at one day. For 1530: 1530 % 1440 = 90,
     * 90 / 60 = 1 hour and 90 % 60 = 30 minutes, giving "01:30".
     */
    public static String getFormatTime(int timeOffset) {
        int hour = (timeOffset % (24 * 60)) / 60;
        int min = (timeOffset % (24 * 60)) % 60;
        return String.format("%02d:%02d", hour, min);
    }
}
