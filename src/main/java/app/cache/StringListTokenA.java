/*
 * Gson type token capturing ArrayList<String> through its generic superclass for JSON parsing.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTokenA extends TypeToken<ArrayList<String>> {
}
