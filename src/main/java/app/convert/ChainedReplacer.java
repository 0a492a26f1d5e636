/*
 * Runs two replacers in sequence: when isReverse is true this replacer's own dictionaries apply
 * first and inner's second; otherwise inner runs first and its output feeds this one.
 */
package app.convert;

import androidx.appcompat.app.v0_2;

import java.util.Map;

public final class ChainedReplacer extends TrieReplacer{
    public final TrieReplacer inner;
    public final boolean isReverse;

    public ChainedReplacer(TrieReplacer inner,  Map<Character, Character> charMap,  v0_2 trie, int bufferSize, boolean isReverse) {
        super(charMap, trie, bufferSize);
        this.inner = inner;
        this.isReverse = isReverse;
    }

    @Override
    public String convert(String src) {
        return isReverse ? inner.convert(super.convert(src)) : super.convert(inner.convert(src));
    }
}
