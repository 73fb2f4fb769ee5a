/*
 * Shows a list of daily heart-rate entries, one row per entry, with a time label and a count
 * label. Each row is inflated from one layout, and the holder fills its two text fields through
 * view binding in its constructor.
 */
package com.mitario.bracelet.home.history.hr.adapter;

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
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;

public class DayHrListAdapter extends BaseRecylerAdapter<DayHrEntity> {

    public DayHrListAdapter(BaseActivity context) {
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
        // mList comes from the base adapter, and position must lie within it.
        DayHrEntity dayHrEntity = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Keeps the characters from index 10 onward, so the time string must be at least 10 long.
        // A string of exactly 10 gives an empty label, and a shorter one throws
        // StringIndexOutOfBoundsException.
        viewHolder.hrBloodTimeTv.setText(dayHrEntity.getTime().substring(10));
        // Concatenating with an empty string turns the count into a string for setText.
        viewHolder.hrBloodDataTv.setText(""+dayHrEntity.getCount());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_child_hr_datetime_tv)
        TextView hrBloodTimeTv;
        @BindView(R.id.item_child_hr_data_tv)
        TextView hrBloodDataTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens here, so both text fields are ready before onBindViewHolder uses
            // them.
            ButterKnife.bind(this,itemView);
        }
    }
}
