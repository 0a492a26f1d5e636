/*
 * Gson type token that captures ArrayList<TRankInfo> for JSON deserialization.
 */
package app.debug;

import com.qualeren.telvino.five.bookrule.TRankInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class RankInfoListToken extends TypeToken<ArrayList<TRankInfo>> {

}
