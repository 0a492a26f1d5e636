/*
 * Mutable holder with public fields and no logic; loaders write the fields directly. The two lists
 * are final and created with the object, so callers add to them rather than replace them, and a
 * reply nests as another Comment.
 */
package app.book;

import java.util.ArrayList;

/**
 * One comment of a book source's comment list (or one reply of a comment), as
 * ServiceActions.parseComments and the comment loader fill it from the source's JSON: missing
 * text fields are "" and missing counts 0.
 */
public final class Comment {
    public String id = "";
    public String userName = "";
    public String replyUserName = "";
    public String userImg = "";
    public String content = "";
    public String date = "";
    public int digg;
    public String local = "";
    /**
     * Set independently of replies; nothing here keeps it equal to replies.size().
     */
    public int replyCount;
    public final ArrayList<String> images = new ArrayList<>();
    public final ArrayList<Comment> replies = new ArrayList<>();
}
