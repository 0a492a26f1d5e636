/*
 * Wraps org.json's JSONArray, rethrowing every JSONException as InvalidJsonException so callers
 * need no checked catch; getObject wraps nested objects in JsonObject2.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array whose errors are unchecked ({@link InvalidJsonException}).
 */
public class JsonArray2 {

    public final JSONArray json;

    public JsonArray2(String text) {
        try {
            // Malformed text such as "[1," fails here, not later.
            this.json = new JSONArray(text);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public JsonArray2(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public Object get(int index) {
        try {
            // An index outside 0 to length - 1 throws InvalidJsonException.
            return json.get(index);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public JsonObject2 getObject(int index) {
        try {
            // A non-object element, or an index out of range, throws InvalidJsonException.
            return new JsonObject2(json.getJSONObject(index));
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public JsonObject2 getJsonObject(int index) { return getObject(index); }

    @Override
    public String toString() {
        return json.toString();
    }
}
