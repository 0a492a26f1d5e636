/*
 * Holds one l0.c_2, created at class initialization and shared by every reader of cardContent.
 */
package app.comment2;

public abstract class CardContentHolder {
    public static final l0.c_2 cardContent = fb.j_2.q(1676589207, q.g_2.M, false);
}
