/*
 * Wraps the ChapterVolumeListView whose onItemClick callback TreeAdapter's row taps invoke.
 */
package app.tree;

import com.qualeren.telvino.five.widgets.chapterVolumeListView.ChapterVolumeListView;

public final class ChapterVolumeRef {
    public final ChapterVolumeListView volumeView;

    public ChapterVolumeRef(ChapterVolumeListView view) {
        this.volumeView = view;
    }
}
