/*
 * Wraps one org.json JSONObject, turning each checked JSONException into InvalidJsonException.
 * Every read and put acts on that single public instance, and put returns this so calls chain.
 * Nested JsonObject2 and JsonArray2 values are unwrapped before storing, so the tree holds only
 * org.json types.
 */
package json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose errors are unchecked ({@link InvalidJsonException}). get* throw for a
 * missing or mistyped value, opt* give null or "" instead.
 */
public class JsonObject2 {

    /**
     * The value of a JSON null.
     */
    public static final Object NULL = JSONObject.NULL;

    public final JSONObject json;

    public JsonObject2() {
        this.json = new JSONObject();
    }

    public JsonObject2(String text) {
        try {
            // Text that parses but isn't an object, such as "[]", throws here.
            this.json = new JSONObject(text);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public JsonObject2(JSONObject json) {
        this.json = json;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    public int length() {
        return json.length();
    }

    public Object get(String key) {
        try {
            return json.get(key);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public String getString(String key) {
        try {
            // A missing key throws InvalidJsonException, unlike optString.
            return json.getString(key);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public String optString(String key) {
        // A missing key gives "" rather than null.
        return json.optString(key);
    }

    public int getInt(String key) {
        try {
            // Numbers and numeric strings are coerced, e.g. 7.9 or "7" both give 7; other values
            // throw.
            return json.getInt(key);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public boolean getBoolean(String key) {
        try {
            // Also accepts the strings "true" and "false" in any letter case.
            return json.getBoolean(key);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    public JsonArray2 getArray(String key) {
        try {
            return new JsonArray2(json.getJSONArray(key));
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
    }

    /**
     * Null when the key is missing or holds no array.
     */
    public JsonArray2 optJsonArray(String key) {
        JSONArray array = json.optJSONArray(key);
        // The wrapper shares the found JSONArray, so changes through either show in both.
        return array == null ? null : new JsonArray2(array);
    }

    /**
     * A null value removes the key.
     */
    // The backup writer's forms (string and int value first, then the key).
    public JsonObject2 putString(String value, String key) { return put(key, value); }

    public JsonObject2 putInt(int value, String key) { return put(key, value); }

    public JsonObject2 putBoolean(String key, boolean value) { return put(key, value); }

    public JsonObject2 put(String key, Object value) {
        try {
            // Unwrapping lets later getArray or json.getJSONObject calls on this key find a
            // JSONArray or JSONObject; a NaN or infinite double throws InvalidJsonException.
            json.put(key, value instanceof JsonObject2 ? ((JsonObject2) value).json : value instanceof JsonArray2 ? ((JsonArray2) value).json : value);
        } catch (JSONException e) {
            throw new InvalidJsonException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
