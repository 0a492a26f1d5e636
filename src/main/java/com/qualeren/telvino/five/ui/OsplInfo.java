/*
 * Holds one third-party library entry as three strings (name, license text, repository address),
 * with value equality, a hash and a readable text form.
 */
package com.qualeren.telvino.five.ui;

/**
 * 第三方的开源协议
 */
final public class OsplInfo {
    public final String name;

    public final String license;

    public final String github;

    public OsplInfo(String name, String license, String github) {
        this.name = name;
        this.license = license;
        this.github = github;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsplInfo)) {
            return false;
        }
        OsplInfo other = (OsplInfo) obj;
        // Fields are compared with Kotlin's null-tolerant areEqual, so two entries that both hold
        // null in a field still match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.license, other.license)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.github, other.github)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from name.hashCode() times 31 and adds github.hashCode(), so name and github must
        // be non-null here even though equals accepts nulls.
        return this.github.hashCode() + com.google.common.base.a_2.n(this.license, this.name.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OSPLInfo(name=");
        sb.append(this.name);
        sb.append(", license=");
        sb.append(this.license);
        sb.append(", github=");
        return p.j_2.c(sb, this.github, ')');
    }
}
