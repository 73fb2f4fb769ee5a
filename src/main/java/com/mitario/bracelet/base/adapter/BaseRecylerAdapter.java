/*
 * Items live in mList, which setList, addItem and clear change together with the matching notify
 * call. Subclasses create rows with createView and bind them, and this onBindViewHolder wires each
 * row's tap to the listener. The tap reads the row's position when it happens, so taps after
 * inserts or removals report the item now at that row.
 */
package com.mitario.bracelet.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitario.bracelet.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter holding its items; a tap on a row reaches the OnItemClickListener.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Object itemData, int position);
    }

    protected BaseActivity mActivity;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecylerAdapter(BaseActivity act) {
        this.mActivity = act;
    }

    protected View createView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is read at tap time, not captured at bind time; NO_POSITION, as for a row
        // being removed, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, mList.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies into the adapter's own list, so later changes to the argument do not show until
     * setList is called again.
     */
    public void setList(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    public void addItem(T item) {
        mList.add(item);
        // Only the new last row is notified; for example, adding a third item notifies position 2.
        notifyItemInserted(mList.size() - 1);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
