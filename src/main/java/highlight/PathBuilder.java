/*
 * Keeps a fixed table of style names paired with page background colours, addressed only by row
 * index. Because callers hold indexes rather than names, inserting or moving a row shifts every
 * index after it, including 2 and 34. Several styles share a colour, such as "#ffffff" or
 * "#101010", so a colour does not identify its style, and backgroundColorOf reads only the colour
 * column.
 */
package highlight;

/**
 * The highlight.js styles the code views can show (assets/highlight/styles/<name>.css), by index,
 * each with its page background (the style's .hljs background, as #rrggbb). Index 2
 * (androidstudio) and 34 (github) are the dark and light styles the debug pages pick; the other
 * styles follow in name order.
 */
public final class PathBuilder {
    /**
     * 82 rows, so valid indexes run 0 to 81; each row holds exactly two strings, the style name at
     * position 0 and the colour at position 1, and nothing in the class finds a style by name.
     */
    public static final String[][] STYLES = {
            {"1c-light", "#ffffff"}, {"a11y-dark", "#2b2b2b"}, {"androidstudio", "#282b2e"},
            {"a11y-light", "#fefefe"}, {"agate", "#333333"}, {"an-old-hope", "#1c1d21"},
            {"arduino-light", "#ffffff"}, {"arta", "#222222"}, {"ascetic", "#ffffff"},
            {"atom-one-dark", "#282c34"}, {"atom-one-dark-reasonable", "#282c34"},
            {"atom-one-light", "#fafafa"}, {"brown-paper", "#b7a68e"},
            {"codepen-embed", "#222222"}, {"color-brewer", "#ffffff"},
            {"cybertopia-cherry", "#101010"}, {"cybertopia-dimmer", "#101010"},
            {"cybertopia-icecap", "#101010"}, {"cybertopia-saturated", "#101010"},
            {"dark", "#303030"}, {"default", "#f3f3f3"}, {"devibeans", "#000000"},
            {"docco", "#f8f8ff"}, {"equinox", "#ffffff"}, {"far", "#000080"},
            {"felipec", "#1d1c21"}, {"foundation", "#eeeeee"}, {"github-dark", "#0d1117"},
            {"github-dark-dimmed", "#22272e"}, {"gml", "#222222"}, {"googlecode", "#ffffff"},
            {"gradient-dark", "#652487"}, {"gradient-light", "#f9ccff"}, {"grayscale", "#ffffff"},
            {"github", "#ffffff"}, {"hybrid", "#1d1f21"}, {"idea", "#ffffff"},
            {"intellij-light", "#ffffff"}, {"ir-black", "#000000"},
            {"isbl-editor-dark", "#404040"}, {"isbl-editor-light", "#ffffff"},
            {"kimbie-dark", "#221a0f"}, {"kimbie-light", "#fbebd4"}, {"lightfair", "#ffffff"},
            {"lioshi", "#303030"}, {"magula", "#f4f4f4"}, {"mono-blue", "#eaeef3"},
            {"monokai", "#272822"}, {"monokai-sublime", "#23241f"}, {"night-owl", "#011627"},
            {"nnfx-dark", "#333333"}, {"nnfx-light", "#ffffff"}, {"nord", "#2e3440"},
            {"obsidian", "#282b2e"}, {"panda-syntax-dark", "#2a2c2d"},
            {"panda-syntax-light", "#e6e6e6"}, {"paraiso-dark", "#2f1e2e"},
            {"paraiso-light", "#e7e9db"}, {"pojoaque", "#181914"}, {"purebasic", "#ffffdf"},
            {"qtcreator-dark", "#000000"}, {"qtcreator-light", "#ffffff"}, {"rainbow", "#474949"},
            {"rose-pine", "#191724"}, {"rose-pine-dawn", "#faf4ed"}, {"rose-pine-moon", "#232136"},
            {"routeros", "#f0f0f0"}, {"school-book", "#f6f5b2"}, {"shades-of-purple", "#2d2b57"},
            {"srcery", "#1c1b19"}, {"stackoverflow-dark", "#1c1b1b"},
            {"stackoverflow-light", "#f6f6f6"}, {"sunburst", "#000000"},
            {"tokyo-night-dark", "#1a1b26"}, {"tokyo-night-light", "#d5d6db"},
            {"tomorrow-night-blue", "#002451"}, {"tomorrow-night-bright", "#000000"},
            {"vs", "#ffffff"}, {"vs-dark", "#202020"}, {"vs2015", "#1e1e1e"}, {"xcode", "#ffffff"},
            {"xt256", "#000000"}
    };

    /**
     * Private, so the class only serves its static table and lookup.
     */
    private PathBuilder() {
    }

    /** The background colour of the style at index. */
    public static String backgroundColorOf(int index) {
        // Index 2 returns "#282b2e" and 34 returns "#ffffff"; nothing checks the range, so -1 or
        // 82 throws ArrayIndexOutOfBoundsException rather than wrapping around.
        return STYLES[index][1];
    }
}
