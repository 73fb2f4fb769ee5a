/*
 * Adapter for the scan list that shows each BleDevice's name, MAC and RSSI in a drives_item row.
 * Besides normal binding it records which holder was last bound at each position, so updateRssi
 * can change one row's RSSI text directly without rebinding it. mList, inherited from
 * BaseRecylerAdapter, holds the devices that BleScannerActivity adds or replaces.
 */
package com.mitario.bracelet.function.connect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.yykjble.ble.device.BleDevice;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.adapter.BaseRecylerAdapter;

import java.util.HashMap;
import java.util.Map;

public class BleScannerAdapter extends BaseRecylerAdapter<BleDevice> {

    /**
     * Filled in onBindViewHolder and read by updateRssi; it holds the holder last bound at each
     * position. A holder rebound at a new position is dropped from its old one.
     */
    public Map<Integer,ViewHolder> holderMap=new HashMap<>();

    public BleScannerAdapter(BaseActivity act) {
        super(act);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same drives_item layout, and every holder is this class's ViewHolder,
        // so the cast in onBindViewHolder holds.
        return new ViewHolder(createView(parent, R.layout.drives_item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        holderMap.values().remove(viewHolder);
        holderMap.put(position,viewHolder);
        BleDevice item = mList.get(position);
        // String concatenation turns the name into text, so a device with a null name shows as
        // "null".
        viewHolder.tv_device_name.setText(""+item.getName());
        viewHolder.tv_device_address.setText(item.getMac());
        viewHolder.tv_device_rssi.setText(""+item.getRssi());
    }

    /**
     * Changes only the visible text: the caller must already have updated mList, as onScan does.
     * Nothing happens when no holder is recorded for that position.
     */
    public void updateRssi(int position,int rssi){
        ViewHolder viewHolder = holderMap.get(position);
        if (viewHolder!=null){
            viewHolder.tv_device_rssi.setText(""+rssi);
        }
    }

    /**
     * Its three TextViews are bound by ButterKnife in the constructor, before onBindViewHolder
     * ever uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView tv_device_name;
        @BindView(R.id.rssi)
        TextView tv_device_rssi;
        @BindView(R.id.adress)
        TextView tv_device_address;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
