package app.resources;

/**
 * Builds a text from its parts.
 */
public class TextBuilder {
    public StringBuilder text;

    public static TextBuilder of(String start) {
        TextBuilder builder = new TextBuilder();
        builder.text = new StringBuilder(start);
        return builder;
    }

    public TextBuilder append(Object part) {
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
