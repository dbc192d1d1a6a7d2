/*
 * Flips the speech setting on each click and redraws the sound button to match. The constructor
 * draws the current state at once, so the activity's settings and soundButton must exist before
 * this listener is built.
 */
package app.resources;

import android.view.View;

import com.dordaren.kidsspellinglearning.Learning;
import com.dordaren.kidsspellinglearning.R;

/**
 * Turns speech off and on, and shows the state on the sound button.
 */
public class SoundToggleListener implements View.OnClickListener {
    public Learning activity;

    public SoundToggleListener(Learning activity) {
        this.activity = activity;
        showState();
    }

    @Override
    public void onClick(View v) {
        // The saved setting, not the button image, decides which way to flip. LearningTest shows
        // disableSpeech's choice persisting in settings, and showState then reads that value.
        if (activity.settings.isSoundOn()) {
            activity.app.disableSpeech();
        } else {
            activity.app.enableSpeech();
        }
        showState();
    }

    public void showState() {
        activity.soundButton.setImageResource(activity.settings.isSoundOn() ? R.drawable.sound_on : R.drawable.sound_off);
    }
}
