/*
 * Chapter-cache outcome listener; ChapterCacheTask passes an empty name for a null title.
 */
package app.seltenia;

public interface ChapterCallback {

    public void onSuccess(String name, int index, String item);

    public void onError(String name, int index, String item, String reason);

}
