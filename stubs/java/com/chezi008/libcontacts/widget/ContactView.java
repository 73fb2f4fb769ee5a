// Stand-in for chezi008 libcontacts' ContactView: a list of phone-book contacts to pick from, with a maximum.
package com.chezi008.libcontacts.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chezi008.libcontacts.bean.ContactBean;
import com.chezi008.libcontacts.listener.ContactListener;
import com.chezi008.libcontacts.ui.ContactAdapter;

import java.util.List;

public class ContactView extends RecyclerView {

    private final ContactAdapter mAdapter = new ContactAdapter();

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    /** selectable: rows carry a check box and taps pick them. */
    public void setData(List<ContactBean> data, boolean selectable) {
        mAdapter.setData(data, selectable);
    }

    public void setMaxSelect(int maxSelect) {
        mAdapter.setMaxSelect(maxSelect);
    }

    public void setContactListener(ContactListener<ContactBean> listener) {
        mAdapter.setContactListener(listener);
    }

    public void setOnOutOfMaxSelectCallback(ContactAdapter.OnOutOfMaxSelectCallback callback) {
        mAdapter.setOnOutOfMaxSelectCallback(callback);
    }

    public List<ContactBean> getChoostContacts() {
        return mAdapter.getChoose();
    }
}
