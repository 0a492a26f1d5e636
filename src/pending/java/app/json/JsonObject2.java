package app.json;

import org.json.JSONObject;

/** json.JsonObject2 (the app's JSON object) under the package some callers import it from. */
public class JsonObject2 extends json.JsonObject2 {
    public JsonObject2() {
        super();
    }

    public JsonObject2(String text) {
        super(text);
    }

    public JsonObject2(JSONObject json) {
        super(json);
    }
}
