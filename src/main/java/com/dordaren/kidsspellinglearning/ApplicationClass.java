/*
 * Builds, once per process, the shared word data every screen reads. onCreate turns each parallel
 * set of image ids, names from string-array resources and order values into a Category. The words
 * of each Category are also appended to one flat wordItems list, which is then sorted. It also
 * owns the single TextToSpeech engine and the sound setting: speak only talks after the engine is
 * flagged ready and speech is enabled, and enableSpeech and disableSpeech keep the in-memory flag
 * and the stored setting in step. The engine is stopped and shut down in onTerminate.
 */
package com.dordaren.kidsspellinglearning;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Collections;

import app.resources.CategoryItemComparator;
import app.resources.Category;
import app.resources.ItemNameComparator;
import app.resources.ItemOrderComparator;
import app.resources.ResourceIdTables;
import app.resources.SettingsStore;
import app.resources.TtsInitListener;
import app.resources.WordItem;

public class ApplicationClass extends Application {

    public ArrayList<Category> categories = new ArrayList<>();
    public ArrayList<WordItem> wordItems = new ArrayList<>();
    /**
     * Created in onCreate with a listener that receives this object; speak never touches it while
     * ttsReady is false.
     */
    public TextToSpeech tts;
    /**
     * Starts false and is not read from settings here, so speech stays off until enableSpeech
     * runs.
     */
    public boolean speechEnabled;
    public boolean ttsReady = false;
    public SettingsStore settings;

    /**
     * Each toggle writes both the flag checked by speak and the persisted sound setting, so later
     * SettingsStore reads see the same choice.
     */
    public void disableSpeech() {
        speechEnabled = false;
        settings.setSoundOn(false);
    }

    public void enableSpeech() {
        speechEnabled = true;
        settings.setSoundOn(true);
    }

    /**
     * Pairs the three arrays index by index, so names and orders must be at least as long as
     * iconIds, and an empty iconIds fails at iconIds[0]. Every WordItem object is put both in the
     * category and in the app-wide wordItems list, so both lists hold the same objects.
     */
    public Category createCategory(int[] iconIds, String[] names, int[] orders, String catName) {
        Category cat = new Category();
        cat.words = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            WordItem word = new WordItem(iconIds[i], names[i], orders[i]);
            cat.words.add(word);
            wordItems.add(word);
        }
        Collections.sort(cat.words, new CategoryItemComparator(this));
        // The category icon is the first id as passed in, not the icon of the first word after
        // sorting.
        cat.iconId = iconIds[0];
        cat.name = catName;
        return cat;
    }

    public void onCreate() {
        super.onCreate();

        // Settings are created before the engine and the categories so the speech toggles and
        // other readers find them ready.
        settings = new SettingsStore(this);
        tts = new TextToSpeech(this, new TtsInitListener(this));

        // Fresh lists, so the category and word lists hold only what this method builds.
        categories = new ArrayList<>();
        wordItems = new ArrayList<>();


        categories.add(createCategory(ResourceIdTables.animalImages,getResources().getStringArray(R.array.animal), ResourceIdTables.animalOrder, "Animal"));
        categories.add(createCategory(ResourceIdTables.bathroomImages,getResources().getStringArray(R.array.bathroom), ResourceIdTables.bathroomOrder, "Bathroom"));
        categories.add(createCategory(ResourceIdTables.birdImages,getResources().getStringArray(R.array.bird), ResourceIdTables.birdOrder, "Bird"));
        categories.add(createCategory(ResourceIdTables.bodyImages,getResources().getStringArray(R.array.body), ResourceIdTables.bodyOrder, "Body"));
        categories.add(createCategory(ResourceIdTables.colorImages,getResources().getStringArray(R.array.color), ResourceIdTables.colorOrder, "Color"));
        categories.add(createCategory(ResourceIdTables.doctorImages,getResources().getStringArray(R.array.doctor), ResourceIdTables.doctorOrder, "Doctor"));
        categories.add(createCategory(ResourceIdTables.electronicsImages,getResources().getStringArray(R.array.electronics), ResourceIdTables.electronicsOrder, "Electronics"));
        categories.add(createCategory(ResourceIdTables.flowerImages,getResources().getStringArray(R.array.flower), ResourceIdTables.flowerOrder, "Flower"));
        categories.add(createCategory(ResourceIdTables.foodImages,getResources().getStringArray(R.array.food), ResourceIdTables.foodOrder, "Food"));
        categories.add(createCategory(ResourceIdTables.fruitImages,getResources().getStringArray(R.array.fruit), ResourceIdTables.fruitOrder, "Fruit"));
        categories.add(createCategory(ResourceIdTables.kitchenwareImages,getResources().getStringArray(R.array.kitchenware), ResourceIdTables.kitchenwareOrder, "Kitchen Ware"));
        categories.add(createCategory(ResourceIdTables.objectImages,getResources().getStringArray(R.array.object), ResourceIdTables.objectOrder, "Object"));
        categories.add(createCategory(ResourceIdTables.palaceImages,getResources().getStringArray(R.array.palace), ResourceIdTables.palaceOrder, "Palace"));
        categories.add(createCategory(ResourceIdTables.peopleImages,getResources().getStringArray(R.array.people), ResourceIdTables.peopleOrder, "People"));
        categories.add(createCategory(ResourceIdTables.schoolImages,getResources().getStringArray(R.array.school), ResourceIdTables.schoolOrder, "School"));
        categories.add(createCategory(ResourceIdTables.shapeImages,getResources().getStringArray(R.array.shape), ResourceIdTables.shapeOrder, "Shape"));
        categories.add(createCategory(ResourceIdTables.toolsImages,getResources().getStringArray(R.array.tools), ResourceIdTables.toolsOrder, "Tools"));
        categories.add(createCategory(ResourceIdTables.vegetableImages,getResources().getStringArray(R.array.vegetabel), ResourceIdTables.vegetableOrder, "Vegetabel"));
        categories.add(createCategory(ResourceIdTables.vehicleImages,getResources().getStringArray(R.array.vehicle), ResourceIdTables.vehicleOrder, "Vehicle"));


        // Collections.sort is stable, so words the name comparator treats as equal keep the order
        // the first sort gave them.
        Collections.sort(wordItems, new ItemOrderComparator(this));
        Collections.sort(wordItems, new ItemNameComparator(this));

    }

    public void speak(String s) {
        // QUEUE_FLUSH drops whatever is still queued or being spoken, so a new request replaces
        // the previous word instead of waiting behind it.
        if (ttsReady && speechEnabled)
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void onTerminate() {

        // ttsReady is cleared so speak stops using the engine once it is shut down.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            ttsReady = false;
        }

        super.onTerminate();
    }
}
