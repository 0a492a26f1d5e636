/*
 * Seek bar listener that does work only for kind 1, where the owner must be a SelteNiaActivity.
 * While the user drags, the text segment at the thumb's position is shown in the chapter text
 * view. On release, playback restarts from that position through ServiceActions.startPlay.
 */
package androidx.preference;

import android.widget.SeekBar;

import com.qualeren.telvino.five.ui.SelteNiaActivity;

import app.book.ServiceActions;

/**
 * The app's merged seek bar listener (owner, kind). Kind 1: the player's paragraph bar; dragging
 * shows the paragraph under the thumb, and letting go plays from it.
 */
public final class g_2 implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final int kind;

    public g_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false for changes made with setProgress, so playback moving the bar never
        // rewrites the shown text.
        if (kind == 1 && fromUser) {
            SelteNiaActivity activity = (SelteNiaActivity) owner;
            // The bounds check means a progress beyond the list does nothing, e.g. progress 12
            // with 10 segments.
            if (progress >= 0 && progress < activity.getTtsTextList().size() && activity.getChapterContentText() != null) {
                activity.getChapterContentText().setText(activity.getTtsTextList().get(progress));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (kind == 1) {
            // The index is sent one lower because of the service's offset, e.g. releasing at 3
            // sends 2 and playback resumes at segment 3.
            SelteNiaActivity activity = (SelteNiaActivity) owner;
            // The service plays the segment after the one it is given
            ServiceActions.startPlay(activity, activity.getPlayBookId(), activity.getPlayChapterIndex(), seekBar.getProgress() - 1);
        }
    }
}
