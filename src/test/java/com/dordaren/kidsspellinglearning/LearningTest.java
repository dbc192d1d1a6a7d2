/*
 * Checks the learning screen, which shows one list of category headers, each followed by its
 * words. The tests cover tapping a word to speak it, toggling the sound button and keeping that
 * choice, the back buttons of both screens, and the fast scroller's handle following and dragging
 * the list. Pictures are compared by the resource id each drawable was created from.
 */
package com.dordaren.kidsspellinglearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordaren.kidsspellinglearning.Learning.LearningAdapter.LearningHeaderHolder;
import com.dordaren.kidsspellinglearning.Learning.LearningAdapter.LearningItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    private static Learning start() {
        return Robolectric.buildActivity(Learning.class).setup().get();
    }

    private static RecyclerView.ViewHolder row(Learning learning, int position) {
        return ((RecyclerView) learning.findViewById(R.id.card_recycler_view)).findViewHolderForAdapterPosition(position);
    }

    private static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsEachCategoryHeaderFollowedByItsWords() {
        Learning learning = start();
        // Row 0 is the Animal header and rows 1 to 10 are its words, so row 2 is the second
        // animal, Dog.
        LearningHeaderHolder header = (LearningHeaderHolder) row(learning, 0);
        assertEquals("Animal", header.catName.getText());
        assertEquals(R.drawable.cat, picture(header.catThumb));
        LearningItemHolder word = (LearningItemHolder) row(learning, 2);
        assertEquals("Dog", word.subName.getText());
        assertEquals(R.drawable.dog, picture(word.subImage));
        // The ten animal words after the header put the next header, Bathroom, at position 11, and
        // this header row has view type 1.
        assertEquals("Bathroom", ((app.resources.Category) learning.items.get(11)).name);
        assertEquals(1, learning.adapter.getItemViewType(11));
    }

    @Test
    public void tappingAWordSaysIt() {
        Learning learning = start();
        // The init callback is fired by hand so the engine counts as ready.
        shadowOf(learning.app.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((LearningItemHolder) row(learning, 3)).speakArea.performClick();
        // Row 3 is the third animal, Cow.
        assertEquals("Cow", shadowOf(learning.app.tts).getLastSpokenText());
    }

    @Test
    public void soundButtonTurnsSpeechOffAndOnAndTheChoiceHolds() {
        Learning learning = start();
        shadowOf(learning.app.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(R.drawable.sound_on, picture(learning.soundButton));
        learning.soundButton.performClick();
        assertEquals(R.drawable.sound_off, picture(learning.soundButton));
        // Once speech is toggled off, speak says nothing.
        learning.app.speak("Cat");
        assertNull(shadowOf(learning.app.tts).getLastSpokenText());

        // A new screen reads the saved setting, so the off choice survives.
        Learning again = start();
        assertFalse(again.settings.isSoundOn());
        assertEquals(R.drawable.sound_off, picture(again.soundButton));
        again.soundButton.performClick();
        // Clicking again switches the application's speech back on.
        assertTrue(again.app.speechEnabled);
        assertEquals(R.drawable.sound_on, picture(again.soundButton));
    }

    @Test
    public void backClosesBothScreens() {
        Learning learning = start();
        learning.backButton.performClick();
        assertTrue(learning.isFinishing());
        Categorize categorize = Robolectric.buildActivity(Categorize.class).setup().get();
        categorize.backButton.performClick();
        assertTrue(categorize.isFinishing());
    }

    @Test
    public void fastScrollerFollowsTheListAndDragsIt() {
        Learning learning = start();
        RecyclerView list = learning.findViewById(R.id.card_recycler_view);
        assertEquals(0f, learning.fastScroller.handle.getTranslationY(), 0f);
        // After a scroll and a looper pass, the handle must have moved down from the top.
        list.scrollBy(0, 2000);
        ShadowLooper.idleMainLooper();
        float afterScroll = learning.fastScroller.handle.getTranslationY();
        assertTrue(afterScroll > 0);

        float bottom = learning.fastScroller.getHeight() - 1;
        // A press at the scroller's bottom edge drags the list to its last item and moves the
        // handle further down.
        learning.fastScroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bottom, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(learning.items.size() - 1, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        assertTrue(learning.fastScroller.handle.getTranslationY() > afterScroll);
    }
}
