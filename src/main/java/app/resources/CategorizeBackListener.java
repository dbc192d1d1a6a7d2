/*
 * Handles a click by finishing the Categorize activity given to its constructor. The clicked view
 * itself is ignored.
 */
package app.resources;

import android.view.View;

import com.dordaren.kidsspellinglearning.Categorize;

/**
 * Closes the play screen.
 */
public class CategorizeBackListener implements View.OnClickListener {
    /**
     * The screen to close; it must be set before the first click.
     */
    public Categorize activity;

    public CategorizeBackListener(Categorize activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
