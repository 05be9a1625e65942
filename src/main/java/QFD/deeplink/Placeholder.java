/*
 * Declares an empty class with no fields or methods.
 */
package QFD.deeplink;

public class Placeholder {
}
