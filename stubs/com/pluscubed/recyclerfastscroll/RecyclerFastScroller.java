/*
 * Stand-in for the fast scroller library com.pluscubed.recyclerfastscroll, which no package registry
 * here serves: a thin bar beside a RecyclerView whose handle follows the list's scroll position and,
 * when dragged, scrolls the list. Only the members that the app uses.
 */
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFastScroller extends FrameLayout {
    /** The list that this scroller follows and scrolls. */
    public RecyclerView recyclerView;
    /** The list's adapter. */
    public RecyclerView.Adapter adapter;
    /** Moves the handle when the adapter's data changes. */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            moveHandle();
        }
    };
    public final View handle;

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        handle = new View(context);
        handle.setBackgroundColor(Color.DKGRAY);
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Sizes and places the handle to match the part of the list on screen. */
    public void moveHandle() {
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int height = getHeight();
        if (range <= extent || height == 0) {
            handle.setVisibility(INVISIBLE);
            return;
        }
        int handleHeight = Math.max(height * extent / range, height / 20);
        if (handle.getLayoutParams().height != handleHeight) {
            handle.getLayoutParams().height = handleHeight;
            handle.requestLayout();
        }
        handle.setVisibility(VISIBLE);
        handle.setTranslationY((height - handleHeight) * (float) recyclerView.computeVerticalScrollOffset() / (range - extent));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView != null) {
            moveHandle();
        }
    }

    /** Scrolls the list to the part that matches the touched place of the bar. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return false;
        }
        float fraction = Math.min(1f, Math.max(0f, event.getY() / getHeight()));
        int last = recyclerView.getAdapter().getItemCount() - 1;
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Math.round(fraction * last), 0);
        return true;
    }
}
