/*
 * Holds one object and one int whose meaning depends on which constructor ran, and each method
 * assumes the types its own constructor stored. The roles are a zero-filled Float vector for dot,
 * a growable long list for appendLong and getLong, a list cursor for hasNext and nextItem, a trie
 * of replacement patterns, a bracket-pair table for findMatch, a bitmap format and quality for
 * transform, and an EditorTouchHandler with a handle mode for onHandleDrag. Calling a method on a
 * holder built for another role fails with ClassCastException.
 */
package app.collect;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.transcode.BytesResource;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import app.image.Element;

import app.resource.ResourceHandle;

import app.contract.ContentTransformer;

import app.loader.Options;

import app.editor.EditorTouchHandler;
import app.handle.HandleDescriptor;
import app.locals.Item;
import app.session.DownloadSession;
import app.text.TextRange;
import app.trie.Replacement;
import app.trie.TrieNode;

import kotlin.jvm.internal.Intrinsics;

public final class ValueHolder implements ContentTransformer {
  /**
   * Each method casts this to the type its role expects; the constructor chosen decides what is
   * actually stored.
   */
  public Object data;
  /**
   * Role-dependent: vector dimension, number of stored longs, list cursor, longest pattern length,
   * scan limit, compress quality, or handle mode (1 left, 2 right, anything else the insert
   * handle).
   */
  public int count;

  /**
   * The vector has size entries, all zero, and dot multiplies over exactly count of them.
   */
  public ValueHolder(int size) {
    this.count = size;
    Float[] array = new Float[size];
    for (int i = 0; i < size; i++) {
      array[i] = Float.valueOf(0.0f);
    }
    this.data = array;
  }

  /**
   * Mode 9 gives an empty long list with 64 slots, mode 5 a 128-slot float array, and any other
   * mode JPEG at quality 100.
   */
  public ValueHolder(int mode, int capacity) {
    initSized(mode, capacity);
  }

  public ValueHolder(int count, String chars) {
    this.data = chars;
    this.count = count;
    // Accepts a count from 0 up to the string length inclusive; a count of 4 with "abc" throws.
    if (count < 0 || count > chars.length()) {
      throw new IllegalArgumentException("invalid shiftLeft");
    }
  }

  public ValueHolder(int list, Item[] model) {
    this.count = list;
    this.data = model;
  }

  public ValueHolder(TrieMapNode map, int options) {
    Intrinsics.checkNotNullParameter(map, "node");
    this.data = map;
    this.count = options;
  }

  public ValueHolder(Object format, int quality) {
    initWith(format, quality);
  }

  /**
   * Builds a character trie in which each pattern spells a path from the root, creating missing
   * children, and its Replacement is stored on the last node. Patterns "ab" and "abc" share the a
   * and b nodes, hold their replacements on b and c, and leave count at 3. A repeated pattern
   * overwrites the earlier replacement on the same node.
   */
  public ValueHolder(ArrayList replacements) {
    TrieNode root = new TrieNode(this);
    this.data = root;
    int maxLen = 0;

    // Each element is cast to Replacement as it is read, so any other element type throws
    // ClassCastException.
    for (Replacement r : (ArrayList<Replacement>) replacements) {
      TrieNode curr = ((TrieNode) this.data);
      char[] arr = r.pattern.toCharArray();
      maxLen = Math.max(maxLen, arr.length);

      for (char c : arr) {
        if (!curr.children.containsKey(c)) {
          curr.children.put(c, new TrieNode(curr.owner));
        }

        curr = (TrieNode) curr.children.get(c);
      }

      curr.value = r;
    }

    // Stays 0 for an empty list or when every pattern is empty.
    this.count = maxLen;
  }

  public ValueHolder(ArrayList messages, int capacity) {
    this.data = messages;
  }

  /**
   * An odd length would leave an opener without a partner, so it is rejected. A count of 100000
   * caps how far findMatch scans from the starting character.
   */
  public ValueHolder(char[] text) {
    if ((text.length & 1) != 0) {
      throw new IllegalArgumentException("pairs must have even length");
    }
    this.data = text;
    this.count = 100000;
  }

