package app.config2;

/**
 * One stored cookie row. Its fields start as empty strings rather than null.
 */
public final class CookieEntry {

    public String host;

    public String name;

    public String value;

    public CookieEntry() {
        this.host = "";
        this.name = "";
        this.value = "";
    }
}
