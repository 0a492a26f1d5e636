/*
 * Contract for objects that report the string keys under which they can be looked up.
 */
package app.registry2;

public interface NamedProvider {
    String[] keys();
}
