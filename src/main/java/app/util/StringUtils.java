/*
 * Creates a StringBuilder that already holds the given start text.
 */
package app.util;

public final class StringUtils {

    public static StringBuilder newBuilderOf(String start) {
        return new StringBuilder(start);
    }
}
