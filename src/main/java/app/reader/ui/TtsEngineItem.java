/*
 * One TTS choice: a display label, an engine name, and a flag for system engines; the strings
 * start empty.
 */
package app.reader.ui;

public final class TtsEngineItem{
    public String label;

    public String engineName;
    public boolean system;

    public TtsEngineItem() {
        this.label = "";
        this.engineName = "";
    }
}
