/*
 * A second Gson TypeToken for the same HashMap of String to TBookComment.
 */
package app.reader;

import com.qualeren.telvino.five.bookrule.TBookComment;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class CommentMapTypeAlt extends TypeToken<HashMap<String, TBookComment>> {}
