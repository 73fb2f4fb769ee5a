/*
 * Lets the user reorder the stored contacts and push the new order to the device. init loads the
 * saved list into contactBeanList, hands it to a MySelectedContactsAdapter set to mode 1, and adds
 * a move listener that swaps entries in that same list while rows are dragged. The title bar's
 * right button sends the reordered list through the setting driver, saves it, notifies
 * DataSyncHelper, shows a toast and closes. Leaving any other way does not save, so the stored
 * order stays as it was. The activity registers as a BleInfoCallback in init and unregisters in
 * onDestroy, and those callbacks are empty.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.ys.module.toast.ToastTool;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.ContactEntity;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.sharedpreferences.SharedPrefereceContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 所有联系人选中后的排序列表
 */
public class MySelectedContactsSortActivity extends BaseActivity implements BleInfoCallback {

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.ref_bottom)
    View ref_bottom;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    private MySelectedContactsAdapter mySelectedContactsAdapter;
    /**
     * Holds the order being edited. Drag swaps change it in place, and the save button writes it
     * out.
     */
    private List<ContactEntity> contactBeanList = new ArrayList<>();//电话薄总数
    private HashSet<String> contactSets = new HashSet<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contacts_list;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.frequent_contacts_sort);
        // 注册所有回调
        BleInfoHelper.addCallBack(this);

        tb_title.setRightImage(R.mipmap.ico_config);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View v) {
                // Steps run in this order: send the current order to the device, store it locally,
                // notify observers, then show the toast and close.
                setContact();
                SharedPrefereceContacts.save(contactBeanList);

                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_CONTACTS);

                ToastTool.showNormalShort(MySelectedContactsSortActivity.this, R.string.contact_sort_finish);
                finish();
            }
        });
        // The bottom bar is hidden while sorting.
        ref_bottom.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mySelectedContactsAdapter = new MySelectedContactsAdapter(this, mRecyclerView);
        List<ContactEntity> contactBeans = SharedPrefereceContacts.read();
        if (contactBeans != null && contactBeans.size() > 0) {
            contactBeanList.addAll(contactBeans);
            for (ContactEntity contactEntity : contactBeans) {
                String key = contactEntity.getName() + "_" + contactEntity.getPhone();
                if (!contactSets.contains(key)) {
                    contactSets.add(key);
                }
            }
        }
        mySelectedContactsAdapter.setList(contactBeanList);

        mRecyclerView.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        mRecyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);// 监听拖拽和侧滑删除，更改Item的状态。
        mRecyclerView.setAdapter(mySelectedContactsAdapter);
        // Long-press drag and swipe-to-dismiss are both turned off on this list.
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setItemViewSwipeEnabled(false);

        mySelectedContactsAdapter.setOpsInt(1);
        mySelectedContactsAdapter.setList(contactBeanList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleInfoHelper.removeCallBack(this);
    }

    private void setContact() {
        BasicSetInfo.getInstance().getSettingDriver().sysnContact(contactBeanList);
    }

    /**
     * When the drag and drop state changes.
     */
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only the drag state is handled here. Other states leave the row background
            // unchanged.
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                // Mark the selected item..
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(MySelectedContactsSortActivity.this, R.color.white));
            }
        }
    };

    /**
     * When an item is dragged over another, swap them.
     */
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                // 不是同一种类型的ViewHolder不可以拖拽。
                return false;
            }
            // Swap the data and move the item.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // Each call swaps only the two rows involved: moving from 0 to 1 on A, B, C gives B,
            // A, C. Updating the list and the adapter together keeps the saved order the same as
            // the order on screen.
            Collections.swap(contactBeanList, fromPosition, toPosition);
            mySelectedContactsAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        // Swipe dismiss is turned off, so nothing is removed here.
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        }
    };

    @Override
    public void callUserUpdate() {
    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {
    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {
    }

    @Override
    public void settingInfo(int type) {
    }
}
