/*
 * Static checks for empty arguments and successful HTTP responses.
 */
package im.dart.boot.common.utils;

import java.util.Arrays;

public final class Checker {

    public static boolean isEmpty(Object value) {
        // Only null or zero-length text counts as empty; " ", 0 and empty collections do not.
        return value == null || value instanceof CharSequence text && text.length() == 0;
    }

    public static boolean hasEmpty(Object... values) {
        return Arrays.stream(values).anyMatch(Checker::isEmpty);
    }

    public static boolean isSuccess(WebClient.HttpResponse res) {
        // Integer division maps every 2xx to 2, so 204 passes and 304 does not.
        return res.status() / 100 == 2;
    }
}
