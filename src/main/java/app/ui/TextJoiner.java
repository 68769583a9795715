/*
 * Concatenates two strings onto a caller's builder and returns the builder's whole content.
 */
package app.ui;

/** The app's string joiner: the two parts appended to the builder. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(StringBuilder builder, String first, String second) {
        // The builder keeps the appended text: a builder holding "a", joined with "b" and "c",
        // returns "abc".
        return builder.append(first).append(second).toString();
    }
}
