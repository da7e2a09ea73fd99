/*
 * A ViewPager whose swipe paging is off by default. While noScroll is true both touch handlers
 * return false, so gestures neither page nor get intercepted from children; setNoScroll(false)
 * restores normal swiping. setCurrentItem still changes pages either way.
 */
package com.ixvonex.merchant.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    /**
     * Starts true, so a pager inflated from layout cannot be swiped until this is cleared.
     */
    private boolean noScroll = true;
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!noScroll) {
            return super.onTouchEvent(event);
        }
        else {
            return false;
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!noScroll) {
            return super.onInterceptTouchEvent(event);
        }
        else {
            return false;
        }
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
