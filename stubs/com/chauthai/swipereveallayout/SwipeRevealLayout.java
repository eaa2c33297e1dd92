// Stand-in for the SwipeRevealLayout library: a FrameLayout whose top (last) child slides left on a
// horizontal drag, or on open(), to show its first child, which lies under it at the right edge.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downTranslation;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // The library's own attributes, such as drag edge and mode, are not read here, so the top
        // child always slides left; the library lets the layout choose its edge.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        settle(true, animate);
    }

    public void close(boolean animate) {
        settle(false, animate);
    }

    private View top() {
        return getChildAt(getChildCount() - 1);
    }

    /** How far the top child slides: the width of the child under it. */
    private int range() {
        return getChildAt(0).getWidth();
    }

    private void settle(boolean open, boolean animate) {
        opened = open;
        float x = open ? -range() : 0;
        top().animate().cancel();
        if (animate) {
            top().animate().translationX(x);
        } else {
            top().setTranslationX(x);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The under child's width is known only now, so an open state set earlier is applied here.
        top().setTranslationX(opened ? -range() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTranslation = top().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    top().setTranslationX(Math.max(-range(), Math.min(0, downTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Only the halfway point decides here; the library also settles by fling
                    // speed.
                    settle(top().getTranslationX() < -range() / 2f, true);
                }
                dragging = false;
                break;
        }
    }
}
