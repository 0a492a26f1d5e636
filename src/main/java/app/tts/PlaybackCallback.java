/*
 * Segment-level events a speech engine reports to its player; onSpeechError carries a message.
 */
package app.tts;

/**
 * What a speech engine reports to the playback service: a segment started, failed or finished.
 */
public interface PlaybackCallback {
    void onSpeechStarted();

    void onSpeechError(String msg);

    void onSpeechSegmentDone();
}
