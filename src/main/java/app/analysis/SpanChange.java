/*
 * One text edit: start and end as packed longs, plus inserted text, or null for deletions.
 */
package app.analysis;

public final class SpanChange {
   public SpanChange(long start, long end, CharSequence text) {
      this.start = start;
      this.end = end;
      this.text = text;
   }

   public final CharSequence text;
   public final long end;
   public final long start;
}
