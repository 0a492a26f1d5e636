/*
 * Holds an int table sized by the array that StringJoiner.values(7) returns. Its first six slots
 * get 1 to 6 and any further slots stay 0. That array needs at least six entries, since each store
 * is guarded only against NoSuchFieldError.
 */
package app.http;

import app.lang.StringJoiner;

public abstract class OrdinalMapping {

    public static final int ordinalMap[] = new int[StringJoiner.values(7).length];
    static {
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
