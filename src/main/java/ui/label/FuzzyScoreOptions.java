package ui.label;

/**
 * A value type with no fields: any two instances are equal and share hash code 1, and toString
 * always reports the same fixed option values. INSTANCE is a ready shared instance.
 */
public final class FuzzyScoreOptions {

    public static final FuzzyScoreOptions INSTANCE = new FuzzyScoreOptions();


    @Override
    public String toString() {
        return "FuzzyScoreOptions(firstMatchCanBeWeak=false, boostFullMatch=true)";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FuzzyScoreOptions)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
