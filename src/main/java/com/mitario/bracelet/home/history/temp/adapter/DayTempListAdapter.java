/*
 * Each row takes its DayTempEntity from mList by position; the holder's three text views are bound
 * in its constructor from the shared hr_blood_group_item_child layout. Binding writes the time
 * from index 10 on, the value UnitUtils.getTemp gives for the entry's count, and lets
 * UnitUtils.setTextValue fill the unit view.
 */
package com.mitario.bracelet.home.history.temp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.adapter.BaseRecylerAdapter;
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.utils.UnitUtils;

/**
 * Adapter for one day's temperature rows: the time part of each entry and its value in the
 * selected unit (℃ or °F).
 */
public class DayTempListAdapter extends BaseRecylerAdapter<DayTempEntity> {

    public DayTempListAdapter(BaseActivity context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.hr_blood_group_item_child));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DayTempEntity dayTempEntity = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Drops the first ten characters, so a 16-character time keeps its last six; a time
        // shorter than ten characters makes substring throw.
        viewHolder.hrBloodTimeTv.setText(dayTempEntity.getTime().substring(10));
        // Appending to "" yields a String, so the CharSequence overload of setText runs; an int
        // passed alone would go to setText(int) and be read as a resource id.
        viewHolder.hrBloodDataTv.setText(UnitUtils.getTemp(dayTempEntity.getCount()) + "");
        viewHolder.hrBloodUnitTv.setVisibility(View.VISIBLE);
        UnitUtils.setTextValue(viewHolder.hrBloodUnitTv);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_child_hr_datetime_tv)
        TextView hrBloodTimeTv;
        @BindView(R.id.item_child_hr_data_tv)
        TextView hrBloodDataTv;
        @BindView(R.id.item_child_hr_unit_tv)
        TextView hrBloodUnitTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
