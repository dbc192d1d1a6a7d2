package app.resources;

/**
 * A word with its picture and its place in its category's learning order.
 */
public class WordItem {
    public int iconId;
    public String name;
    public int order;

    public WordItem(int iconId, String name, int order) {
        this.iconId = iconId;
        this.name = name;
        this.order = order;
    }
}
