/*
 * Gson type token capturing ArrayList<TChapter> so a JSON array parses into that list.
 */
package app.cache;

import com.qualeren.telvino.five.bookrule.TChapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ChapterListToken extends TypeToken<ArrayList<TChapter>> {
}
