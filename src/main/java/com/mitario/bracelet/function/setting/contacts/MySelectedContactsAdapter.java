/*
 * Lists ContactEntity rows in one of three modes set by opsInt: 0 shows only name and phone, 1
 * adds a drag handle, and 2 adds a tappable select mark. In mode 2, row taps and select update
 * selectKeyList (name_phone keys) and deleteList (the entities) together, and getDeleteList
 * returns the chosen entities. Drags start through the SwipeRecyclerView passed to the
 * constructor, which each holder receives when it is bound.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.selviro.yykjble.bean.ContactEntity;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.adapter.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MySelectedContactsAdapter extends BaseRecylerAdapter<ContactEntity>
{

	private int opsInt = 0; // 操作类型，默认浏览
	private List<String> selectKeyList = new ArrayList<>();
	private List<ContactEntity> deleteList = new ArrayList<>();
	private SwipeRecyclerView mMenuRecyclerView;
	public MySelectedContactsAdapter(BaseActivity context, SwipeRecyclerView mMenuRecyclerView)
	{
		super(context);
		this.mMenuRecyclerView = mMenuRecyclerView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		return new ViewHolder(createView(viewGroup, R.layout.item_my_selected_contacts));
	}

	/**
	 * Any mode other than 2 drops the current selection, so returning to mode 2 starts with
	 * nothing selected.
	 */
	public void setOpsInt(int opsInt){
		this.opsInt = opsInt;
		if(opsInt!=2){
			selectKeyList.clear();
			deleteList.clear();
		}
		notifyDataSetChanged();
	}

	public List<ContactEntity> getDeleteList(){
		return deleteList;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		super.onBindViewHolder(viewHolder, position);
		ViewHolder holder = (ViewHolder) viewHolder;
		final ContactEntity contactBean = mList.get(position);
		// Given on every bind because holders are created in onCreateViewHolder without it, and
		// onTouch needs it.
		holder.mMenuRecyclerView = mMenuRecyclerView;
		holder.contacts_name_tv.setText(contactBean.getName());
		holder.contacts_phone_tv.setText(contactBean.getPhone());

		if(opsInt==0){
			holder.contacts_cb.setVisibility(View.GONE);
			holder.contacts_iv_touch.setVisibility(View.GONE);
		}else if(opsInt==1){
			holder.contacts_cb.setVisibility(View.GONE);
			holder.contacts_iv_touch.setVisibility(View.VISIBLE);
		}else if(opsInt==2){
			holder.contacts_cb.setVisibility(View.VISIBLE);
			holder.contacts_iv_touch.setVisibility(View.GONE);
			// Selection is tracked by a name_phone key such as "Ann_555", so it follows the
			// contact rather than the row position.
			final String key = contactBean.getName()+"_"+contactBean.getPhone();
			holder.contacts_cb.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if(selectKeyList.contains(key)){
						selectKeyList.remove(key);
						deleteList.remove(contactBean);
					}else{
						selectKeyList.add(key);
						deleteList.add(contactBean);
					}
					// Rebinds every row so the select images match the new selection.
					notifyDataSetChanged();

					// With 3 rows and 3 keys selected this reports true; with fewer it reports
					// false.
					if(selectKeyList.size()==mList.size()){
						onSelectAll(true);
					}else{
						onSelectAll(false);
					}
				}
			});
			if(selectKeyList.contains(key)){
				holder.contacts_cb.setImageResource(R.mipmap.ico_contact_select);
			}else{
				holder.contacts_cb.setImageResource(R.mipmap.ico_contact_unselect);
			}
		}
	}

	/**
	 * true selects every row in mList and false clears the selection, keeping both lists in step.
	 */
	protected void select(boolean isSelect){
		if(isSelect){
			selectKeyList.clear();
			deleteList.clear();
			for(ContactEntity entity:mList){
				String key = entity.getName()+"_"+entity.getPhone();
				selectKeyList.add(key);
				deleteList.add(entity);
			}
		}else{
			deleteList.clear();
			selectKeyList.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Called after each row tap with whether every row is selected; it does nothing here, and
	 * being protected it can be overridden.
	 */
	protected void onSelectAll(boolean isSelectAll){

	}


	class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener
	{
		@BindView(R.id.contacts_name_tv)
		TextView contacts_name_tv;
		@BindView(R.id.contacts_phone_tv)
		TextView contacts_phone_tv;
		@BindView(R.id.contacts_iv_touch)
		ImageView contacts_iv_touch;
		@BindView(R.id.contacts_cb)
		ImageView contacts_cb;
		SwipeRecyclerView mMenuRecyclerView;
		public ViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Only the handle listens for touches; elsewhere the row does not start a drag.
			contacts_iv_touch.setOnTouchListener(this);
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent)
		{
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				// The drag begins on the press itself, without a long press.
				mMenuRecyclerView.startDrag(this);
			}
			// Returning false leaves the event unconsumed, so the view still receives it.
			return false;
		}
	}
}
