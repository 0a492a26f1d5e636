package app.comment2;

public final class JumpToChapterLogger extends lambdas.LambdaBase implements functions.Function0 {
    public final int chapterIndex;

    public JumpToChapterLogger(int chapterIndex) {
        super(0);
        this.chapterIndex = chapterIndex;
    }

    /**
     * Each call posts the captured chapter index on the jump event and returns Unit.
     */
    @Override // functions.Function0
    public final Object invoke() {
        app.util.CommonUtils.event("READ_FUCKER_JUMP_CHAPTER").post(chapterIndex);
        return core.Unit.INSTANCE;
    }
}
