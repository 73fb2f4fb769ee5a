/*
 * Shows DayOxEntity rows in a RecyclerView, one item per entry with its time text and count.
 * onCreateViewHolder inflates a shared child layout into a ViewHolder, whose views ButterKnife
 * binds in its constructor. onBindViewHolder then fills those views from the base adapter's mList
 * at the given position.
 */
package com.mitario.bracelet.home.history.ox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.adapter.BaseRecylerAdapter;
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;

public class DayOxListAdapter extends BaseRecylerAdapter<DayOxEntity> {
    public DayOxListAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent,R.layout.hr_blood_group_item_child));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DayOxEntity dayOxEntity = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Shows the text from index 10 onward, so getTime() must return at least ten characters or
        // substring throws.
        viewHolder.hrBloodTimeTv.setText(dayOxEntity.getTime().substring(10));
        // Appending "" turns the count into its decimal string, because a bare int would be taken
        // by setText as a string resource id.
        viewHolder.hrBloodDataTv.setText(dayOxEntity.getCount()+"");
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_child_hr_datetime_tv)
        TextView hrBloodTimeTv;
        @BindView(R.id.item_child_hr_data_tv)
        TextView hrBloodDataTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
