package app.comment2;

public abstract class ContentLambdaHolder {
    /**
     * Built once at class load and wraps ButtonContent.filled.
     */
    public static final l0.c_2 buttonContent = fb.j_2.q(-1104835888, ButtonContent.filled, false);
}
