/*
 * Mutable holder whose text fields start as "" while iconData starts null, so a fresh instance
 * needs a null check only on iconData.
 */
package model;

/**
 * One customHttpAPI row as the script editor reads it: name, url, type, the icon bytes (null when
 * the ico column is NULL) and the script code.
 */
public final class CookieInfo {
    public String name = "";
    public String url = "";
    public String type = "";
    public byte[] iconData;
    public String code = "";
}
