/*
 * Lists a day's DayBloodEntity records: each row inflates hr_blood_group_item_child, binds its two
 * text views through ButterKnife, and is filled from mList at the row's position with the time
 * part of the date-time string and the getBpH/getBpL values.
 */
package com.mitario.bracelet.home.history.blood.adapter;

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
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;

public class DayBloodListAdapter extends BaseRecylerAdapter<DayBloodEntity> {

    public DayBloodListAdapter(BaseActivity context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(createView(viewGroup, R.layout.hr_blood_group_item_child));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // substring(10) below needs a date-time string of at least 10 characters; one of exactly
        // 10 leaves the time view empty.
        DayBloodEntity bloodEntity = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // show only the part of the date-time string after the first 10 characters
        viewHolder.hrBloodTimeTv.setText(bloodEntity.getDateTimeStr().substring(10));
        // getBpH() and getBpL() are joined with a slash, so 120 and 80 display as 120/80.
        viewHolder.hrBloodDataTv.setText(bloodEntity.getBpH() + "/" + bloodEntity.getBpL());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_child_hr_datetime_tv)
        TextView hrBloodTimeTv;
        @BindView(R.id.item_child_hr_data_tv)
        TextView hrBloodDataTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means each holder looks up its views once, when created,
            // not on every bind.
            ButterKnife.bind(this, itemView);
        }

    }
}