  /**
   * Writes into slot count, then doubles the array as soon as that write fills it, so the next
   * call always finds a free slot. Starting from the 64-slot array, the 64th value makes count 64,
   * equal to the length, and the contents move to a 128-slot array. The array must have a free
   * slot on entry.
   */
  public final void appendLong(long value) {
    long[] pairs = (long[]) this.data;
    int index = this.count;
    this.count = index + 1;
    pairs[index] = value;
    if (((long[]) this.data).length == this.count) {
      long[] data = (long[]) this.data;
      long[] copy = new long[this.count << 1];
      System.arraycopy(data, 0, copy, 0, this.count);
      this.data = copy;
    }
  }

  /**
   * Moves a selection or insert handle to where a drag event points. It shifts the touch point by
   * the scroll offsets and the handle geometry, derives a line and column through the editor, and
   * ignores moves that change nothing. Otherwise it updates the cursor or selection, swapping
   * handle roles when one selection handle crosses the other.
   */
  public final void onHandleDrag(MotionEvent event) {
    HandleDescriptor handle = null;
    int mode = this.count;
    if (mode == 1) {
      handle = ((EditorTouchHandler) this.data).editor.getLeftHandleDescriptor();
    } else if (mode == 2) {
      handle = ((EditorTouchHandler) this.data).editor.getRightHandleDescriptor();
    } else {
      handle = ((EditorTouchHandler) this.data).editor.getInsertHandleDescriptor();
    }
    // The opposite selection handle: the right one while mode is 1, otherwise the left; it is used
    // only for the overlap test when the handles cross.
    HandleDescriptor abs = null;
    if (this.count == 1) {
      abs = ((EditorTouchHandler) this.data).editor.getRightHandleDescriptor();
    } else {
      abs = ((EditorTouchHandler) this.data).editor.getLeftHandleDescriptor();
    }
    float offX = ((EditorTouchHandler) this.data).scroll.getOffsetX();
    float offY = ((EditorTouchHandler) this.data).scroll.getOffsetY();
    float handleX = offX + event.getX();
    float handleY = offY + event.getY();
    // Alignment 0 keeps x, alignment 1 adds the handle width, and any other value subtracts it; y
    // then moves up by the handle height. With width 20 and alignment 2, a shifted x of 100
    // becomes 80.
    handleX += (float) ((handle.alignment != 0 ? handle.bounds.width() : 0.0f)
        * (handle.alignment == 1 ? 1 : -1));
    handleY -= handle.bounds.height();
    // The line comes from the upper 32 bits of the packed result, and a line outside
    // 0..lineCount-1 ends this step without change.
    int line = (int) (((EditorTouchHandler) this.data).editor.v.e(0 - ((EditorTouchHandler) this.data).editor.P(), handleY) >> 32);
    if (line < 0 || line >= ((EditorTouchHandler) this.data).editor.getLineCount()) {
      return;
    }
    int column = com.bumptech.glide.c_2.P(
        ((EditorTouchHandler) this.data).editor.v.e(handleX - ((EditorTouchHandler) this.data).editor.P(), handleY));
    // In mode 2 the current position is read from the cursor's d and the other end from c; other
    // modes read them the other way round.
    int oldLine = this.count == 2 ? ((EditorTouchHandler) this.data).editor.getCursor().d.b
        : ((EditorTouchHandler) this.data).editor.getCursor().c.b;
    int oldColumn = this.count == 2 ? ((EditorTouchHandler) this.data).editor.getCursor().d.c
        : ((EditorTouchHandler) this.data).editor.getCursor().c.c;
    int secondaryLine = this.count == 2 ? ((EditorTouchHandler) this.data).editor.getCursor().c.b
        : ((EditorTouchHandler) this.data).editor.getCursor().d.b;
    int secondaryColumn = this.count == 2 ? ((EditorTouchHandler) this.data).editor.getCursor().c.c
        : ((EditorTouchHandler) this.data).editor.getCursor().d.c;
    // Landing on the unchanged position does nothing, and a selection handle landing exactly on
    // the other end's position is ignored too.
    if (line == oldLine && column == oldColumn) {
      return;
    } else if (this.count != 0 && line == secondaryLine && column == secondaryColumn) {
      return;
    } else if (this.count == 0) {
      ((EditorTouchHandler) this.data).editor.getClass();
      ((EditorTouchHandler) this.data).editor.D0 = System.currentTimeMillis();
      ((EditorTouchHandler) this.data).editor.i0(line, column, 2, false);
    } else {
      CodeEditor editor = null;

      // Dragging a selection handle past the other one swaps the roles of the two handles.
      switch (this.count) {
        case 1:
          // The left handle is still at or before the other end, so only the locals swap and the
          // new position becomes the first pair passed to l0.
          if (secondaryLine >= line && (secondaryLine != line || secondaryColumn >= column)) {
            int tempLine = line;
            line = secondaryLine;
            secondaryLine = tempLine;
            int tempColumn = column;
            column = secondaryColumn;
            secondaryColumn = tempColumn;
            editor = ((EditorTouchHandler) this.data).editor;
            break;
          } else if (RectF.intersects(handle.bounds, abs.bounds)) {
            return;
          } else {
            ((EditorTouchHandler) this.data).setHandleState(((EditorTouchHandler) this.data).touchedHandle, false);
            ((EditorTouchHandler) this.data).touchedHandle = 2;
            ((EditorTouchHandler) this.data).setHandleState(((EditorTouchHandler) this.data).touchedHandle, true);
            // This object becomes mode 2 and the former right handle mode 1, and the leftHandle
            // and rightHandle fields are swapped so each points at the object whose mode matches
            // its side.
            this.count = 2;
            ((EditorTouchHandler) this.data).rightHandle.count = 1;
            ValueHolder temp = ((EditorTouchHandler) this.data).rightHandle;
            ((EditorTouchHandler) this.data).rightHandle = ((EditorTouchHandler) this.data).leftHandle;
            ((EditorTouchHandler) this.data).leftHandle = temp;
            editor = ((EditorTouchHandler) this.data).editor;
            break;
          }
        case 2:
          // In mode 2, a new position before the other end is the crossing case; otherwise the
          // handle stays right and no swap is needed.
          if (secondaryLine > line || secondaryLine == line && secondaryColumn > column) {
            if (RectF.intersects(handle.bounds, abs.bounds)) {
              return;
            } else {
              ((EditorTouchHandler) this.data).setHandleState(((EditorTouchHandler) this.data).touchedHandle, false);
              ((EditorTouchHandler) this.data).touchedHandle = 1;
              ((EditorTouchHandler) this.data).setHandleState(((EditorTouchHandler) this.data).touchedHandle, true);
              this.count = 1;
              ((EditorTouchHandler) this.data).leftHandle.count = 2;
              ValueHolder temp = ((EditorTouchHandler) this.data).leftHandle;
              ((EditorTouchHandler) this.data).leftHandle = ((EditorTouchHandler) this.data).rightHandle;
              ((EditorTouchHandler) this.data).rightHandle = temp;
              int tempLine = line;
              line = secondaryLine;
              secondaryLine = tempLine;
              int tempColumn = column;
              column = secondaryColumn;
              secondaryColumn = tempColumn;
              editor = ((EditorTouchHandler) this.data).editor;
              break;
            }
          } else {
            editor = ((EditorTouchHandler) this.data).editor;
            break;
          }
        // Modes other than 1 or 2 leave the selection unchanged.
        default:
          return;
      }

      editor.l0(secondaryLine, secondaryColumn, line, column, false, 2);
    }
  }

