package com.mitario.bracelet.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitario.bracelet.base.activity.BaseActivity;

/**
 * Base of every page: inflates setLayoutId(), binds it, then runs init().
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showActivity(Class<?> cls) {
        mActivity.showActivity(cls);
    }

    /**
     * The page a FragmentPagerAdapter on the child manager restored at this position after a
     * recreation (it reuses that one instead of calling getItem), or else the given new page, so
     * that the list the code updates holds the page the pager shows.
     */
    protected Fragment pagerPage(View pager, int position, Fragment page) {
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return restored != null ? restored : page;
    }
}
