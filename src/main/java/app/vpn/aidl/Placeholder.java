/*
 * Declares an empty public class with no fields or methods.
 */
package app.vpn.aidl;

public class Placeholder {

}
