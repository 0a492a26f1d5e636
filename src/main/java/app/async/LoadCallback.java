/*
 * Receives load results by position, plus a notice when an asset is stored compressed.
 */
package app.async;

public interface LoadCallback {
    void onCompressedAsset();

    void onLoaded(int i, Object obj);
}
