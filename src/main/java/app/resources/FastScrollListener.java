/*
 * Keeps a RecyclerFastScroller's handle in step with its list. Every scroll event asks the
 * scroller to move its handle, whatever the direction or distance.
 */
package app.resources;

import androidx.recyclerview.widget.RecyclerView;

import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

/**
 * Moves the fast scroller's handle as the list scrolls.
 */
public class FastScrollListener extends RecyclerView.OnScrollListener {
    public RecyclerFastScroller scroller;

    public FastScrollListener(RecyclerFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The dx and dy deltas are not passed on; the scroller is only told that a scroll
        // happened.
        scroller.moveHandle();
    }
}
