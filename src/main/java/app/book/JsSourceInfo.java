/*
 * Holds the settings of one script-driven source: a display name, a url, an optional group and
 * authorization, a cookie list, a SourceType, and thread, sleep and timeout numbers. equals,
 * hashCode and toString cover only name, url, group, cookies, authorization and type. Two
 * instances that agree on those six compare equal and hash alike even when threadCount,
 * threadSleep or commentTimeout differ.
 */
package app.book;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class JsSourceInfo {
	public String name = "";
	public String url = "";
	public String group = null;
	/**
	 * The reference is final but the list stays mutable, and equals and hashCode both read its
	 * contents, so adding a cookie changes the hash of an instance already stored in a hash-based
	 * collection.
	 */
	public final ArrayList cookies = new ArrayList();
	public String authorization = null;
	public app.book.SourceType type = SourceType.BOOK;
	public int threadCount = 5;
	public int threadSleep = 500;
	public int commentTimeout = 7200;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof app.book.JsSourceInfo)) {
			return false;
		}
		app.book.JsSourceInfo jSSourceInfo = (app.book.JsSourceInfo) other;
		if (!Intrinsics.areEqual(this.name, jSSourceInfo.name)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.url, jSSourceInfo.url)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.group, jSSourceInfo.group)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.cookies, jSSourceInfo.cookies)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.authorization, jSSourceInfo.authorization)) {
			return false;
		}
		return this.type == jSSourceInfo.type;
	}

	@Override
	public final int hashCode() {
		int outline1 =
				com.google.common.base.a_2.n(this.url, this.name.hashCode() * 31, 31);
		String str = this.group;
		// A null group or authorization adds 0 here, which matches equals, where
		// Intrinsics.areEqual counts two nulls as equal.
		int hashCode = (this.cookies.hashCode()
						+ ((outline1 + (str == null ? 0 : str.hashCode())) * 31))
				* 31;
		String str2 = this.authorization;
		return this.type.hashCode()
				+ ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31);
	}

	@Override
	public final String toString() {
		String str = this.name;
		String str2 = this.url;
		String str3 = this.group;
		ArrayList arrayList = this.cookies;
		String str4 = this.authorization;
		app.book.SourceType sourceType = this.type;
		StringBuilder sb =
				new StringBuilder("JSSourceInfo(name=")
				.append(str)
				.append(", url=")
				.append(str2)
				.append(", group=")
				.append(str3)
				.append(", cookies=")
				.append(arrayList)
				.append(", authorization=")
				.append(str4)
				.append(", type=")
				.append(sourceType)
				.append(")");
		return sb.toString();
	}
}
