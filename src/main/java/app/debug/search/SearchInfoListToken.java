/*
 * Gson type token capturing ArrayList<PrintSearchInfo> so a JSON array parses into that list type.
 */
package app.debug.search;

import com.qualeren.telvino.five.ui.source.debug.pages.search.PrintSearchInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SearchInfoListToken extends TypeToken<ArrayList<PrintSearchInfo>> {
}
