/*
 * Plays the matching game through real touch events on the line view. It checks the words shown,
 * the matches and misses recorded, the sounds played, the stars saved and shown, and which level
 * the dialog's buttons open. The helpers aim each touch at a view's centre in line-view
 * coordinates and find pictures by the tag that holds their word's name.
 */
package com.dordaren.kidsspellinglearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayMixLevelTest {

    private static PlayMixLevel start(Intent intent) {
        return Robolectric.buildActivity(PlayMixLevel.class, intent.setClass(RuntimeEnvironment.getApplication(), PlayMixLevel.class)).setup().get();
    }

    /** Starts a category's level, with its sounds loaded. */
    private static PlayMixLevel startLevel(int category, int level) {
        PlayMixLevel game = start(new Intent().putExtra("MODE", "CATE").putExtra("CATEGORY_POS", category).putExtra("LEVEL_ORG", level));
        // Reports both sounds as loaded, because PlayMixLevel counts a sound only after
        // onLoadComplete.
        shadowOf(game.soundPool).notifyResourceLoaded(R.raw.match, true);
        shadowOf(game.soundPool).notifyResourceLoaded(R.raw.wrong, true);
        return game;
    }

    private static void touch(PlayMixLevel game, int action, View view) {
        int[] at = new int[2];
        int[] line = new int[2];
        view.getLocationInWindow(at);
        game.lineView.getLocationInWindow(line);
        // Takes the view's window position minus the line view's, plus half the view's size, the
        // inverse of isUnder, so each touch lands on the view's centre.
        game.lineView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] - line[0] + view.getWidth() / 2f, at[1] - line[1] + view.getHeight() / 2f, 0));
    }

    /**
     * A line is a press on one view and a release on another; no move events are sent.
     */
    private static void line(PlayMixLevel game, View from, View to) {
        touch(game, MotionEvent.ACTION_DOWN, from);
        touch(game, MotionEvent.ACTION_UP, to);
    }

    private static View picture(PlayMixLevel game, int word) {
        for (View image : game.rightImages) {
            // Pictures are shuffled, so they are found by tag rather than by position.
            if (image.getTag().equals(game.leftWords.get(word).getText().toString())) {
                return image;
            }
        }
        throw new AssertionError();
    }

    /** Joins word i to the picture of word to[i]. */
    private static void play(PlayMixLevel game, int... to) {
        // Passing 0,1,2,3,4 matches every word; any other order leaves the moved words unmatched.
        for (int i = 0; i < 5; i++) {
            line(game, game.leftWords.get(i), picture(game, to[i]));
        }
    }

    private static int saved(PlayMixLevel game, String key) {
        // -1 marks a key that was never saved.
        return game.app.settings.getPreferences(game).getInt(key, -1);
    }

    private static int dialogStars() {
        // The dialog's view is the star row, so its child count is the number of stars.
        return ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildCount();
    }

    private static Intent press(PlayMixLevel game, int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
        // Returns null when the button only closed the screen.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void levelShowsItsWordsAndPicturesAndItsLinesGiveStars() {
        PlayMixLevel game = startLevel(0, 1);
        Set<Object> words = new HashSet<>();
        Set<Object> pictures = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            assertEquals(game.app.categories.get(0).words.get(5 + i).name, game.leftWords.get(i).getText());
            words.add(game.leftWords.get(i).getText());
            pictures.add(game.rightImages.get(i).getTag());
        }
        assertEquals(words, pictures);
        // Five correct lines give five match sounds and three stars, saved under level 1 of
        // category 0.
        play(game, 0, 1, 2, 3, 4);
        assertEquals("[true, true, true, true, true]", game.matchedFlags.toString());
        assertEquals(5, shadowOf(game.soundPool).getResourcePlaybacks(R.raw.match).size());
        assertEquals(3, saved(game, "CAT_LEVEL_STAR_1_0"));
        assertEquals(3, dialogStars());
        assertEquals("Next Level", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());

        game = startLevel(1, 0);
        // Swapping the first two words gives two misses, two wrong sounds and two stars.
        play(game, 1, 0, 2, 3, 4);
        assertEquals("[false, false, true, true, true]", game.matchedFlags.toString());
        assertEquals(2, shadowOf(game.soundPool).getResourcePlaybacks(R.raw.wrong).size());
        assertEquals(2, saved(game, "CAT_LEVEL_STAR_0_1"));
        assertEquals(2, dialogStars());

        game = startLevel(2, 0);
        // Rotating the first three words gives three misses and one star. So far, zero misses earn
        // three stars, two earn two and three earn one.
        play(game, 1, 2, 0, 3, 4);
        assertEquals(1, saved(game, "CAT_LEVEL_STAR_0_2"));
        assertEquals(1, dialogStars());
    }

    @Test
    public void aJoinedWordOrPictureTakesNoSecondLine() {
        PlayMixLevel game = startLevel(0, 0);
        // A line may start on either side, so this picture-to-word line counts. The next three are
        // refused: word 0 and picture 0 are already joined, and a word-to-word line joins nothing.
        // That leaves one line and one match.
        line(game, picture(game, 0), game.leftWords.get(0));
        line(game, game.leftWords.get(0), picture(game, 1));
        line(game, picture(game, 0), game.leftWords.get(1));
        line(game, game.leftWords.get(1), game.leftWords.get(2));
        assertEquals(1, game.lineView.pointCount);
        assertEquals("[true]", game.matchedFlags.toString());
    }

    @Test
    public void nextLevelAndReplayOpenTheRightLevel() {
        PlayMixLevel game = startLevel(0, 0);
        play(game, 0, 1, 2, 3, 4);
        Intent next = press(game, AlertDialog.BUTTON_POSITIVE);
        assertEquals("CATE", next.getStringExtra("MODE"));
        assertEquals(0, next.getIntExtra("CATEGORY_POS", -1));
        assertEquals(1, next.getIntExtra("LEVEL_ORG", -1));

        game = start(next);
        play(game, 0, 1, 2, 3, 4);
        Intent replay = press(game, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, replay.getIntExtra("LEVEL_ORG", -1));

        game = start(replay);
        play(game, 0, 1, 2, 3, 4);
        // Category 0 has two levels, so Next on level 1 starts nothing.
        assertNull(press(game, AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void mixedPlayTakesFiveWordsInTurnAndSavesItsOwnKey() {
        // With no MODE extra the game uses mixed play over app.wordItems, and level 1 shows
        // positions 5 to 9.
        PlayMixLevel game = start(new Intent().putExtra("LEVEL_ORG", 1));
        for (int i = 0; i < 5; i++) {
            assertEquals(game.app.wordItems.get(5 + i).name, game.leftWords.get(i).getText());
        }
        play(game, 0, 1, 2, 3, 4);
        // Mixed-play stars are saved under MIX_LEVEL_STAR_<level>, and Next carries the level on
        // to 2.
        assertEquals(3, saved(game, "MIX_LEVEL_STAR_1"));
        assertEquals(2, press(game, AlertDialog.BUTTON_POSITIVE).getIntExtra("LEVEL_ORG", -1));
    }
}
