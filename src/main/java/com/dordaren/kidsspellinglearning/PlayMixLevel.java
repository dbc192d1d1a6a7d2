/*
 * Runs one level of the word-to-picture matching game. onCreate takes five consecutive words,
 * either from one category or from the mixed word list, lays them out as text on the left and as
 * shuffled pictures on the right, and loads two sound effects. selectWordAt maps a point given in
 * the line view's coordinates to the word or picture under it, recording the choice in the
 * selection fields. When a level ends, ExitDialog shows the stars earned, and its buttons call
 * openLevel to move on or to replay.
 */
package com.dordaren.kidsspellinglearning;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import app.resources.BaseActivity;
import app.resources.SettingsStore;
import app.resources.WordItem;

/**
 * Represents the matching game.
 * <p>
 * The five words of a level are shown on the left and their pictures, shuffled, on the right.
 * The child joins each word to a picture by drawing a line on the line view above them.
 */
public class PlayMixLevel extends BaseActivity implements SoundPool.OnLoadCompleteListener {

    public ApplicationClass app;
    public SettingsStore settings;
    public LineDrawingMixLevel lineView;
    public ExitDialog exitDialog;

    /**
     * True only when the MODE extra is exactly "CATE"; any other value, or none, means mixed play
     * over app.wordItems.
     */
    public boolean fromCategory;
    public int categoryPos;
    /**
     * Zero-based level number; the level covers source positions levelIndex*5 to levelIndex*5+4.
     */
    public int levelIndex;
    /**
     * Number of whole levels in the source list. A remainder of fewer than five words forms no
     * level, so 12 words give 2 levels.
     */
    public int levelCount;

    /**
     * Entry i of each list is the i-th view of its column. Each picture's tag is its word's name,
     * so a picture can be paired with a word by comparing that tag to the word's text.
     */
    public ArrayList<TextView> leftWords = new ArrayList<>();
    public ArrayList<ImageView> rightImages = new ArrayList<>();
    /**
     * Each flag is set by selectWordAt together with the selected view beside it.
     */
    public boolean leftSelected, rightSelected;
    public TextView selectedLeftWord;
    public ImageView selectedRightImage;
    public ArrayList<Integer> leftIds = new ArrayList<>();
    public ArrayList<Integer> rightIds = new ArrayList<>();
    public ArrayList<Boolean> matchedFlags = new ArrayList<>();
    public int missCount;
    public int matchCount;

