package app.resources;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the items of the play screen's list.
 */
public class ItemAnimator extends DefaultItemAnimator {
}
