package s;

/** The app's string joiner: the two parts appended to the builder. */
public final class g_2 {
    private g_2() {
    }

    public static String b(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
