/*
 * Gson type token that captures ArrayList<PrintChapterInfo>, so a JSON array can be read into that
 * list type.
 */
package app.debug;

import com.qualeren.telvino.five.ui.source.debug.pages.catalog.PrintChapterInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ChapterInfoListToken extends TypeToken<ArrayList<PrintChapterInfo>> {

}
