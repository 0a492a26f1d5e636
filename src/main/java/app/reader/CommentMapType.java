/*
 * Gson TypeToken that carries the generic type HashMap of String to TBookComment.
 */
package app.reader;

import com.qualeren.telvino.five.bookrule.TBookComment;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class CommentMapType extends TypeToken<HashMap<String, TBookComment>> {}
