// Stand-in for the maker's com.ys.module pager: a plain androidx ViewPager usable from layout XML.
package com.ys.module.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
