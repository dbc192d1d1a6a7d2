/*
 * Checks the category screen. Each category row holds a nested list with one level per five words,
 * and each level shows stars read from saved preferences. Tapping a level plays a tap sound and
 * opens PlayMixLevel for that category and level. The helpers pull the nested RecyclerViews out of
 * the header holders and count the visible star views of a level.
 */
package com.dordaren.kidsspellinglearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordaren.kidsspellinglearning.Categorize.CategoryAdapter.CategoryHeaderHolder;
import com.dordaren.kidsspellinglearning.Categorize.CategoryAdapter.LevelAdapter.LevelHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CategorizeTest {

    private static RecyclerView levels(Categorize categorize, int category) {
        // Only works for rows that are laid out; an off-screen position gives a null holder.
        return ((CategoryHeaderHolder) categorize.itemList.findViewHolderForAdapterPosition(category)).subList;
    }

    private static LevelHolder level(Categorize categorize, int category, int level) {
        return (LevelHolder) levels(categorize, category).findViewHolderForAdapterPosition(level);
    }

    private static int stars(Categorize categorize, int category, int level) {
        LevelHolder holder = level(categorize, category, level);
        int shown = 0;
        for (View star : new View[]{holder.star1, holder.star2, holder.star3}) {
            shown += star.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /**
     * Writes with commit so the value is stored before the activity restarts. The keys take the
     * form CAT_LEVEL_STAR_<level>_<category>: for example, "CAT_LEVEL_STAR_1_0" is level 1 of
     * category 0.
     */
    private static void saveStars(Categorize categorize, String key, int stars) {
        categorize.settings.getPreferences(categorize).edit().putInt(key, stars).commit();
    }

    @Test
    public void eachCategoryShowsOneLevelPerFiveWordsWithItsStars() {
        ActivityController<Categorize> controller = Robolectric.buildActivity(Categorize.class).setup();
        Categorize categorize = controller.get();
        assertEquals("Animal", ((CategoryHeaderHolder) categorize.itemList.findViewHolderForAdapterPosition(0)).categoryName.getText());
        // Animal's ten words give two levels, and Bathroom's five give one.
        assertEquals(2, levels(categorize, 0).getAdapter().getItemCount());
        assertEquals(1, levels(categorize, 1).getAdapter().getItemCount());
        // Level labels are one-based, so position 1 reads "2".
        assertEquals("2", level(categorize, 0, 1).levelText.getText());
        assertEquals(0, stars(categorize, 0, 0));

        // Stars are written while the screen is stopped and must appear after restart and resume,
        // so the screen has to reread them on return and not only at creation.
        controller.pause().stop();
        saveStars(categorize, "CAT_LEVEL_STAR_0_0", 1);
        saveStars(categorize, "CAT_LEVEL_STAR_1_0", 3);
        saveStars(categorize, "CAT_LEVEL_STAR_0_1", 2);
        controller.restart().start().resume();
        // Idling the main looper lets the rebound lists lay out before their holders are looked
        // up.
        shadowOf(categorize.getMainLooper()).idle();
        assertEquals(1, stars(categorize, 0, 0));
        assertEquals(3, stars(categorize, 0, 1));
        assertEquals(2, stars(categorize, 1, 0));
        // A level with no saved key shows no stars.
        assertEquals(0, stars(categorize, 2, 0));
    }

    @Test
    public void tappingALevelPlaysTheTapSoundAndOpensIt() {
        // Registers a 100 ms media item for the tap sound's resource URI so the shadow player can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dordaren.kidsspellinglearning/" + R.raw.tap_button),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        Categorize categorize = Robolectric.buildActivity(Categorize.class).setup().get();
        level(categorize, 0, 1).itemView.performClick();
        assertTrue(categorize.player.isPlaying());
        Intent started = shadowOf(categorize).getNextStartedActivity();
        assertEquals(PlayMixLevel.class.getName(), started.getComponent().getClassName());
        assertEquals("CATE", started.getStringExtra("MODE"));
        assertEquals(0, started.getIntExtra("CATEGORY_POS", -1));
        assertEquals(1, started.getIntExtra("LEVEL_ORG", -1));

        MediaPlayer first = categorize.player;
        level(categorize, 0, 1).itemView.performClick();
        // A second tap releases the previous player, which reaches the END state, before a new one
        // plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(categorize.player.isPlaying());
        shadowOf(categorize).getNextStartedActivity();

        // With sound off, a tap creates no player but still opens the level.
        categorize.settings.setSoundOn(false);
        categorize.player = null;
        level(categorize, 2, 0).itemView.performClick();
        assertNull(categorize.player);
        assertEquals(2, shadowOf(categorize).getNextStartedActivity().getIntExtra("CATEGORY_POS", -1));
    }
}
