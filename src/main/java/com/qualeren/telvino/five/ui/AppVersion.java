/*
 * Holds one version record: a date, five integer version parts, an MD5 string, a download string
 * and an update-notes string, with getters, setters and a toString that lists every field.
 */
package com.qualeren.telvino.five.ui;

import kotlin.jvm.internal.Intrinsics;

final class AppVersion {
    private int appVer;
    private int bateVer;
    private long date;

    /**
     * The three string fields start as empty strings and their setters throw on null, so their
     * getters never return null.
     */
    private String download = "";
    private int mainVer;

    private String md5 = "";
    private int secVer;
    private int staVer;

    private String updates = "";

    public AppVersion() {}

    public final int getAppVer() {
        return this.appVer;
    }

    public final int getBateVer() {
        return this.bateVer;
    }

    /**
     * The date is a plain long that defaults to 0 like the version parts; nothing here converts or
     * checks it.
     */
    public final long getDate() {
        return this.date;
    }

    public final String getDownload() {
        return this.download;
    }

    public final int getMainVer() {
        return this.mainVer;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final int getSecVer() {
        return this.secVer;
    }

    public final int getStaVer() {
        return this.staVer;
    }

    public final String getUpdates() {
        return this.updates;
    }

    /**
     * Sums the five parts, so their order has no effect: appVer 1, mainVer 2, secVer 3, staVer 0,
     * bateVer 0 gives 6, and so does 3, 2, 1, 0, 0. The int addition wraps on overflow.
     */
    public final int getVersion() {
        return this.appVer + this.mainVer + this.secVer + this.staVer + this.bateVer;
    }

    public final void setAppVer(int appVer) {
        this.appVer = appVer;
    }

    public final void setBateVer(int bateVer) {
        this.bateVer = bateVer;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final void setDownload(String download) {
        Intrinsics.checkNotNullParameter(download, "<set-?>");
        this.download = download;
    }

    public final void setMainVer(int mainVer) {
        this.mainVer = mainVer;
    }

    public final void setMd5(String md5) {
        Intrinsics.checkNotNullParameter(md5, "<set-?>");
        this.md5 = md5;
    }

    public final void setSecVer(int secVer) {
        this.secVer = secVer;
    }

    public final void setStaVer(int staVer) {
        this.staVer = staVer;
    }

    public final void setUpdates(String updates) {
        Intrinsics.checkNotNullParameter(updates, "<set-?>");
        this.updates = updates;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppVersion(date=");
        sb.append(this.date);
        sb.append(", appVer=");
        sb.append(this.appVer);
        sb.append(", mainVer=");
        sb.append(this.mainVer);
        sb.append(", secVer=");
        sb.append(this.secVer);
        sb.append(", staVer=");
        sb.append(this.staVer);
        sb.append(", bateVer=");
        sb.append(this.bateVer);
        sb.append(", md5='");
        sb.append(this.md5);
        sb.append("', download='");
        sb.append(this.download);
        sb.append("', updates='");
        return a8.a_2.q(sb, this.updates, "')");
    }
}
