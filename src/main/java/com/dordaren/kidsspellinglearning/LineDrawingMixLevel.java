/*
 * Draws the lines a player drags between left-side words and right-side pictures in PlayMixLevel,
 * and scores them. A touch going down asks the activity which item is under the finger and starts
 * a line only from an item not yet used. Lifting asks again and, when both sides are picked and
 * not yet used, stores the line in the next of five slots and records the pair's view ids in the
 * activity. After each stored line every pair is rechecked to colour it green or red, count misses
 * and play a sound. The fifth line turns the misses into one to three stars, which are saved and
 * shown in a dialog; setAct must be called before any touch, since every touch path reads the
 * activity.
 */
package com.dordaren.kidsspellinglearning;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.SettingsStore;

/**
 * View for displaying the line drawing.
 */
public class LineDrawingMixLevel extends View {
    /**
     * Number of stored lines and the next free slot; the four coordinate arrays hold up to five
     * lines, and a slot whose start x is 0 counts as empty.
     */
    public int pointCount = 0;
    public float[] startXs = new float[5];
    public float[] startYs = new float[5];
    public float[] endXs = new float[5];
    public float[] endYs = new float[5];
    public float startX, startY, endX, endY;
    /**
     * True only while a drag that began on an unused item is in progress; it decides whether the
     * white line is drawn and whether lifting may store it.
     */
    public boolean drawing = false;

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint wrongPaint;
    public final Paint correctPaint;
    public PlayMixLevel playActivity;

    public void setAct(PlayMixLevel act) {
        playActivity = act;
    }