  /**
   * Bounds are checked against count, not the array length, so the unwritten spare slots also
   * throw.
   */
  public final long getLong(int index) {
    if (index >= this.count || index < 0) {
      throw new ArrayIndexOutOfBoundsException(index);
    } else {
      long[] data = (long[]) this.data;
      return data[index];
    }
  }

  /**
   * True while the cursor count is below the list size.
   */
  public final boolean hasNext() {
    return this.count < ((List) this.data).size();
  }

  /**
   * Returns the element at the cursor and then advances it; past the end it throws
   * NoSuchElementException.
   */
  public final Element nextItem() {
    if (hasNext()) {
      return (Element) ((List) this.data).get(this.count++);
    } else {
      throw new NoSuchElementException();
    }
  }

  /**
   * Sums pairwise products over this vector's count entries, so other needs at least that many;
   * for example [1,2] and [3,4] give 1*3 + 2*4 = 11.
   */
  public final float dot(ValueHolder other) {
    Intrinsics.checkNotNullParameter(other, "a");
    int i = 0;
    float result;
    for (result = 0.0F; i < this.count; i++) {
      result += ((Float[]) this.data)[i] * ((Float[]) other.data)[i];
    }
    return result;
  }

  /**
   * Finds the partner of the bracket at position i. The first table slot matching the character
   * wins, and pairIndex ^ 1 gives its partner, so slot 4 pairs with 5. Openers scan right and
   * closers scan left, staying under count characters away. Depth counts nested copies of the
   * starting character. Returns null if the character is not in the table or no partner turns up
   * within range.
   */
  public final TextRange findMatch(DownloadSession seq, int i) {
    char target = seq.charAt(i);
    int pairIndex = 0;

    // Even indices hold opening characters, the following odd index the matching closing one.
    int depth;
    for (depth = 0; pairIndex < ((char[]) this.data).length; ++pairIndex) {
      if (target == ((char[]) this.data)[pairIndex]) {
        break;
      }
    }
    if (pairIndex >= ((char[]) this.data).length) {
      pairIndex = -1;
    }

    if (pairIndex != -1) {
      char pair = ((char[]) this.data)[pairIndex ^ 1];
      int j;
      if ((pairIndex & 1) == 0) {
        // With table "()" and text "(a(b))" at i 0, the inner "(" raises depth to 1, the first ")"
        // lowers it back to 0, and the second ")" returns the range 0 to 5.
        for (j = i + 1; j < seq.length && j - i < this.count; ++j) {
          char c = seq.charAt(j);
          if (c == pair) {
            if (depth <= 0) {
              return new TextRange(i, j);
            }

            --depth;
          } else if (c == target) {
            ++depth;
          }
        }
      } else {
        // Mirrors the forward scan and reports the range with the partner first.
        for (j = i - 1; j >= 0 && i - j < this.count; --j) {
          char c = seq.charAt(j);
          if (c == pair) {
            if (depth <= 0) {
              return new TextRange(j, i);
            }

            --depth;
          } else if (c == target) {
            ++depth;
          }
        }
      }
    }

    return null;
  }

  /**
   * Compresses the bitmap with the stored format and quality into memory and wraps the bytes in a
   * new resource. The bitmap is taken from the resource before recycle is called on it.
   */
  @Override
  public final ResourceHandle transform(ResourceHandle resource, Options options) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    Bitmap bitmap = (Bitmap) resource.get();
    bitmap.compress((Bitmap.CompressFormat) this.data, this.count, stream);
    resource.recycle();
    return new BytesResource(stream.toByteArray());
  }

  /**
   * Only modes 9 and 5 allocate arrays, and they leave count at 0; every other mode falls to the
   * default branch regardless of where its label sits.
   */
  private void initSized(int mode, int capacity) {
    switch (mode) {
      case 9:
        this.data = new long[64];
        return;
      default:
        this.initWith(Bitmap.CompressFormat.JPEG, 100);
        return;
      case 5:
        this.data = new float[128];
        return;
    }
  }

  /**
   * Shared by the format-and-quality constructor and by initSized's default branch.
   */
  private void initWith(Object method, int timeout) {
    this.data = method;
    this.count = timeout;
  }
}
