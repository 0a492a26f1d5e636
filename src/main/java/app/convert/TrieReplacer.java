/*
 * Converts text by greedy longest-match phrase replacement over a prefix tree, falling back to
 * per-character mapping. convert wraps the string in a reader and a writer and hands them to
 * process. process repeatedly reads up to bufferSize characters and walks the tree. Each pass
 * emits either a phrase value or one mapped character, and pushes unconsumed characters back for
 * the next round.
 */
package app.convert;

import androidx.appcompat.app.v0_2;

import dictionary.TrieNode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

/**
 *  文字转换类；使用前缀树来处理短语查找
 *
 */
public class TrieReplacer {

    /**
     * 全局缓冲区大小。
     */
    public int bufferSize = 2;

    /**
     * 字符替换词典。
     */
    public Map<Character, Character> charMap = null;

    /**
     * 短语替换词典
     */
    public v0_2 trie = null;

    /**
     * 构造函数。初始化词典。
     */
    public TrieReplacer(Map<Character, Character> charMap,  v0_2 trie, int bufferSize) {
        this.charMap = charMap;
        this.trie = trie;
        this.bufferSize = bufferSize;
    }

    /**
     * 转换字符串。
     * @param src 待转换字符串。
     * @return 转换后的字符串。
     */
    public String convert(String src) {
        StringReader reader = new StringReader(src);
        StringWriter writer = new StringWriter();

        try {
            process(reader, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return writer.toString();
    }

    /**
     * 进行替换字符操作，直到输入耗尽。
     * @param src 输入。
     * @param dst 输出。
     * @throws IOException IO异常。
     */
    public final void process(StringReader src, StringWriter dst) throws IOException {
        // The pushback capacity equals the read buffer, so all readIn characters can be unread;
        // bufferSize also caps the longest phrase that can match.
        PushbackReader pReader = new PushbackReader(new BufferedReader(src), bufferSize);
        int readIn = 0;
        char[] buffer = new char[bufferSize];

        while ((readIn = pReader.read(buffer)) != -1) {
            // 利用前缀树进行参照字典转换
            TrieNode currentNode = (TrieNode) trie.d;
            TrieNode lastMatchedNode = null;
            for (int i = 0; i < readIn; i++) {
                char ch = buffer[i];
                currentNode = (TrieNode) currentNode.children.get(ch);

                if (currentNode == null) {
                    break;
                }
                if (currentNode.terminal) {
                    lastMatchedNode = currentNode;
                }
            }

            // 如果找到了匹配的字符串，使用最后一个匹配的节点处理替换
            if (lastMatchedNode != null) {
                // Example with bufferSize 2 and a terminal node for "a" only: reading "ab" matches
                // depth 1, writes the value and unreads "b" for the next pass.
                int word_len = lastMatchedNode.depth;
                dst.write((String) lastMatchedNode.value); // 写入替换值

                // 将多余的字符回退到 reader 中
                int rewindCount = readIn - word_len;
                pReader.unread(buffer, word_len, rewindCount);
                continue;
            }

            // 进行字符替换逻辑
            pReader.unread(buffer, 0, readIn); // 重置 pReader
            char ch = (char) pReader.read();
            Character newChar = charMap.get(ch);
            if (newChar != null) {
                ch = newChar;
            }
            dst.write(ch);
        }
    }

}
