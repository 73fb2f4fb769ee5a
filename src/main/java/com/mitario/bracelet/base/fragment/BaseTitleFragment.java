/*
 * Abstract fragment base whose init hook does nothing, leaving setup to subclasses.
 */
package com.mitario.bracelet.base.fragment;

/**
 * 类描述：页面基类
 */
public abstract class BaseTitleFragment extends BaseFragment {

    @Override
    protected void init() {
    }


}
