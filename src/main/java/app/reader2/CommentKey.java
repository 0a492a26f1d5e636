/*
 * Immutable once built: the three values are set only by the constructor and read by whoever
 * handles the bubble's click.
 */
package app.reader2;

/**
 * Click target of a comment bubble: the comment id, the paragraph id and the comment count.
 */
public final class CommentKey implements ClickTarget {
    public final String guid;
    public final int paragraph;
    public final int count;

    public CommentKey(String guid, int paragraph, int count) {
        this.guid = guid;
        this.paragraph = paragraph;
        this.count = count;
    }
}
