/*
 * Handles a click by finishing the Learning activity given to its constructor. The clicked view
 * itself is ignored.
 */
package app.resources;

import android.view.View;

import com.dordaren.kidsspellinglearning.Learning;

/**
 * Closes the learn screen.
 */
public class LearningBackListener implements View.OnClickListener {
    /**
     * The screen to close; it must be set before the first click.
     */
    public Learning activity;

    public LearningBackListener(Learning activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
