/*
 * Adapter for ViewPager page-change events with empty scroll callbacks, so subclasses must supply
 * only onPageSelected.
 */
package com.mitario.bracelet.baseimpl;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
