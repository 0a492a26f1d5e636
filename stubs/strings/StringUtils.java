package strings;

/** Stand-in for the EPUB library's string helper (StringUtil.isBlank), as its reader calls it. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, empty, or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
