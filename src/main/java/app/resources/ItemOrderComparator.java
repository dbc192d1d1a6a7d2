package app.resources;

import android.content.Context;

import java.util.Comparator;

/**
 * Orders words by their place in their category's learning order.
 */
public class ItemOrderComparator implements Comparator<WordItem> {

    public ItemOrderComparator(Context context) {
    }

    @Override
    public int compare(WordItem a, WordItem b) {
        return Integer.compare(a.order, b.order);
    }
}
