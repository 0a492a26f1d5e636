/*
 * Walking the children from the root one character at a time spells a phrase; terminal marks a
 * node where a phrase ends.
 */
package dictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of TrieReplacer's phrase trie: the children by next character; a terminal node ends a
 * phrase of depth characters and holds its replacement as value.
 */
public final class TrieNode {
    public final Map<Character, TrieNode> children = new HashMap<>();
    public boolean terminal;
    public int depth;
    public Object value;
}
