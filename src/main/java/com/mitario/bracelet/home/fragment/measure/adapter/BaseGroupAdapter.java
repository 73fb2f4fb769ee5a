/*
 * Provides the shared RecyclerView plumbing for the grouped measurement lists. A subclass returns
 * a layout resource id as each row's view type, and the base class inflates that layout. The
 * subclass then wraps the inflated view in its own holder and fills it. Binding and view-type
 * lookup are forwarded to the subclass, and all rows come from one list that setListItems replaces
 * as a whole.
 */
package com.mitario.bracelet.home.fragment.measure.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGroupAdapter<T extends BaseGroupAdapter.BaseListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mListItems = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is inflated directly as a layout id, so loadItemViewType must return a
        // layout resource, not a small index. Passing attachToRoot false leaves attaching the row
        // to RecyclerView.
        return instanceHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    protected abstract RecyclerView.ViewHolder instanceHolder(View inflate, int viewType);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }
    protected abstract void bindView(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return loadItemViewType(position);
    }

    protected abstract int loadItemViewType(int position);

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    /**
     * Copies the given elements into the adapter's own list, then redraws every row. Later edits
     * to the caller's list show only after another call.
     */
    public void setListItems(List<T> listItems) {
        mListItems.clear();
        mListItems.addAll(listItems);
       notifyDataSetChanged();
    }

    /**
     * The type is the item's only state. The subclasses treat 1 as a day header and any other
     * value as a measurement row.
     */
    public static class BaseListItem<T> {
        private int type;

        public BaseListItem(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "BaseListItem{" +
                    "type=" + type +
                    '}';
        }
    }


}
