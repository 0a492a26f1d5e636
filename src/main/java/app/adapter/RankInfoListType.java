/*
 * Gson TypeToken that deserializes a JSON array into ArrayList<TRankInfo>.
 */
package app.adapter;

import com.qualeren.telvino.five.bookrule.TRankInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class RankInfoListType extends TypeToken<ArrayList<TRankInfo>> {}
