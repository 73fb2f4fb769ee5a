/*
 * Custom four-tab bottom navigation bar. Construction inflates layout_bottom into this
 * LinearLayout, finds each tab's container, icon and label, and marks the first tab selected. A
 * tap on a tab container calls select with that tab's index. select makes the chosen icon/label
 * pair the only selected one, then notifies the registered OnBottomBarClick if there is one.
 * Appearance changes only through the views' selected flag.
 */
package com.mitario.bracelet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitario.bracelet.R;

public class BottomBar extends LinearLayout {

    /**
     * Callbacks fired by select after the highlight has moved; the first four match indices 0–3.
     */
    public interface OnBottomBarClick {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();

        void onFouthClick();

        void onCenterClick();
    }

    private Context mContext;
    private FrameLayout mFirst_bottom;
    private FrameLayout mSecond_bottom;
    private FrameLayout mThird_bottom;
    private FrameLayout mFouth_bottom;

    /**
     * May stay null; select checks it before each callback.
     */
    private OnBottomBarClick mOnBottonbarClick;
    private ImageView ivMall;
    private TextView tvMall;
    private ImageView ivNews;
    private TextView tvNews;
    private ImageView ivCart;
    private TextView tvCart;
    private ImageView ivMine;
    private TextView tvMine;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_bottom, this, true);
        initId();
        // Must run after initId, because the listeners attach to the containers that initId looks
        // up.
        onBottomBarClick();
    }

    private void initId() {
        // Icons and labels are looked up inside their own tab container, so those ids need only be
        // unique within a tab.
        mFirst_bottom = findViewById(R.id.first);
        ivMall = mFirst_bottom.findViewById(R.id.iv_mall);
        tvMall = mFirst_bottom.findViewById(R.id.tv_mall);
        ivMall.setSelected(true);
        tvMall.setSelected(true);
        mSecond_bottom = findViewById(R.id.second);
        tvNews = mSecond_bottom.findViewById(R.id.tv_news);
        ivNews = mSecond_bottom.findViewById(R.id.iv_news);
        mThird_bottom = findViewById(R.id.third);
        tvCart = mThird_bottom.findViewById(R.id.tv_cart);
        ivCart = mThird_bottom.findViewById(R.id.iv_cart);
        mFouth_bottom = findViewById(R.id.fouth);
        tvMine = mFouth_bottom.findViewById(R.id.tv_mine);
        ivMine = mFouth_bottom.findViewById(R.id.iv_mine);
        // The first tab starts highlighted without any callback; no listener can be registered
        // before construction ends.
        setShow(ivMall, tvMall, true);
    }

    private void onBottomBarClick() {
        mFirst_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                select(0);
            }
        });

        mSecond_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                select(1);

            }
        });

        mThird_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                select(2);
            }
        });

        mFouth_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                select(3);
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null stops callbacks while tab switching still works.
     */
    public void setOnBottombarOnclick(OnBottomBarClick click) {
        this.mOnBottonbarClick = click;
    }

    /**
     * Null views are skipped, so a tab whose icon or label id is not found does not crash.
     */
    public void setShow(ImageView imageView, TextView tvMall, boolean b) {
        if (imageView != null)
            imageView.setSelected(b);
        if (tvMall != null)
            tvMall.setSelected(b);
    }

    /**
     * Can also be called from code to switch tabs; it fires the same callback a tap would. Indices
     * outside 0–3 change nothing.
     */
    public void select(int index) {
        switch (index) {
            case 0:
                setShow(ivMall, tvMall, true);
                setShow(ivNews, tvNews, false);
                setShow(ivCart, tvCart, false);
                setShow(ivMine, tvMine, false);
                if (mOnBottonbarClick != null)
                    mOnBottonbarClick.onFirstClick();
                break;
            case 1:
                setShow(ivMall, tvMall, false);
                setShow(ivNews, tvNews, true);
                setShow(ivCart, tvCart, false);
                setShow(ivMine, tvMine, false);
                if (mOnBottonbarClick != null)
                    mOnBottonbarClick.onSecondClick();
                break;
            case 2:
                setShow(ivMall, tvMall, false);
                setShow(ivNews, tvNews, false);
                setShow(ivCart, tvCart, true);
                setShow(ivMine, tvMine, false);
                if (mOnBottonbarClick != null)
                    mOnBottonbarClick.onThirdClick();
                break;
            case 3:
                setShow(ivMall, tvMall, false);
                setShow(ivNews, tvNews, false);
                setShow(ivCart, tvCart, false);
                setShow(ivMine, tvMine, true);
                if (mOnBottonbarClick != null)
                    mOnBottonbarClick.onFouthClick();
                break;
        }
    }
}
