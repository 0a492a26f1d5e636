/*
 * Holds two fixed arrays of attribute resource ids, shared as static constants.
 */
package app.attrs;

public abstract class ResourceIds {
    public static final int[] styleAttrs = {2130969283, 2130969852};
    public static final int[] layoutAttrs = {16842931, 2130969296, 2130969297, 2130969298, 2130969347, 2130969361, 2130969362};
}
