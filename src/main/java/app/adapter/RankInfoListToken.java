/*
 * Gives Gson the full ArrayList<TRankInfo> type despite generic erasure.
 */
package app.adapter;

import com.qualeren.telvino.five.bookrule.TRankInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class RankInfoListToken extends TypeToken<ArrayList<TRankInfo>> {}
