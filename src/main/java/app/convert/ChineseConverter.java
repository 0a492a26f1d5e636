/*
 * Hands out one cached Converter per ConvertType from a single process-wide instance. Each
 * Converter wraps the ICU Transliterator named by the type's transliteratorId. forType is
 * synchronized, so two threads asking for the same type create and store only one Converter.
 * Converter.convert locks its own transliterator, so shared use of one Converter runs one call at
 * a time.
 */
package app.convert;

import android.icu.text.Transliterator;

import f8.ConvertType;

import java.util.EnumMap;

/**
 * Simplified/traditional Chinese conversion. The phrase dictionaries that TrieReplacer reads are
 * not part of the app, so each direction hands on to the platform's ICU transliterator. A
 * converter is built once per direction (building it loads the rules) and then reused.
 */
public final class ChineseConverter {
    private static final ChineseConverter INSTANCE = new ChineseConverter();

    private final EnumMap<ConvertType, Converter> converters = new EnumMap<>(ConvertType.class);

    private ChineseConverter() {
    }

    public static ChineseConverter getInstance() {
        return INSTANCE;
    }

    /**
     * The Converter is created on the first request, and later calls for the same type return that
     * same object. An id that ICU does not know makes Transliterator.getInstance throw, and then
     * nothing is cached.
     */
    public synchronized Converter forType(ConvertType type) {
        Converter converter = converters.get(type);
        if (converter == null) {
            converter = new Converter(Transliterator.getInstance(type.transliteratorId));
            converters.put(type, converter);
        }
        return converter;
    }

    public static final class Converter {
        private final Transliterator transliterator;

        Converter(Transliterator transliterator) {
            this.transliterator = transliterator;
        }

        public String convert(String src) {
            // null input gives an empty string instead of an exception.
            if (src == null) {
                return "";
            }
            // A Transliterator instance is not safe for concurrent use.
            synchronized (transliterator) {
                return transliterator.transliterate(src);
            }
        }
    }
}
