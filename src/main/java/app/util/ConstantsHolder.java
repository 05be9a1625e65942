/*
 * A final class with a private constructor, so it cannot be instantiated, and it declares no
 * members.
 */
package app.util;

public final class ConstantsHolder {

    private ConstantsHolder() {
    }

}
