/*
 * Shows the stored contacts with per-row selection so the user can delete some of them. init reads
 * the saved contacts from SharedPrefereceContacts into contactBeanList and hands that list to a
 * MySelectedContactsAdapter set to mode 2. A select-all flag is updated both by the adapter's
 * onSelectAll callback and by the bottom select-all control. Deleting asks for confirmation,
 * removes the chosen entries from contactBeanList, saves the shorter list, sends it to the device
 * through the setting driver, notifies DataSyncHelper and closes the screen. The activity
 * registers as a BleInfoCallback in init and unregisters in onDestroy, and its callback methods
 * are empty.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ys.module.dialog.ConfigDialogUtils;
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
import java.util.HashSet;
import java.util.List;

/**
 * 所有联系人选中后的列表
 */
public class MySelectedContactsRemoveActivity extends BaseActivity implements BleInfoCallback {

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.item_contact_select_iv)
    ImageView item_contact_select_iv;
    @BindView(R.id.item_contact_select_tv)
    TextView item_contact_select_tv;
    @BindView(R.id.ref_bottom)
    View ref_bottom;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    private MySelectedContactsAdapter mySelectedContactsAdapter;
    /**
     * The adapter shows this list, and deleting, saving and device sync all work on this same
     * instance, so changes made here are what gets stored and sent.
     */
    private List<ContactEntity> contactBeanList = new ArrayList<>();//电话薄总数
    private HashSet<String> contactSets = new HashSet<>();

    /**
     * Written by the click handler and by the adapter's onSelectAll. It decides which icon and
     * label the select-all control shows, and whether the next tap selects all rows or clears
     * them.
     */
    private boolean isSelectAll = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contacts_remove_list;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.frequent_contacts);
        // 注册所有回调
        BleInfoHelper.addCallBack(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When the adapter reports that selection became all or not-all, such as after rows are
        // ticked one by one, the flag is synced and the select-all control is redrawn to match.
        mySelectedContactsAdapter = new MySelectedContactsAdapter(this, mRecyclerView) {
            @Override
            protected void onSelectAll(final boolean selectAll) {
                MySelectedContactsRemoveActivity.this.isSelectAll = selectAll;
                // Views may only be changed on the UI thread, so the redraw is posted there. run
                // reads the field when it executes rather than the captured argument.
                MySelectedContactsRemoveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MySelectedContactsRemoveActivity.this.isSelectAll) {
                            item_contact_select_iv.setImageResource(R.mipmap.ico_contacts_unselect_all);
                            item_contact_select_tv.setText(R.string.contacts_unselect_all);
                        } else {
                            item_contact_select_iv.setImageResource(R.mipmap.ico_contacts_select_all);
                            item_contact_select_tv.setText(R.string.contacts_select_all);
                        }
                    }
                });
            }
        };
        // A null or empty read leaves contactBeanList empty, so the adapter gets an empty list and
        // shows no rows.
        List<ContactEntity> contactBeans = SharedPrefereceContacts.read();
        if (contactBeans != null && contactBeans.size() > 0) {
            contactBeanList.addAll(contactBeans);
            for (ContactEntity contactEntity : contactBeans) {
                // The key joins name and phone with an underscore, so name Ann and phone 123 give
                // Ann_123. The set keeps each key only once.
                String key = contactEntity.getName() + "_" + contactEntity.getPhone();
                if (!contactSets.contains(key)) {
                    contactSets.add(key);
                }
            }
        }
        mySelectedContactsAdapter.setList(contactBeanList);
        mRecyclerView.setAdapter(mySelectedContactsAdapter);
        mRecyclerView.setLongPressDragEnabled(false); // 关闭长按拖拽
        mRecyclerView.setItemViewSwipeEnabled(false); // 关闭侧滑删除

        // The sort screen passes 1 here. The list is handed over again after the mode is set.
        mySelectedContactsAdapter.setOpsInt(2);
        mySelectedContactsAdapter.setList(contactBeanList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleInfoHelper.removeCallBack(this);
    }

    /**
     * Sends the whole current list to the device, not just the removed entries.
     */
    private void setContact() {
        BasicSetInfo.getInstance().getSettingDriver().sysnContact(contactBeanList);
    }

    /**
     * The select-all row and the delete icon both land here, and the view id picks the branch.
     */
    @OnClick({R.id.item_contact_select, R.id.item_contact_move_iv})
    void click(View view) {
        switch (view.getId()) {
            //全选
            case R.id.item_contact_select:
                // The flag flips before the adapter is told. The icon then offers the opposite
                // action: once all rows are selected it shows unselect all.
                isSelectAll = !isSelectAll;
                mySelectedContactsAdapter.select(isSelectAll);

                if (isSelectAll) {
                    item_contact_select_iv.setImageResource(R.mipmap.ico_contacts_unselect_all);
                    item_contact_select_tv.setText(R.string.contacts_unselect_all);
                } else {
                    item_contact_select_iv.setImageResource(R.mipmap.ico_contacts_select_all);
                    item_contact_select_tv.setText(R.string.contacts_select_all);
                }
                break;
            //删除
            case R.id.item_contact_move_iv:
                deleteContacts();
                break;
        }
    }

    private void deleteContacts() {
        // These are the rows the adapter marks for deletion. A null or empty result shows a hint
        // toast and returns before any dialog opens.
        final List<ContactEntity> contactBeans = mySelectedContactsAdapter.getDeleteList();
        if (null == contactBeans || contactBeans.size() < 1) {
            ToastTool.showNormalLong(this, R.string.at_last_choice_one_contact);
            return;
        }
        // Nothing changes until the right (confirm) button is pressed. Cancel leaves the list,
        // storage and device as they were.
        new ConfigDialogUtils(this).builder().setTitle(R.string.tips_txt).setContent(R.string.sure_delete_contacts)
                .setLeft(R.string.cancel_txt).setRight(R.string.confirm_txt).setRightBack(new ConfigDialogUtils.RightCallBack() {
            @Override
            public void rightBtn(int id) {
                // List.remove(Object) drops the first element equal to each chosen entry. An entry
                // with no match is skipped without error.
                for (ContactEntity bean : contactBeans) {
                    contactBeanList.remove(bean);
                }
                // Order of steps: clear selection, hand back the shortened list, save locally,
                // sync to the device, notify observers, then close.
                mySelectedContactsAdapter.select(false);
                mySelectedContactsAdapter.setList(contactBeanList);
                SharedPrefereceContacts.save(contactBeanList);
                setContact();

                // Same type the sort screen sends after saving.
                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_CONTACTS);
                finish();
            }
        }).show();
    }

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
