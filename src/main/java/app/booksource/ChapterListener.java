/*
 * Callback through which ChapterLoader reports the outcome of one chapter-list request.
 */
package app.booksource;

import java.util.ArrayList;

/**
 * Receives a ChapterLoader result, on the loader's thread: code 0 with the chapter list, or an
 * error code with null.
 */
public interface ChapterListener {
    void onChaptersLoaded(ArrayList list, int code);
}
