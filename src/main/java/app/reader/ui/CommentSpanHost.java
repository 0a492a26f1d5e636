package app.reader.ui;

/**
 * What a comment text view holds as its span click listener: CommentSpan takes the page from the
 * listener (an ActionDispatcher whose target is the chapter page).
 */
public interface CommentSpanHost {
}
