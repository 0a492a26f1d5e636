/*
 * Immutable theme description (name, resource id, two colors as longs, dark flag) with value
 * equality, hashing and a text form.
 */
package com.qualeren.telvino.five.ui;

/**
 * 主题
 *
 * name 主题名称
 * resId 资源 id
 * bgColor 背景颜色
 * mainColor 主颜色
 * isDark 是否深色
 */
public final class ThemeItem {
    public final String name;

    public final int resId;

    public final long bgColor;

    public final long mainColor;

    public final boolean isDark;

    // defaults 的位标记对应的参数使用默认值 -1
    public ThemeItem(String name, int resId, long bgColor, long mainColor, int defaults) {
        // Each set bit replaces its argument with -1: bit 2 for resId, bit 4 for bgColor, bit 8
        // for mainColor. name is always kept and isDark is always false here. Example: defaults 6
        // gives resId -1 and bgColor -1, while mainColor keeps its value.
        this(name, (defaults & 2) != 0 ? -1 : resId, (defaults & 4) != 0 ? -1L : bgColor,
                (defaults & 8) != 0 ? -1L : mainColor, false);
    }

    public ThemeItem(String name, int resId, long bgColor, long mainColor, boolean isDark) {
        this.name = name;
        this.resId = resId;
        this.bgColor = bgColor;
        this.mainColor = mainColor;
        this.isDark = isDark;
    }

    /**
     * Compares all five fields: name through Kotlin's null-tolerant areEqual, and the rest by
     * primitive equality.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeItem)) {
            return false;
        }
        ThemeItem item = (ThemeItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, item.name)) {
            return false;
        }
        if (this.resId != item.resId) {
            return false;
        }
        if (this.bgColor != item.bgColor) {
            return false;
        }
        if (this.mainColor != item.mainColor) {
            return false;
        }
        if (this.isDark != item.isDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds on name.hashCode() times 31, so name must be non-null. It folds in resId, bgColor
        // and mainColor through helpers, then adds 1 when isDark.
        return (this.isDark ? 1 : 0) + a8.a_2.g(this.mainColor, a8.a_2.g(this.bgColor, o.i_2.d(this.resId, this.name.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("THEME(name=");
        sb2.append(this.name);
        sb2.append(", resId=");
        sb2.append(this.resId);
        sb2.append(", bgColor=");
        sb2.append(this.bgColor);
        sb2.append(", mainColor=");
        sb2.append(this.mainColor);
        sb2.append(", isDark=");
        sb2.append(this.isDark);
        sb2.append(')');
        return sb2.toString();
    }
}
