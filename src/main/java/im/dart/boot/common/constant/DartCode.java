/*
 * Error codes, each convertible to an IllegalArgumentException carrying its name.
 */
package im.dart.boot.common.constant;

public enum DartCode {

    PARAMETER_IS_EMPTY;

    public IllegalArgumentException exception() {
        return new IllegalArgumentException(name());
    }
}
