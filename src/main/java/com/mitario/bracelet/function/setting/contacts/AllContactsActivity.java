/*
 * Lets the user pick phone contacts to add to the stored list of at most nine. init limits how
 * many can be picked using the count passed in the intent. It then loads the phone's contacts
 * through ContactsInfoHelper and hides the ones already stored before showing them. The title
 * bar's right button calls addContact, which merges the picks into SharedPrefereceContacts, sends
 * the merged list to the device, announces TYPE_CONTACTS through DataSyncHelper and closes the
 * screen.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chezi008.libcontacts.bean.ContactBean;
import com.chezi008.libcontacts.listener.ContactListener;
import com.chezi008.libcontacts.ui.ContactAdapter;
import com.chezi008.libcontacts.widget.ContactView;
import com.ys.module.toast.ToastTool;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.ContactEntity;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.sharedpreferences.SharedPrefereceContacts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import npLog.nopointer.core.NpLog;

public class AllContactsActivity extends BaseActivity
{

	@BindView(R.id.tb_title)
	TitleBar tb_title;

	@BindView(R.id.contactView)
	ContactView contactView;

	/**
	 * Number of contacts already stored, read from the "count" extra; it is 0 when the extra is
	 * missing.
	 */
	private int count=0;

	@Override
	protected int setLayoutId()
	{
		return R.layout.activity_all_contacts_list;
	}

	@Override
	protected void init()
	{
		tb_title.setTitle(R.string.choice_contacts);
		tb_title.setRightImage(R.mipmap.ico_config);
		tb_title.setRightCallback(new TitleBar.RightCallback()
		{
			@Override
			public void rightClick(View v)
			{
				addContact();
			}
		});

		count=getIntent().getIntExtra("count", 0);
		// Only the slots left out of nine can be picked: with count 3 the picker allows 6 more,
		// and a further pick triggers the out-of-max callback below.
		contactView.setMaxSelect(9-count);

		ContactsInfoHelper.getInstance().getContactList(this, new ContactsInfoHelper.ContactDataSourceCallback()
		{
			@Override
			public void onLoaded(List<ContactBean> contactsInfoList)
			{

				// Switches to the UI thread before reading stored contacts and handing data to
				// contactView.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						List<ContactEntity> sharedList = SharedPrefereceContacts.read();
						// The loop walks this copy so that removing matches from contactsInfoList
						// inside it does not change the list being iterated, which would throw
						// ConcurrentModificationException.
						List<ContactBean> allList = new ArrayList<>();
						allList.addAll(contactsInfoList);
						if (sharedList != null && sharedList.size() > 0)
						{
							for (ContactEntity shareContact : sharedList)
							{
								for (ContactBean aData : allList)
								{
									// 去重
									if (shareContact.getName().equals(aData.getName()) && shareContact.getPhone().equals(aData.getPhone()))
									{
										contactsInfoList.remove(aData);
									}
								}
							}
						}

						// Only contacts whose name and phone pair is not already stored are
						// offered.
						contactView.setData(contactsInfoList, true);
					}
				});

			}

			@Override
			public void onDataNotAvailable()
			{
				// When no contacts can be loaded nothing is shown; the only effect is a log line.
				NpLog.log("onDataNotAvailable");
			}
		});


		// Both callbacks are empty, so no avatars are loaded and tapping a row does nothing beyond
		// the view's own selection.
		contactView.setContactListener(new ContactListener<ContactBean>()
		{
			@Override
			public void loadAvatar(ImageView imageView, String avatar)
			{

			}

			@Override
			public void onItemClick(ContactBean contactBean)
			{

			}
		});
		contactView.setOnOutOfMaxSelectCallback(new ContactAdapter.OnOutOfMaxSelectCallback()
		{
			@Override
			public void onOutOfMaxSelect()
			{
				// Posts the toast to the UI thread because the callback's thread is not known
				// here.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						ToastTool.showNormalLong(AllContactsActivity.this, R.string.max_select_contact);
					}
				});
			}
		});
	}

	/**
	 * Merges the picked contacts into the stored list and skips name and phone pairs already
	 * present. It then saves the list, sends it to the device, announces TYPE_CONTACTS and closes.
	 */
	private synchronized void addContact(){
		List<ContactBean> list = contactView.getChoostContacts();
		// Keys are name + "_" + phone, e.g. "Ann_555"; a picked contact is appended only when its
		// key is not already in the stored list.
		HashSet<String> set = new HashSet<>();
		List<ContactEntity> sharedList = SharedPrefereceContacts.read();
		// A null read means nothing is stored yet, so the merge starts from an empty list.
		if(sharedList==null){
			sharedList = new ArrayList<>();
		}else{
			for(ContactEntity entity:sharedList){
				set.add(entity.getName()+"_"+entity.getPhone());
			}
		}
		if(list!=null){
			for(ContactBean bean:list){
				if(!set.contains(bean.getName()+"_"+bean.getPhone())){
					sharedList.add(new ContactEntity(bean.getName(), bean.getPhone()));
				}
			}
		}
		// 覆盖写入文件
		SharedPrefereceContacts.save(sharedList);
		// Sends the whole merged list, not only the new picks.
		BasicSetInfo.getInstance().getSettingDriver().sysnContact(sharedList);
		// 通知已同步成功
		DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_CONTACTS);
		finish();
	}
}
