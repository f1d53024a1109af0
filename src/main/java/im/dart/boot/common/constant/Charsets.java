/*
 * Holds the UTF-8 charset that WebClient uses to encode form bodies.
 */
package im.dart.boot.common.constant;

import java.nio.charset.Charset;

public final class Charsets {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
