/*
 * Static-only entry that passes a script source string unchanged to ServiceActions.fromString and
 * returns its engine.
 */
package script;

import app.book.JsRuleEngine;
import app.book.ServiceActions;

/** Builds a script runner over a script text (the interface editor's test and save runs). */
public final class ScriptConsole {
    private ScriptConsole() {
    }

    public static JsRuleEngine fromString(String source) {
        return ServiceActions.fromString(source);
    }
}
