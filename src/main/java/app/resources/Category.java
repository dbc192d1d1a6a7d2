package app.resources;

import java.util.ArrayList;

/**
 * A category of words, shown with its name and picture.
 */
public class Category {
    public String name;
    public int iconId;
    public ArrayList<WordItem> words;
}
