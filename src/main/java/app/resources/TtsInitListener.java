package app.resources;

import android.speech.tts.TextToSpeech;

import com.dordaren.kidsspellinglearning.ApplicationClass;

/**
 * Tells the app when the speech engine is ready.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {
    public ApplicationClass app;

    public TtsInitListener(ApplicationClass app) {
        this.app = app;
    }

    @Override
    public void onInit(int status) {
        app.ttsReady = status == TextToSpeech.SUCCESS;
    }
}
