package app.resources;

import android.content.Context;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders words by name, as the user's language orders them.
 */
public class ItemNameComparator implements Comparator<WordItem> {
    public Collator collator = Collator.getInstance();

    public ItemNameComparator(Context context) {
    }

    @Override
    public int compare(WordItem a, WordItem b) {
        return collator.compare(a.name, b.name);
    }
}
