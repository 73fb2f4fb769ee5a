/*
 * Lists heart-rate readings grouped by day, using the same two layouts as the other group
 * adapters. Items of type 1 become header rows showing the entity's date string, and all other
 * items become rows showing a count and a time. The item type picks the layout and the base
 * adapter inflates it. HrHolder binds only that layout's views, and bindView fills the ones
 * present. A tap on a reading row goes to the empty onChildItemClick hook.
 */
package com.mitario.bracelet.home.fragment.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;

public class HrGroupAdapter extends BaseGroupAdapter<HrGroupAdapter.HrItem>{



    /**
     * These layout ids are the view types themselves; the base adapter inflates whichever one
     * loadItemViewType returns.
     */
    static final int VIEW_PARENT  = R.layout.hr_blood_group_item_parent;
    static final int VIEW_CHILD = R.layout.hr_blood_group_item_child;


    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        HrHolder hrHolder= (HrHolder) holder;
        HrItem hrItem = mListItems.get(position);
        LogUtils.e("hrHolder==>"+hrHolder.toString());
        LogUtils.e("hrItem==>"+hrItem.toString());
        // The null checks let one holder class serve both layouts. Each branch also clears the
        // other layout's fields, so a recycled holder shows no stale text.
        if (hrItem.getType()==1) {
            if (hrHolder.parentDateTv != null) {
                hrHolder.parentDateTv.setText(hrItem.getDayHrEntity().getDateStr());
            }
            if (hrHolder.childHrTv != null) {
                hrHolder.childHrTv.setText("");
            }
            if (hrHolder.childDatetimeTv != null) {
                hrHolder.childDatetimeTv.setText("");
            }
        }else {
            if (hrHolder.parentDateTv != null) {
                hrHolder.parentDateTv.setText("");
            }
            if (hrHolder.childHrTv != null) {
                // Appending an empty string turns the count into text, for example 72 becomes
                // "72".
                hrHolder.childHrTv.setText(hrItem.getDayHrEntity().getCount() + "");
            }
            if (hrHolder.childDatetimeTv != null) {
                // Only the characters from index 10 onward of the time string are shown, so a
                // 16-character value shows its last six. A string shorter than ten characters
                // throws.
                hrHolder.childDatetimeTv.setText(hrItem.getDayHrEntity().getTime().substring(10));
            }
            // The click captures this bind's item and position. setListItems rebinds every row,
            // which refreshes both.
            hrHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildItemClick(hrItem,position);
                }
            });
        }

    }

    @Override
    protected int loadItemViewType(int position) {
        // Uses the same type-1 test as bindView, so the layout choice and the fields filled always
        // match.
        if (mListItems.get(position).getType() == 1) {
            return VIEW_PARENT;
        }else {
            return VIEW_CHILD;
        }
    }

    @Override
    protected RecyclerView.ViewHolder instanceHolder(View inflate, int viewType) {
       return new HrHolder(inflate,viewType);
    }



    /**
     * Empty hook run on a reading-row tap; override it to act on the tapped item.
     */
    protected void onChildItemClick(HrItem item, int position) {
    }

    public static class HrItem extends BaseListItem {
        private DayHrEntity dayHrEntity;

        public HrItem(int type) {
            super(type);
        }

        public HrItem(int type, DayHrEntity dayHrEntity) {
            super(type);
            this.dayHrEntity = dayHrEntity;
        }

        public DayHrEntity getDayHrEntity() {
            return dayHrEntity;
        }

        public void setDayHrEntity(DayHrEntity dayHrEntity) {
            this.dayHrEntity = dayHrEntity;
        }

        @Override
        public String toString() {
            return "HrItem{" +
                    "dayHrEntity=" + dayHrEntity +
                    "} " + super.toString();
        }
    }

    private static class HrHolder extends RecyclerView.ViewHolder{
        private TextView parentDateTv,childDatetimeTv,childHrTv;
        int viewType;

        public HrHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Looks up only the views of the layout given by viewType, leaving the others null for
            // bindView.
            if (viewType == VIEW_PARENT) {
                parentDateTv = itemView.findViewById(R.id.item_hr_parent_date_tv);
            } else {
                childDatetimeTv = itemView.findViewById(R.id.item_child_hr_datetime_tv);
                childHrTv = itemView.findViewById(R.id.item_child_hr_data_tv);
            }
        }
    }



}
