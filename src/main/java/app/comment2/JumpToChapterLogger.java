/*
 * Posts a chapter index, fixed when the object is built, under a fixed key through
 * CommonUtils.obtainNamedLock each time it runs.
 */
package app.comment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JumpToChapterLogger extends Lambda<Unit> implements Function0<Unit> {
    public final int chapterIndex;

    public JumpToChapterLogger(int chapterIndex) {
        super(0);
        this.chapterIndex = chapterIndex;
    }

    @Override // Function0
    public final Unit invoke() {
        app.util.CommonUtils.obtainNamedLock("READ_FUCKER_JUMP_CHAPTER").post(chapterIndex);
        return Unit.INSTANCE;
    }
}
