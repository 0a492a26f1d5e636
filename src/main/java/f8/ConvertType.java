/*
 * Enumerates the two conversion directions; the constructor stores each constant's id string in a
 * public final field, so it never changes after class load.
 */
package f8;

/**
 * Direction of a Chinese script conversion, as handed to ChineseConverter.forType. Each value
 * carries the id of the platform ICU transliterator that does the work.
 */
public enum ConvertType {
    SIMPLE_TO_TRADITIONAL("Simplified-Traditional"),
    TRADITIONAL_TO_SIMPLE("Traditional-Simplified");

    public final String transliteratorId;

    ConvertType(String transliteratorId) {
        this.transliteratorId = transliteratorId;
    }
}
