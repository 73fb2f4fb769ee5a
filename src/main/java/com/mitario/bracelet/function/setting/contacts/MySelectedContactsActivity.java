/*
 * Keeps the on-screen list in step with SharedPrefereceContacts. init and onDataSyncSuccess both
 * read the stored list, trim it to nine, record keys in contactSets, toggle the empty-state box
 * and hand the list to MySelectedContactsAdapter. The add button passes the current count to
 * AllContactsActivity, and its save announces the sync that reloads this list. Listeners are
 * registered with BleInfoHelper and DataSyncHelper in init; onDestroy sends contactBeanList to the
 * device and then removes both.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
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
 * Shows the stored contacts and sends them to the device when the screen is destroyed. It reloads
 * when a contacts sync (TYPE_CONTACTS) is announced.
 */
public class MySelectedContactsActivity extends BaseActivity implements BleInfoCallback,
		DataSyncHelper.DataSyncListener{


	@BindView(R.id.swipeRecyclerView)
	SwipeRecyclerView mRecyclerView;
	@BindView(R.id.tb_title)
	TitleBar tb_title;

	@BindView(R.id.no_hb_tip_box)
	View no_hb_tip_box;

	/**
	 * The same list instance is given to the adapter through setList, and each reload clears and
	 * refills it.
	 */
	private List<ContactEntity> contactBeanList = new ArrayList<>();
	/**
	 * Holds name_phone keys of loaded contacts; this class adds keys but never removes them.
	 */
	private HashSet<String> contactSets = new HashSet<>();
	private MySelectedContactsAdapter mySelectedContactsAdapter;

	@Override
	protected int setLayoutId()
	{
		return R.layout.activity_contacts_list;
	}

	@Override
	protected void init()
	{
		tb_title.setTitle(R.string.frequent_contacts);
		// Paired with removeCallBack in onDestroy; all the BleInfoCallback methods below are
		// empty.
		BleInfoHelper.addCallBack(this);

		// The right button has an empty handler, so tapping it does nothing.
		tb_title.setRightCallback(new TitleBar.RightCallback()
		{
			@Override
			public void rightClick(View view)
			{
			}
		});

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mySelectedContactsAdapter = new MySelectedContactsAdapter(this, mRecyclerView);

		List<ContactEntity> sharedList = SharedPrefereceContacts.read();
		contactBeanList.clear();
		if(sharedList!=null && sharedList.size()>0){
			// A stored list longer than nine loses its last entry: ten stored contacts become
			// nine.
			if(sharedList.size()>9){
				sharedList.remove(sharedList.size()-1);
			}
			contactBeanList.addAll(sharedList);
			for(ContactEntity entity:sharedList){
				String key = entity.getName()+"_"+entity.getPhone();
				if(!contactSets.contains(key)){
					contactSets.add(key);
				}
			}
			// The empty-state box is hidden when at least one contact is loaded, and shown when
			// the stored list is null or empty.
			no_hb_tip_box.setVisibility(View.GONE);
		}else{
			no_hb_tip_box.setVisibility(View.VISIBLE);
		}
		mySelectedContactsAdapter.setList(contactBeanList);
		mRecyclerView.setAdapter(mySelectedContactsAdapter);
		mRecyclerView.setLongPressDragEnabled(false);//不开启长按拖拽
		mRecyclerView.setItemViewSwipeEnabled(false);//不开启滑动删除


		// Paired with unRegisterListener in onDestroy so no sync callbacks reach a destroyed
		// screen.
		DataSyncHelper.getInstance().registerListener(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Each time the screen is destroyed, the list as it stands is sent to the device before
		// both listeners are removed.
		setContact();
		BleInfoHelper.removeCallBack(this);
		DataSyncHelper.getInstance().unRegisterListener(this);
	}

	private void setContact()
	{
		BasicSetInfo.getInstance().getSettingDriver().sysnContact(contactBeanList);
	}


	@Override
	public void settingInfo(int type)
	{

	}

	@Override
	public void callDeviceContro(DeviceContro deviceContro)
	{

	}

	@Override
	public void callSettingSuccess(SettingSuccess settingSuccess, boolean success)
	{

	}

	@Override
	public void callUserUpdate()
	{

	}

	@Override
	public void callAlarmclock(List<AlarmClockBean> list)
	{

	}

	/**
	 * Handles the three buttons whose click listeners are set by the binding class.
	 */
	@OnClick({R.id.item_contact_add,R.id.item_contact_sort,R.id.item_contact_move})
	void click(View v){
		switch (v.getId()){
			case R.id.item_contact_move:
				showActivity(MySelectedContactsRemoveActivity.class);
				break;
			case R.id.item_contact_sort:
				showActivity(MySelectedContactsSortActivity.class);
				break;
			case R.id.item_contact_add:
				// With nine stored the picker is not opened; with 7 stored it receives count 7 and
				// allows 2 picks.
				if (contactBeanList.size()<9){
					Intent intent = new Intent(this,AllContactsActivity.class);
					intent.putExtra("count",contactBeanList.size());
					// The picker saves and announces TYPE_CONTACTS, and the list is then refreshed
					// through onDataSyncSuccess.
					startActivityForResult(intent, 100);
				}else{
					ToastTool.showNormalLong(this, R.string.max_select_contact);
				}
				break;
		}
	}

	@Override
	public void onDataSyncSuccess(int dataType)
	{
		// Only TYPE_CONTACTS is handled; other sync types are ignored.
		switch (dataType){
			case DataSyncHelper.TYPE_CONTACTS:
				// Repeats init's reload on the UI thread because it changes views and the adapter.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						List<ContactEntity> sharedList = SharedPrefereceContacts.read();
						contactBeanList.clear();
						if(sharedList!=null && sharedList.size()>0){
							if(sharedList.size()>9){
								sharedList.remove(sharedList.size()-1);
							}
							contactBeanList.addAll(sharedList);
							for(ContactEntity entity:sharedList){
								String key = entity.getName()+"_"+entity.getPhone();
								if(!contactSets.contains(key)){
									contactSets.add(key);
								}
							}
							no_hb_tip_box.setVisibility(View.GONE);
						}else{
							no_hb_tip_box.setVisibility(View.VISIBLE);
						}
						mySelectedContactsAdapter.setList(contactBeanList);
					}
				});
				break;
		}
	}
}
