/*
 * Touch listener for dragging the ends of a text selection in the reader: mode 0 moves the start
 * index and any other mode moves the end index. A down event records the touch point inside the
 * view in the FloatRef holders, marks the read view as long-pressing and hides the selection menu.
 * Move events shift the raw screen position back by that offset and pick the first text segment
 * whose bounds contain it. Up or cancel clears the flag, shows the menu again and lays it out
 * below or above the selected rectangle.
 */
package app.reader;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.reader2.PageRenderer;
import app.reader2.TextLine;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import app.display.AppUtils;
import kotlin.jvm.internal.Ref.FloatRef;

import java.util.HashMap;
import java.util.List;

public final class ReadTouchListener implements View.OnTouchListener {
   /**
    * X and y of the last down event relative to the touched view, held in Kotlin Ref boxes so they
    * are read and written through references shared with whoever created them.
    */
   public final FloatRef downLeft;
   public final FloatRef downTop;
   public final ReadBookActivity activity;
   /**
    * 0 updates selectStartIndex; any other value updates selectEndIndex and uses a slightly
    * different menu placement and return value.
    */
   public final int mode;

   public ReadTouchListener(final FloatRef downLeft, final FloatRef downTop, final ReadBookActivity activity, final int mode) {
      this.mode = mode;
      this.downLeft = downLeft;
      this.downTop = downTop;
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // An invisible view (visibility other than 0, View.VISIBLE) returns false, letting the event
      // pass on.
      boolean canHandle = false;
      FloatRef mDownLeft = this.downLeft;
      FloatRef mDownTop = this.downTop;
      ReadBookActivity activity = this.activity;
      switch (this.mode) {
         case 0: {
            HashMap callbacks = ReadBookActivity.resultCallbacks;
            Intrinsics.checkNotNullParameter(mDownLeft, "$mDownLeft");
            Intrinsics.checkNotNullParameter(mDownTop, "$mDownTop");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (view.getVisibility() == 0) {
               switch (event.getAction()) {
                  case 0: {
                     // getX and getY are relative to the view, while moves use raw screen
                     // coordinates minus these values; a down at (12, 8) followed by a raw move to
                     // (300, 500) looks up the point (288, 492).
                     mDownLeft.element = event.getX();
                     mDownTop.element = event.getY();
                     ReadAnimView readView = activity.readView;
                     if (readView != null) {
                        // This flag gates the move branch below; it is cleared again on up or
                        // cancel.
                        readView.isLongPressing = true;
                     }

                     View it = activity.findViewById(R.id.selectMenu);
                     Intrinsics.checkNotNullExpressionValue(it, "findViewById<View>(R.id.selectMenu)");
                     // The menu stays hidden while the handle is being dragged.
                     it.setVisibility(View.GONE);
                     break;
                  }
                  case 1:
                  // Action 1 is up and 3 is cancel; both end the drag the same way.
                  case 3: {
                     ReadAnimView readView = activity.readView;
                     if (readView != null) {
                        readView.isLongPressing = false;
                     }

                     View it = activity.findViewById(R.id.selectMenu);
                     Intrinsics.checkNotNullExpressionValue(it, "view1");
                     it.setVisibility(View.VISIBLE);
                     ReadAnimView renderView = activity.readView;
                     // Unlike the down branch, a missing read view or renderer throws here instead
                     // of being skipped.
                     Intrinsics.checkNotNull(renderView);
                     PageRenderer renderer = renderView.getFactory();
                     Intrinsics.checkNotNull(renderer);
                     RectF rect = renderer.getSelectedRect();
                     // offset is the space below the selection and offset2 the space above it: on
                     // a 2000 px screen with the rectangle from 1200 to 1500, that is 500 below
                     // and 1200 above.
                     float offset = AppUtils.getScreenSize(activity)[1] - rect.bottom;
                     float offset2 = rect.top;
                     int width = it.getMeasuredWidth();
                     int frameHeight = it.getMeasuredHeight();
                     int top;
                     int bottom;
                     // Place the menu below the selection if there is room, else above it
                     if (offset > (float) frameHeight) {
                        // With a 300 px menu and 500 px free below, the menu spans 1550 to 1850,
                        // leaving a 50 px gap under the selection.
                        top = (int) rect.bottom + 50;
                        bottom = (int) rect.bottom + frameHeight + 50;
                        it.layout(0, top, width, bottom);
                     } else if (offset2 > (float) frameHeight) {
                        // Above the selection the menu sits flush with rect.top, with no gap; if
                        // neither side has room the earlier layout is kept.
                        bottom = (int) rect.top;
                        top = bottom - frameHeight;
                        it.layout(0, top, width, bottom);
                     }
                     break;
                  }
                  case 2: {
                     ReadAnimView pressView = activity.readView;
                     Intrinsics.checkNotNull(pressView);
                     // Moves while the flag is clear change nothing but are still reported as
                     // handled in this mode.
                     if (pressView.isLongPressing) {
                        float x = event.getRawX() - mDownLeft.element;
                        float y = event.getRawY() - mDownTop.element;
                        ReadAnimView segmentView = activity.readView;
                        Intrinsics.checkNotNull(segmentView);
                        PageRenderer renderer = segmentView.getFactory();
                        Intrinsics.checkNotNull(renderer);
                        // The selection index is the position of the matching line in
                        // textSegments.
                        List segments = renderer.textSegments;
                        Intrinsics.checkNotNullExpressionValue(segments, "readAnimView!!.factory!!.wordRects");
                        int index = 0;
                        for (TextLine line : (List<TextLine>) segments) {
                           // The first segment containing the point wins; with no match the index
                           // and the page stay unchanged.
                           if (line.bounds.contains(x, y)) {
                              ReadAnimView selectView = activity.readView;
                              Intrinsics.checkNotNull(selectView);
                              PageRenderer selectRenderer = selectView.getFactory();
                              Intrinsics.checkNotNull(selectRenderer);
                              selectRenderer.selectStartIndex = index;
                              ReadAnimView refreshView = activity.readView;
                              if (refreshView != null) {
                                 refreshView.refreshPage();
                              }
                              // This break leaves only the loop, so control continues to canHandle
                              // = true.
                              break;
                           }
                           index++;
                        }
                     }
                     break;
                  }
                  default:
                     break;
               }

               // Reached for every event on a visible view, including actions not listed above.
               canHandle = true;
            }

            return canHandle;
         }
         default: {
            HashMap callbacks = ReadBookActivity.resultCallbacks;
            Intrinsics.checkNotNullParameter(mDownLeft, "$mDownLeft");
            Intrinsics.checkNotNullParameter(mDownTop, "$mDownTop");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (view.getVisibility() == 0) {
               switch (event.getAction()) {
                  case 0: {
                     mDownLeft.element = event.getX();
                     mDownTop.element = event.getY();
                     ReadAnimView readView = activity.readView;
                     if (readView != null) {
                        readView.isLongPressing = true;
                     }

                     View menuView = activity.findViewById(R.id.selectMenu);
                     Intrinsics.checkNotNullExpressionValue(menuView, "findViewById<View>(R.id.selectMenu)");
                     menuView.setVisibility(View.GONE);
                     break;
                  }
                  case 1:
                  case 3: {
                     ReadAnimView readView = activity.readView;
                     if (readView != null) {
                        readView.isLongPressing = false;
                     }

                     View menuView = activity.findViewById(R.id.selectMenu);
                     Intrinsics.checkNotNullExpressionValue(menuView, "view1");
                     menuView.setVisibility(View.VISIBLE);
                     ReadAnimView renderView = activity.readView;
                     Intrinsics.checkNotNull(renderView);
                     PageRenderer renderer = renderView.getFactory();
                     Intrinsics.checkNotNull(renderer);
                     RectF selectedRect = renderer.getSelectedRect();
                     float height = AppUtils.getScreenSize(activity)[1] - selectedRect.bottom;
                     float top = selectedRect.top;
                     int width = menuView.getMeasuredWidth();
                     int measuredHeight = menuView.getMeasuredHeight();
                     int layoutTop;
                     int layoutBottom;
                     // The 50 px gap is counted in the room check here: with 500 px below and a
                     // 460 px menu, mode 0 would place the menu below, but this branch tries
                     // above.
                     if (height > (float) (measuredHeight + 50)) {
                        layoutTop = (int) selectedRect.bottom + 50;
                        layoutBottom = (int) selectedRect.bottom + measuredHeight + 50;
                        menuView.layout(0, layoutTop, width, layoutBottom);
                     } else if (top > (float) measuredHeight) {
                        layoutBottom = (int) selectedRect.top;
                        layoutTop = layoutBottom - measuredHeight;
                        menuView.layout(0, layoutTop, width, layoutBottom);
                     }
                     break;
                  }
                  case 2: {
                     ReadAnimView pressView = activity.readView;
                     Intrinsics.checkNotNull(pressView);
                     if (pressView.isLongPressing) {
                        float x = event.getRawX() - mDownLeft.element;
                        float y = event.getRawY() - mDownTop.element;
                        ReadAnimView segmentView = activity.readView;
                        Intrinsics.checkNotNull(segmentView);
                        PageRenderer renderer = segmentView.getFactory();
                        Intrinsics.checkNotNull(renderer);
                        List segments = renderer.textSegments;
                        Intrinsics.checkNotNullExpressionValue(segments, "readAnimView!!.factory!!.wordRects");
                        int index = 0;
                        for (TextLine line : (List<TextLine>) segments) {
                           if (line.bounds.contains(x, y)) {
                              ReadAnimView selectView = activity.readView;
                              Intrinsics.checkNotNull(selectView);
                              PageRenderer selectRenderer = selectView.getFactory();
                              Intrinsics.checkNotNull(selectRenderer);
                              // selectEndIndex here, where mode 0 sets selectStartIndex.
                              selectRenderer.selectEndIndex = index;
                              ReadAnimView refreshView = activity.readView;
                              if (refreshView != null) {
                                 refreshView.refreshPage();
                              }
                              // Every move in this mode returns false, even after updating the
                              // selection, whereas mode 0 returns true.
                              return canHandle;
                           }
                           index++;
                        }
                        return canHandle;
                     }
                     return canHandle;
                  }
                  default:
                     break;
               }

               // Only down, up, cancel and unlisted actions reach this point and return true.
               canHandle = true;
            }

            return canHandle;
         }
      }
   }
}
