/*
 * Gson type token capturing ArrayList<TBookSourceInfo> through its generic superclass for
 * deserializing JSON arrays.
 */
package app.cache;

import com.qualeren.telvino.five.bookrule.TBookSourceInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class BookSourceListTokenC extends TypeToken<ArrayList<TBookSourceInfo>> {
}