    public LineDrawingMixLevel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.line_width, typedValue, true);
        // One width from the line_width resource is shared by all three paints, so the drag line
        // and the right and wrong lines differ only in colour.
        float width = typedValue.getFloat();
        //Sets the style, color, width, join and cap styles of the line to be drawn.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(width);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        //Sets the wrong match line parameters.
        wrongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wrongPaint.setStyle(Paint.Style.STROKE);
        wrongPaint.setColor(Color.RED);
        wrongPaint.setStrokeWidth(width);
        wrongPaint.setStrokeJoin(Paint.Join.ROUND);
        wrongPaint.setStrokeCap(Paint.Cap.ROUND);

        //Sets the correct match line parameters.
        correctPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        correctPaint.setStyle(Paint.Style.STROKE);
        correctPaint.setColor(Color.GREEN);
        correctPaint.setStrokeWidth(width);
        correctPaint.setStrokeJoin(Paint.Join.ROUND);
        correctPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawing)
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        for (int i = 0; i < startXs.length; i++) {
            // Empty slots are skipped; a stored line is green or red according to the activity's
            // matchedFlags entry at the same index, so that list needs an entry for each stored
            // line.
            if (startXs[i] > 0) {
                if (playActivity.matchedFlags.get(i))
                    canvas.drawLine(startXs[i], startYs[i], endXs[i], endYs[i], correctPaint);
                else
                    canvas.drawLine(startXs[i], startYs[i], endXs[i], endYs[i], wrongPaint);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = evt.getX();
                startY = evt.getY();
                endX = evt.getX();
                endY = evt.getY();
                // The activity's selection is cleared before asking what is under the finger, so
                // picks from an earlier drag never count.
                drawing = false;
                playActivity.leftSelected = false;
                playActivity.rightSelected = false;
                playActivity.selectedLeftWord = null;
                playActivity.selectedRightImage = null;
                playActivity.selectWordAt(startX, startY, true);
                if (playActivity.leftSelected || playActivity.rightSelected) {
                    // Starting on a word or picture already listed in leftIds or rightIds draws
                    // nothing. This relies on selectWordAt setting the selected view whenever it
                    // sets the matching flag.
                    if ((playActivity.leftSelected && playActivity.leftIds.contains(playActivity.selectedLeftWord.getId())) || (playActivity.rightSelected && playActivity.rightIds.contains(playActivity.selectedRightImage.getId()))) {
                        drawing = false;
                    } else
                        drawing = true;
                } else {
                    drawing = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                endX = evt.getX();
                endY = evt.getY();
                break;

            case MotionEvent.ACTION_UP:
                endX = evt.getX();
                endY = evt.getY();
                // The end point is tested with false, and the check below needs both the left and
                // the right flag set afterwards.
                playActivity.selectWordAt(endX, endY, false);
                if (playActivity.leftSelected && playActivity.rightSelected) {
                    if ((playActivity.leftSelected && playActivity.leftIds.contains(playActivity.selectedLeftWord.getId())) || (playActivity.rightSelected && playActivity.rightIds.contains(playActivity.selectedRightImage.getId()))) {
                        // Ending on an item that is already used resets the points, so no stray
                        // line remains.
                        startX = startY = endX = endY = 0;
                    } else {

                        // A line is stored only if the drag began on an unused item and a slot is
                        // free; once five lines exist, further ones are dropped.
                        if (drawing && pointCount < startXs.length) {
                            startXs[pointCount] = startX;
                            startYs[pointCount] = startY;
                            endXs[pointCount] = endX;
                            endYs[pointCount] = endY;
                            playActivity.leftIds.add(playActivity.selectedLeftWord.getId());
                            playActivity.rightIds.add(playActivity.selectedRightImage.getId());
                            pointCount++;
                            // Flags and miss count are rebuilt from every pair, so they always
                            // line up with leftIds and rightIds index by index.
                            playActivity.matchedFlags.clear();
                            playActivity.missCount = 0;
                            for (int i = 0; i < playActivity.leftIds.size(); i++) {
                                TextView lt = (TextView) playActivity.findViewById(playActivity.leftIds.get(i));
                                ImageView rt = (ImageView) playActivity.findViewById(playActivity.rightIds.get(i));
                                // A pair matches when the word's text equals the picture's tag
                                // string. Only the newest pair, the last index by lineView's
                                // pointCount, plays the match or wrong sound, and only when speech
                                // is on and the activity's finished flag is true.
                                if (lt.getText().equals(rt.getTag().toString())) {
                                    playActivity.matchedFlags.add(true);
                                    if (i == playActivity.lineView.pointCount - 1) {
                                        if (playActivity.app.speechEnabled && playActivity.finished)
                                            playActivity.soundPool.play(playActivity.matchSoundId, playActivity.volumeRatio, playActivity.volumeRatio, 1, 0, 1);
                                    }
                                } else {
                                    playActivity.matchedFlags.add(false);
                                    playActivity.missCount++;
                                    if (i == playActivity.lineView.pointCount - 1) {
                                        if (playActivity.app.speechEnabled && playActivity.finished)
                                            playActivity.soundPool.play(playActivity.wrongSoundId, playActivity.volumeRatio, playActivity.volumeRatio, 1, 0, 1);
                                    }
                                }
                            }
                            // After the fifth line the level ends: no misses gives 3 stars, one or
                            // two misses give 2, and three or more give 1; for example, five lines
                            // with one wrong pair give 2 stars.
                            if (playActivity.lineView.pointCount > 4) {
                                int starAward = 0;
                                if (playActivity.missCount == 0)
                                    starAward = 3;
                                else if (playActivity.missCount > 0 && playActivity.missCount <= 2)
                                    starAward = 2;
                                else if (playActivity.missCount > 2)
                                    starAward = 1;

                                SettingsStore store = playActivity.app.settings;
                                // Category levels save under CAT_LEVEL_STAR_ plus level index and
                                // category position, the key the category screen reads back; mixed
                                // levels save under MIX_LEVEL_STAR_ plus level index. commit
                                // writes the value before returning.
                                if (playActivity.fromCategory) {
                                    playActivity.matchCount = starAward;
                                    SharedPreferences.Editor editor = store.getPreferences(store.context).edit();
                                    editor.putInt("CAT_LEVEL_STAR_" + playActivity.levelIndex + "_" + playActivity.categoryPos, starAward);
                                    editor.commit();
                                } else {
                                    SharedPreferences.Editor editor = store.getPreferences(store.context).edit();
                                    editor.putInt("MIX_LEVEL_STAR_" + playActivity.levelIndex, starAward);
                                    editor.commit();
                                    playActivity.matchCount = starAward;
                                }
                                // The dialog receives matchCount, which both branches set to the
                                // stars just awarded.
                                playActivity.exitDialog.show("", "Next Level", "Replay", playActivity.matchCount, "RATING");
                            }

                        } else {
                            startX = startY = endX = endY = 0;
                        }
                    }
                } else {
                    // Lifting without both a word and a picture picked clears the points, so no
                    // unfinished line is left on screen.
                    startX = startY = endX = endY = 0;
                }
                break;
            default:
                // Other actions return without invalidating, so they cause no redraw.
                return true;
        }
        // Redraws after down, move and up so the white line follows the finger and stored lines
        // appear at once.
        invalidate();
        return true;
    }
}
