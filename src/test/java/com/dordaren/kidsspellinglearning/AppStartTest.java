/*
 * Checks what the application builds at start and how its speak method gates speech. The first
 * test reads the built categories, compares the Animal category with its string array and with
 * ResourceIdTables, and checks that wordItems holds every category word in String order. The
 * second test fires the text-to-speech init callback by hand through the Robolectric shadow and
 * checks when a word is actually spoken.
 */
package com.dordaren.kidsspellinglearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.resources.Category;
import app.resources.ResourceIdTables;
import app.resources.WordItem;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startBuildsCategoriesAndSortedWordList() {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

        // Nineteen categories, Animal first and Vehicle last, matching the nineteen pairs of
        // tables.
        assertEquals(19, app.categories.size());
        assertEquals("Animal", app.categories.get(0).name);
        assertEquals("Vehicle", app.categories.get(18).name);
        Category animal = app.categories.get(0);
        String[] names = app.getResources().getStringArray(R.array.animal);
        assertEquals(names.length, animal.words.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], animal.words.get(i).name);
            assertEquals(ResourceIdTables.animalImages[i], animal.words.get(i).iconId);
        }
        // Animal's icon is cat, the first entry of animalImages.
        assertEquals(R.drawable.cat, animal.iconId);

        List<String> all = new ArrayList<>();
        for (Category cat : app.categories) {
            for (WordItem word : cat.words) {
                all.add(word.name);
            }
        }
        assertEquals(all.size(), app.wordItems.size());
        // Equal sizes, plus a match at every index after sorting with String.compareTo, show that
        // wordItems is every category word in that order.
        all.sort(String::compareTo);
        for (int i = 0; i < all.size(); i++) {
            assertEquals(all.get(i), app.wordItems.get(i).name);
        }
    }

    @Test
    public void speakSaysWordOnlyWhenEngineReadyAndSpeechOn() {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        app.enableSpeech();
        app.speak("Cat");
        // No init callback has run yet, so the engine is not ready and nothing is spoken.
        assertNull(shadowOf(app.tts).getLastSpokenText());

        shadowOf(app.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        app.speak("Cat");
        // A failed init also leaves the engine not ready.
        assertNull(shadowOf(app.tts).getLastSpokenText());

        shadowOf(app.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        app.disableSpeech();
        app.speak("Cat");
        // A ready engine with speech disabled still says nothing; only ready and enabled together
        // produce speech.
        assertNull(shadowOf(app.tts).getLastSpokenText());

        app.enableSpeech();
        app.speak("Dog");
        assertEquals("Dog", shadowOf(app.tts).getLastSpokenText());
    }
}
