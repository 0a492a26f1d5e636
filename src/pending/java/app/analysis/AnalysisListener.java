/*
 * Setup and edit callbacks for a text analyzer; edits arrive as start and end positions, and
 * insertions also carry their text.
 */
package app.analysis;

import app.text.ComposeScope;
import app.text.TextPosition;
import app.util3.UtilityHub;

public interface AnalysisListener {
   void bindEditor(UtilityHub editor);

   void reset();

   void setSpanner(ComposeScope switchScope);

   void onDelete(TextPosition start, TextPosition end);

   void onInsert(TextPosition start, TextPosition end, CharSequence insertedContent);
}
