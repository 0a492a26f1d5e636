/*
 * Parsers that return null instead of throwing. toFloatOrNull requires the whole string to match a
 * stored float regex before it calls Float.parseFloat. toIntOrNull and toLongOrNull read base-10
 * digits after an optional sign, accumulating the value as a negative number so the minimum value
 * fits. They return null for an empty string, a lone sign, any non-digit or overflow.
 */
package app.util2;

import java.util.regex.Matcher;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.c_2;

public abstract class NumberParsingKt extends BookSearcher {
    public static final Float toFloatOrNull(String str) {
        try {
            CompiledRegex regex = RegexFactory.floatRegex;
            regex.getClass();
            Matcher matcher = regex.pattern.matcher(str);
            // matches requires the whole string to fit the regex, not just a prefix.
            boolean matches = matcher.matches();
            if (matches) {
                return Float.parseFloat(str);
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static final Integer toIntOrNull(final String str) {
        c_2.w(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char first = str.charAt(0);
        int compare = m_2.F(first, 48);
        // Lower bound for a positive result, minus Integer.MAX_VALUE; a leading minus widens it to
        // Integer.MIN_VALUE.
        int limit = -2147483647;
        boolean negative = false;
        int index = 1;
        if (compare >= 0) {
            index = 0;
        } else {
            if (length == 1) {
                return null;
            }
            if (first == '-') {
                limit = Integer.MIN_VALUE;
                negative = true;
            } else if (first != '+') {
                return null;
            }
        }
        // the result is accumulated as a negative number; -59652323 marks a not yet narrowed multiplication limit
        int mulLimit = -59652323;
        int result = 0;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Overflow check: past the marker the limit narrows once to limit / 10, and then
            // result * 10 must stay at or above limit + digit. For "2147483648", result after nine
            // digits is -214748364, equal to limit / 10, so it passes the first test. Then result
            // * 10 = -2147483640 is below -2147483647 + 8, which gives null. For "-2147483648" the
            // product meets -2147483648 + 8 exactly, so the string parses.
            if ((result < mulLimit && !(mulLimit == -59652323 && result >= (mulLimit = limit / 10))) || (result = result * 10) < limit + digit) {
                return null;
            }
            result -= digit;
            index++;
        }
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    public static final Long toLongOrNull(final String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        c_2.w(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char first = str.charAt(0);
        int compare = m_2.F(first, 48);
        long limit = -9223372036854775807L;
        // Starts true and is cleared for an unsigned or plus-signed string.
        boolean negative = true;
        int index = 1;
        if (compare >= 0) {
            index = 0;
            negative = false;
        } else {
            if (length == 1) {
                return null;
            }
            if (first == '-') {
                limit = Long.MIN_VALUE;
            } else {
                if (first != '+') {
                    return null;
                }
                negative = false;
            }
        }
        // the result is accumulated as a negative number; -256204778801521550 marks a not yet narrowed multiplication limit
        long mulLimit = -256204778801521550L;
        long result = 0;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if ((result < mulLimit && !(mulLimit == -256204778801521550L && result >= (mulLimit = limit / 10))) || (result = result * 10) < limit + digit) {
                return null;
            }
            result -= digit;
            index++;
        }
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
