/*
 * Marker interface with no members that typed provider row interfaces extend.
 */
package app.provider.base;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedDeclaration"})
public interface ProviderEntry {
}
