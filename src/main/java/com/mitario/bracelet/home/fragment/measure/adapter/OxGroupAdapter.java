/*
 * Lists SpO2 readings grouped by day. Header items show the entity's date string, and reading
 * items show a count and the tail of a time string. The layout is chosen from the item type in
 * loadItemViewType and inflated by the base adapter. OxHolder resolves only that layout's views,
 * and bindView writes to whichever are non-null. Reading rows forward taps to onChildItemClick,
 * which does nothing unless a subclass overrides it.
 */
package com.mitario.bracelet.home.fragment.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;

/**
 * Type 1 items are day headers and any other type is an SpO2 row. Both use the same parent and
 * child layouts as the other group adapters.
 */
public class OxGroupAdapter extends BaseGroupAdapter<OxGroupAdapter.OxItem>{



    /**
     * Layout resource ids used directly as view types; the base adapter inflates the returned id.
     */
    static final int VIEW_PARENT  = R.layout.hr_blood_group_item_parent;
    static final int VIEW_CHILD = R.layout.hr_blood_group_item_child;


    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        OxHolder oxHolder= (OxHolder) holder;
        OxItem oxItem = mListItems.get(position);
        LogUtils.e("oxHolder==>"+oxHolder.toString());
        LogUtils.e("OxItem==>"+oxItem.toString());
        // Views are null-checked because each holder holds only one layout's views. Blanking the
        // other layout's fields keeps a reused holder from showing text from an earlier item.
        if (oxItem.getType()==1) {
            if (oxHolder.parentDateTv != null) {
                oxHolder.parentDateTv.setText(oxItem.getDayOxEntity().getDateStr());
            }
            if (oxHolder.childHrTv != null) {
                oxHolder.childHrTv.setText("");
            }
            if (oxHolder.childDatetimeTv != null) {
                oxHolder.childDatetimeTv.setText("");
            }
        }else {
            if (oxHolder.parentDateTv != null) {
                oxHolder.parentDateTv.setText("");
            }
            if (oxHolder.childHrTv != null) {
                // The count is turned into text by appending an empty string, so 97 shows as "97".
                oxHolder.childHrTv.setText(oxItem.getDayOxEntity().getCount() + "");
            }
            if (oxHolder.childDatetimeTv != null) {
                // The time shown starts at index 10 of the time string; a 16-character value
                // leaves six characters. Strings shorter than ten characters throw.
                oxHolder.childDatetimeTv.setText(oxItem.getDayOxEntity().getTime().substring(10));
            }
            // Only reading rows get a listener, and it captures the item and position of this
            // bind. Header holders never receive one, because they are reused only for headers.
            oxHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildItemClick(oxItem,position);
                }
            });
        }

    }

    @Override
    protected int loadItemViewType(int position) {
        // Must stay in step with the type-1 branch in bindView; otherwise a row would get a layout
        // whose views the branch does not fill.
        if (mListItems.get(position).getType() == 1) {
            return VIEW_PARENT;
        }else {
            return VIEW_CHILD;
        }
    }

    @Override
    protected RecyclerView.ViewHolder instanceHolder(View inflate, int viewType) {
       return new OxHolder(inflate,viewType);
    }



    /**
     * Empty hook for reading-row taps; a subclass overrides it to handle the item.
     */
    protected void onChildItemClick(OxItem item, int position) {
    }

    public static class OxItem extends BaseListItem {
        private DayOxEntity dayOxEntity;

        public OxItem(int type) {
            super(type);
        }

        public OxItem(int type, DayOxEntity dayOxEntity) {
            super(type);
            this.dayOxEntity = dayOxEntity;
        }

        public DayOxEntity getDayOxEntity() {
            return dayOxEntity;
        }

        public void setDayOxEntity(DayOxEntity dayOxEntity) {
            this.dayOxEntity = dayOxEntity;
        }

        @Override
        public String toString() {
            return "OxItem{" +
                    "dayOxEntity=" + dayOxEntity +
                    "} " + super.toString();
        }
    }

    private static class OxHolder extends RecyclerView.ViewHolder{
        private TextView parentDateTv,childDatetimeTv,childHrTv;
        int viewType;

        public OxHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Finds only the views present in the inflated layout; the rest stay null, which
            // bindView checks for.
            if (viewType == VIEW_PARENT) {
                parentDateTv = itemView.findViewById(R.id.item_hr_parent_date_tv);
            } else {
                childDatetimeTv = itemView.findViewById(R.id.item_child_hr_datetime_tv);
                childHrTv = itemView.findViewById(R.id.item_child_hr_data_tv);
            }
        }
    }



}
