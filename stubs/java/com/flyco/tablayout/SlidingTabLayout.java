// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout: a tab strip bound to a ViewPager, a badge per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab per page title of the pager's adapter; a tap selects its page, and the selected
     * page's tab is marked (selected, bold, dark text).
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        removeAllViews();
        // No null check here: FlycoTabLayout throws IllegalStateException for a missing pager or
        // adapter, while this stub fails with a NullPointerException.
        PagerAdapter adapter = vp.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            MsgView msgView = new MsgView(getContext());
            msgView.setVisibility(GONE);
            tab.addView(msgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        markSelected(vp.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            TextView title = (TextView) tab.getChildAt(0);
            tab.setSelected(i == position);
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            title.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    public MsgView getMsgView(int position) {
        // FlycoTabLayout clamps a position past the last tab to the last one, while here it gives
        // a NullPointerException.
        return (MsgView) ((ViewGroup) getChildAt(position)).getChildAt(1);
    }

    /**
     * Shows num on the badge, sized to fit it whatever size was set before: 18 dp round for one
     * digit, wider for more.
     */
    public void showMsg(int position, int num) {
        MsgView msgView = getMsgView(position);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = msgView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = size;
        msgView.setLayoutParams(params);
        msgView.setMinWidth(size);
        msgView.setPadding(size / 4, 0, size / 4, 0);
        // FlycoTabLayout shows 99+ above 99 and a small empty dot for zero or less, while this
        // stub always prints num.
        msgView.setText(String.valueOf(num));
        msgView.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    /**
     * Moves the badge from the centre of its tab by leftPadding dp to the right and bottomPadding dp up.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        float density = getResources().getDisplayMetrics().density;
        MarginLayoutParams params = (MarginLayoutParams) msgView.getLayoutParams();
        params.leftMargin = (int) (leftPadding * density);
        params.bottomMargin = (int) (bottomPadding * density);
        msgView.setLayoutParams(params);
    }
}
