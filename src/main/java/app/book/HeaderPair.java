/*
 * Immutable name and value of one request header, both set once in the constructor.
 */
package app.book;

/**
 * One request header a script asks for: its name and value.
 */
public final class HeaderPair {

    public final String name;
    public final String value;

    public HeaderPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
