// Stand-in for chezi008 libcontacts' ContactAdapter: rows of name, number and a check box; a tap toggles selection up to the maximum.
package com.chezi008.libcontacts.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chezi008.libcontacts.bean.ContactBean;
import com.chezi008.libcontacts.listener.ContactListener;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {

    public interface OnOutOfMaxSelectCallback {
        void onOutOfMaxSelect();
    }

    private List<ContactBean> mData = new ArrayList<>();
    private final List<ContactBean> mChoose = new ArrayList<>();
    private boolean mSelectable;
    private int mMaxSelect = Integer.MAX_VALUE;
    private ContactListener<ContactBean> mListener;
    private OnOutOfMaxSelectCallback mOutOfMaxSelectCallback;

    public void setData(List<ContactBean> data, boolean selectable) {
        mData = data;
        mSelectable = selectable;
        mChoose.clear();
        notifyDataSetChanged();
    }

    public void setMaxSelect(int maxSelect) {
        mMaxSelect = maxSelect;
    }

    public void setContactListener(ContactListener<ContactBean> listener) {
        mListener = listener;
    }

    public void setOnOutOfMaxSelectCallback(OnOutOfMaxSelectCallback callback) {
        mOutOfMaxSelectCallback = callback;
    }

    /** The picked contacts, in the order they were picked. */
    public List<ContactBean> getChoose() {
        return new ArrayList<>(mChoose);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(row);
        row.addView(holder.text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(holder.check);
        row.setOnClickListener(v -> onRowClick(holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ContactBean bean = mData.get(position);
        holder.text.setText(bean.getName() + "\n" + bean.getPhone());
        holder.check.setVisibility(mSelectable ? CheckBox.VISIBLE : CheckBox.GONE);
        holder.check.setChecked(mChoose.contains(bean));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void onRowClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ContactBean bean = mData.get(position);
        if (mSelectable) {
            if (mChoose.contains(bean)) {
                mChoose.remove(bean);
            } else if (mChoose.size() >= mMaxSelect) {
                if (mOutOfMaxSelectCallback != null) {
                    mOutOfMaxSelectCallback.onOutOfMaxSelect();
                }
            } else {
                mChoose.add(bean);
            }
            notifyItemChanged(position);
        }
        if (mListener != null) {
            mListener.onItemClick(bean);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final CheckBox check;

        Holder(LinearLayout row) {
            super(row);
            text = new TextView(row.getContext());
            check = new CheckBox(row.getContext());
            // The row takes the taps, so the box only shows the state.
            check.setClickable(false);
            check.setFocusable(false);
        }
    }
}
