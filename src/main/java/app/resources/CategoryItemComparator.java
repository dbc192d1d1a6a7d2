package app.resources;

import android.content.Context;

/**
 * Orders the words of a category in the order they are learnt.
 */
public class CategoryItemComparator extends ItemOrderComparator {

    public CategoryItemComparator(Context context) {
        super(context);
    }
}
