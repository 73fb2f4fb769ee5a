/*
 * Lists temperature readings grouped by day, using the shared parent and child layouts. Type 1
 * items are header rows with the entity's date string. Other items are reading rows whose count
 * passes through UnitUtils.getTemp before display, plus a unit label that UnitUtils.setTextValue
 * fills. The item type chooses the layout, the base adapter inflates it, and TempHolder binds that
 * layout's views for bindView. Taps on reading rows go to the overridable onChildItemClick hook.
 */
package com.mitario.bracelet.home.fragment.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.utils.UnitUtils;

public class TempGroupAdapter extends BaseGroupAdapter<TempGroupAdapter.TempItem>{
    /**
     * Both are layout ids and serve as view types; the base adapter inflates the one
     * loadItemViewType returns.
     */
    static final int VIEW_PARENT  = R.layout.hr_blood_group_item_parent;
    static final int VIEW_CHILD = R.layout.hr_blood_group_item_child;


    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        TempHolder tempHolder= (TempHolder) holder;
        TempItem tempItem = mListItems.get(position);
        LogUtils.e("tempHolder==>"+tempHolder.toString());
        LogUtils.e("tempItem==>"+tempItem.toString());
        // Each view write is null-checked because a holder only holds views from its own layout.
        // Each branch blanks the other layout's text fields so recycled holders show nothing
        // stale.
        if (tempItem.getType()==1) {
            if (tempHolder.parentDateTv != null) {
                tempHolder.parentDateTv.setText(tempItem.getDayTempEntity().getDateStr());
            }
            if (tempHolder.childHrTv != null) {
                tempHolder.childHrTv.setText("");
            }
            if (tempHolder.childDatetimeTv != null) {
                tempHolder.childDatetimeTv.setText("");
            }
        }else {
            if (tempHolder.parentDateTv != null) {
                tempHolder.parentDateTv.setText("");
            }
            if (tempHolder.childHrTv != null) {
                // The stored count is passed through UnitUtils.getTemp before display instead of
                // being shown raw, and appending an empty string turns the result into text.
                tempHolder.childHrTv.setText(UnitUtils.getTemp(tempItem.getDayTempEntity().getCount()) + "");
            }
            if (tempHolder.childDatetimeTv != null) {
                // The displayed time starts at index 10 of the time string, so a 16-character
                // value shows its last six characters. Shorter strings throw.
                tempHolder.childDatetimeTv.setText(tempItem.getDayTempEntity().getTime().substring(10));
            }
            // The unit label is found only for reading rows. It is made visible here and its text
            // is left to UnitUtils.setTextValue, so the value and the label both come from
            // UnitUtils.
            if (tempHolder.childHrUnitTv != null) {
                tempHolder.childHrUnitTv.setVisibility(View.VISIBLE);
                UnitUtils.setTextValue(tempHolder.childHrUnitTv);
            }
            // The listener captures this bind's item and position. Headers get none, and a header
            // holder is never reused for a reading row.
            tempHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildItemClick(tempItem,position);
                }
            });
        }

    }

    @Override
    protected int loadItemViewType(int position) {
        // Uses the same type-1 test as bindView, so the inflated layout and the branch that fills
        // it agree.
        if (mListItems.get(position).getType() == 1) {
            return VIEW_PARENT;
        }else {
            return VIEW_CHILD;
        }
    }

    @Override
    protected RecyclerView.ViewHolder instanceHolder(View inflate, int viewType) {
       return new TempHolder(inflate,viewType);
    }



    /**
     * Empty hook called when a reading row is tapped; override it to respond.
     */
    protected void onChildItemClick(TempItem item, int position) {
    }

    public static class TempItem extends BaseListItem {
        private DayTempEntity dayTempEntity;

        public TempItem(int type) {
            super(type);
        }

        public TempItem(int type, DayTempEntity dayTempEntity) {
            super(type);
            this.dayTempEntity = dayTempEntity;
        }

        public DayTempEntity getDayTempEntity() {
            return dayTempEntity;
        }

        public void setDayTempEntity(DayTempEntity dayTempEntity) {
            this.dayTempEntity = dayTempEntity;
        }

        @Override
        public String toString() {
            return "TempItem{" +
                    "dayTempEntity=" + dayTempEntity +
                    "} " + super.toString();
        }
    }

    private static class TempHolder extends RecyclerView.ViewHolder{
        private TextView parentDateTv,childDatetimeTv,childHrTv;
        /**
         * Holds the unit label; it exists only in child holders and stays null in header holders.
         */
        private TextView childHrUnitTv;
        int viewType;

        public TempHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Only the views of the chosen layout are resolved, and the rest stay null for
            // bindView's checks.
            if (viewType == VIEW_PARENT) {
                parentDateTv = itemView.findViewById(R.id.item_hr_parent_date_tv);
            } else {
                childDatetimeTv = itemView.findViewById(R.id.item_child_hr_datetime_tv);
                childHrTv = itemView.findViewById(R.id.item_child_hr_data_tv);
                childHrUnitTv = itemView.findViewById(R.id.item_child_hr_unit_tv);
            }
        }
    }



}