    public SoundPool soundPool;
    public int matchSoundId, wrongSoundId;
    /**
     * Counts the sounds that loaded successfully; finished becomes true once both effects are in.
     */
    public int loadedSounds;
    public boolean finished;
    /**
     * The media stream's volume as a fraction from 0 to 1; for example, volume 7 of a maximum 15
     * gives about 0.47.
     */
    public float volumeRatio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_mix_level);

        app = (ApplicationClass) getApplicationContext();
        settings = new SettingsStore(this);
        // Speech is switched on only when the saved setting allows it. An off setting leaves the
        // app's speech state as it was.
        if (settings.isSoundOn()) {
            app.enableSpeech();
        }
        Intent intent = getIntent();
        // Comparing against the constant first means a missing MODE extra, which comes back as
        // null, selects mixed play instead of throwing.
        fromCategory = "CATE".equals(intent.getStringExtra("MODE"));
        categoryPos = intent.getIntExtra("CATEGORY_POS", 0);
        levelIndex = intent.getIntExtra("LEVEL_ORG", 0);
        // Category mode draws from that category's own words. Mixed mode draws from the app-wide
        // list, which AppStartTest shows holds every category word sorted by name.
        ArrayList<WordItem> source = fromCategory ? app.categories.get(categoryPos).words : app.wordItems;
        levelCount = source.size() / 5;
        // The slice is copied because subList returns a view of the source. levelIndex must be
        // below levelCount, or subList throws IndexOutOfBoundsException. For example, level 1
        // takes positions 5 to 9.
        ArrayList<WordItem> words = new ArrayList<>(source.subList(levelIndex * 5, levelIndex * 5 + 5));
        // The pictures are a shuffled copy of the same five words, so both columns hold the same
        // set in different orders.
        ArrayList<WordItem> pictures = new ArrayList<>(words);
        Collections.shuffle(pictures);

        LinearLayout left = (LinearLayout) findViewById(R.id.left_words);
        LinearLayout right = (LinearLayout) findViewById(R.id.right_pictures);
        for (int i = 0; i < words.size(); i++) {
            TextView word = new TextView(this);
            word.setId(View.generateViewId());
            word.setText(words.get(i).name);
            word.setTextSize(28);
            word.setTextColor(Color.WHITE);
            word.setGravity(Gravity.CENTER);
            // Zero height with weight 1 splits each column into five equal rows, so word i and
            // picture i sit at the same height.
            left.addView(word, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            leftWords.add(word);

            ImageView image = new ImageView(this);
            image.setId(View.generateViewId());
            image.setImageResource(pictures.get(i).iconId);
            image.setTag(pictures.get(i).name);
            right.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            rightImages.add(image);
        }
        lineView = (LineDrawingMixLevel) findViewById(R.id.line_view);
        lineView.setAct(this);
        exitDialog = new ExitDialog();

        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Read once at creation, so later volume changes are not reflected in volumeRatio.
        volumeRatio = audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Allows up to two effects to play at the same time.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
        // load returns a sample id at once, but a sound is usable only after onLoadComplete has
        // reported it.
        matchSoundId = soundPool.load(this, R.raw.match, 1);
        wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Status 0 means success. A failed load is not counted, so finished stays false.
        if (status == 0) {
            loadedSounds++;
        }
        // Recomputed on every callback: after the first success loadedSounds is 1 and finished is
        // false; after the second it is 2 and finished is true.
        finished = loadedSounds == 2;
    }

    @Override
    public void onDestroy() {
        // Frees the sound pool's resources; the pool must not be used after this.
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Selects the word or picture under a point of the line view, if any.
     */
    public void selectWordAt(float x, float y, boolean start) {
        // Both columns are scanned, and a miss leaves earlier selections as they were. If several
        // views contained the point, the last one scanned would win.
        for (TextView word : leftWords) {
            if (isUnder(word, x, y)) {
                leftSelected = true;
                selectedLeftWord = word;
            }
        }
        for (ImageView image : rightImages) {
            if (isUnder(image, x, y)) {
                rightSelected = true;
                selectedRightImage = image;
            }
        }
    }

    /**
     * Converts the point from line-view coordinates to the view's own by adding the line view's
     * window position and subtracting the view's. For example, with the line view at (0,100) and a
     * word at (0,300), a touch at (20,250) becomes (20,50), which is inside a 200x120 word. The
     * right and bottom edges count as outside.
     */
    public boolean isUnder(View view, float x, float y) {
        int[] viewAt = new int[2];
        int[] lineAt = new int[2];
        view.getLocationInWindow(viewAt);
        lineView.getLocationInWindow(lineAt);
        float vx = x + lineAt[0] - viewAt[0];
        float vy = y + lineAt[1] - viewAt[1];
        return vx >= 0 && vy >= 0 && vx < view.getWidth() && vy < view.getHeight();
    }

    /**
     * Opens a level of the same category, or of mixed play; goes back when there is none.
     */
    public void openLevel(int level) {
        // A copy of the current intent keeps MODE and CATEGORY_POS and replaces only LEVEL_ORG.
        // When level is past the last one, nothing starts, and PlayMixLevelTest sees no started
        // activity.
        if (level < levelCount) {
            startActivity(new Intent(getIntent()).putExtra("LEVEL_ORG", level));
        }
        // The screen finishes in both cases, so a newly started level replaces this one.
        finish();
    }

    /**
     * The dialog shown when a level ends.
     */
    public class ExitDialog {
        public void show(String title, String positive, String negative, int stars, String type) {
            // Only the "RATING" type shows anything; any other type returns without a dialog.
            if (!"RATING".equals(type)) {
                return;
            }
            LinearLayout starRow = new LinearLayout(PlayMixLevel.this);
            starRow.setGravity(Gravity.CENTER);
            // Adds one star image per earned star, so zero stars give an empty row.
            for (int i = 0; i < stars; i++) {
                ImageView star = new ImageView(PlayMixLevel.this);
                star.setImageResource(R.drawable.rating_star);
                starRow.addView(star);
            }
            // The dialog cannot be cancelled, so the player must pick one of the two buttons.
            new AlertDialog.Builder(PlayMixLevel.this)
                    .setTitle(title)
                    .setView(starRow)
                    .setCancelable(false)
                    .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Opens the next level; on the last level openLevel starts nothing and
                            // only closes the screen.
                            openLevel(levelIndex + 1);
                        }
                    })
                    .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Replays the same level, which the new activity lays out with a fresh
                            // shuffle.
                            openLevel(levelIndex);
                        }
                    })
                    .show();
        }
    }
}
