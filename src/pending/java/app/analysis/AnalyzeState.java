/*
 * Result of analyzing one line: the token handed on to the next line, and that line's styles.
 */
package app.analysis;

import app.token.SpanToken;
import app.util.StyleList;

import java.util.List;

public final class AnalyzeState {
   public AnalyzeState(SpanToken token, StyleList styles) {
      this.token = token;
      this.styles = styles;
   }

   public final Object token;
   public List styles;
}
