/*
 * Callback through which BookInfoLoader reports the outcome of one book-details request.
 */
package app.booksource;

import com.qualeren.telvino.five.bookrule.TBookInfo;

/**
 * Receives a BookInfoLoader result, on the loader's thread: code 0 with the info, or an error code
 * with null.
 */
public interface BookInfoListener {
    void onBookInfoLoaded(TBookInfo info, int code);
}
