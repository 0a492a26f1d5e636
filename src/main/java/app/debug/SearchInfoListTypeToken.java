/*
 * Gson type token that captures ArrayList<PrintSearchInfo>, so a JSON array can be read into that
 * list.
 */
package app.debug;

import com.qualeren.telvino.five.ui.source.debug.pages.search.PrintSearchInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SearchInfoListTypeToken extends TypeToken<ArrayList<PrintSearchInfo>> {

}
