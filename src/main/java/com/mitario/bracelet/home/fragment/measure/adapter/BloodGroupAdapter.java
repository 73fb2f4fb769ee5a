/*
 * Lists blood-pressure readings grouped by day. Type 1 items become a header row showing a date,
 * and every other type becomes a row with high/low pressure and a time. loadItemViewType maps the
 * item type to one of two layouts, and the base adapter inflates it. BloodHolder then finds only
 * the views that layout contains, and bindView fills whichever of them exist. Tapping a reading
 * row calls onChildItemClick, an empty hook a subclass can override.
 */
package com.mitario.bracelet.home.fragment.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;

public class BloodGroupAdapter extends BaseGroupAdapter<BloodGroupAdapter.BloodItem>{



    /**
     * Both constants are layout resource ids that also serve as view types, which the base adapter
     * inflates as given.
     */
    static final int VIEW_PARENT  = R.layout.hr_blood_group_item_parent;
    static final int VIEW_CHILD = R.layout.hr_blood_group_item_child;


    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        BloodHolder bloodHolder= (BloodHolder) holder;
        BloodItem bloodItem = mListItems.get(position);
        LogUtils.e("bloodHolder==>"+bloodHolder.toString());
        LogUtils.e("bloodItem==>"+bloodItem.toString());
        // Every view is null-checked because a holder only holds the views of the layout it was
        // built for. The header branch blanks the child fields and the row branch blanks the
        // header field, so nothing from a recycled item shows through.
        if (bloodItem.getType()==1) {
            if (bloodHolder.parentDateTv != null) {
                // The header keeps the first ten characters of the timestamp string, and the
                // reading row keeps the rest. For a 16-character string, the header shows
                // characters 0–9 and the row shows characters 10–15. A string shorter than ten
                // characters throws here.
                bloodHolder.parentDateTv.setText(bloodItem.getDayBloodEntity().getDateTimeStr().substring(0,10));
            }
            if (bloodHolder.childHrTv != null) {
                bloodHolder.childHrTv.setText("");
            }
            if (bloodHolder.childDatetimeTv != null) {
                bloodHolder.childDatetimeTv.setText("");
            }
        }else {
            if (bloodHolder.parentDateTv != null) {
                bloodHolder.parentDateTv.setText("");
            }
            if (bloodHolder.childHrTv != null) {
                // High and low pressure are joined by a slash, so 120 and 80 display as 120/80.
                bloodHolder.childHrTv.setText(bloodItem.getDayBloodEntity().getBpH() + "/" + bloodItem.getDayBloodEntity().getBpL());
            }
            if (bloodHolder.childDatetimeTv != null) {
                bloodHolder.childDatetimeTv.setText(bloodItem.getDayBloodEntity().getDateTimeStr().substring(10));
            }
            // The listener captures this bind's item and position. Header rows get no listener,
            // and because holders are reused only within one view type, a header never inherits
            // one.
            bloodHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildItemClick(bloodItem,position);
                }
            });
        }

    }

    @Override
    protected int loadItemViewType(int position) {
        // This must agree with the type test in bindView, since the two together decide which
        // layout a row gets and which fields are filled.
        if (mListItems.get(position).getType() == 1) {
            return VIEW_PARENT;
        }else {
            return VIEW_CHILD;
        }
    }

    @Override
    protected RecyclerView.ViewHolder instanceHolder(View inflate, int viewType) {
       return new BloodHolder(inflate,viewType);
    }



    /**
     * Empty hook called when a reading row is tapped; a subclass overrides it to respond.
     */
    protected void onChildItemClick(BloodItem item, int position) {
    }

    public static class BloodItem extends BaseListItem {
        private DayBloodEntity dayBloodEntity;

        public BloodItem(int type) {
            super(type);
        }

        public BloodItem(int type, DayBloodEntity dayBloodEntity) {
            super(type);
            this.dayBloodEntity = dayBloodEntity;
        }

        public DayBloodEntity getDayBloodEntity() {
            return dayBloodEntity;
        }

        public void setDayBloodEntity(DayBloodEntity dayBloodEntity) {
            this.dayBloodEntity = dayBloodEntity;
        }

        @Override
        public String toString() {
            return "BloodItem{" +
                    "dayBloodEntity=" + dayBloodEntity +
                    "} " + super.toString();
        }
    }

    private static class BloodHolder extends RecyclerView.ViewHolder{
        private TextView parentDateTv,childDatetimeTv,childHrTv;
        int viewType;

        public BloodHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Only the views of the inflated layout are looked up, and the rest stay null for
            // bindView's checks.
            if (viewType == VIEW_PARENT) {
                parentDateTv = itemView.findViewById(R.id.item_hr_parent_date_tv);
            } else {
                childDatetimeTv = itemView.findViewById(R.id.item_child_hr_datetime_tv);
                childHrTv = itemView.findViewById(R.id.item_child_hr_data_tv);
            }
        }
    }



}
