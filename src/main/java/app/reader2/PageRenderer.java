/*
 * Lays out and paints the pages of a reader view. layoutContent wraps the chapter title into lines
 * and has TextLayoutUtils.paginate split the chapter text into pages (ChapterInfo lists of
 * Sentence lines). drawPage then paints the current page character by character into a bitmap,
 * recording per-character boxes in textSegments and tap targets in drawnItems for the view.
 * updatePaints must run before layout, because it derives the header, footer and body rectangles
 * that pagination and drawing read; onSizeChanged and refresh run it and then lay out again.
 * setChapter, loadNextChapter and loadPreviousChapter switch chapters, keeping the pages of the
 * chapter just left so the opposite move restores them without new layout.
 */
package app.reader2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookComment;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.bookshelf2.EpubParser;
import colors.ColorUtilsHolder;
import android.util.Pair;
import paths.PathBuilder;
import strings.RandomStrings;
import app.display.AppUtils;

public final class PageRenderer {
  public ChapterInfo pendingParagraph;
  
  /**
   * Header band, headerHeight tall from marginTop + footerOffset when showHeader is set. Otherwise
   * it spans footerOffset to marginTop + footerOffset, so the body still starts below the top
   * margin.
   */
  public RectF contentRect;
  
  /**
   * Footer band at the bottom of the view, headerHeight tall when showFooter is set, otherwise
   * zero height; it holds the page number, battery icon and percentage.
   */
  public RectF footerRect;
  
  /**
   * Area between the header and footer bands, rebuilt by updatePaints; paginate and layoutContent
   * receive its top and bottom as the space to leave above and below the text.
   */
  public RectF bodyRect;
  
  /**
   * Chapter that loadNextChapter swaps back in without new layout. loadPreviousChapter fills it
   * with the chapter it leaves, together with prevParagraphs and prevLaidOut.
   */
  public Chapter prevChapter;
  
  /**
   * Chapter that loadPreviousChapter swaps back in without new layout. loadNextChapter fills it
   * with the chapter it leaves, together with nextParagraphs and nextLaidOut.
   */
  public Chapter nextChapter;
  
  /**
   * Tap targets (ClickArea) for the images and comment bubbles on the page drawn last. Cleared at
   * each draw and chapter change, and handed to the view as selectList.
   */
  public ArrayList drawnItems = new ArrayList<>();
  
  /**
   * Selection handle views that drawPage moves beside the first and last selected characters;
   * drawPage looks both up again if either is null.
   */
  public View selectLeftHandle = null;
  
  public View selectRightHandle = null;
  
  public float marginLeft = 0.0F;
  
  public float marginTop = 0.0F;
  
  public float marginRight = 0.0F;
  
  public float marginBottom = 0.0F;
  
  public int viewHeight = 0;
  
  public int viewWidth = 0;
  
  public String emptyTitle = "";
  
  /**
   * Text size of titlePaint, which paginates and draws the chapter text. Set to 20 sp in the
   * constructor and applied to the paint by updatePaints.
   */
  public float titleTextSize = 35.0F;
  
  /**
   * Text size of bodyPaint, which wraps and draws the chapter title lines; the constructor sets it
   * to 1.3 times titleTextSize.
   */
  public float subtitleTextSize = 175.0F;
  
  public float lineSpacing = 4.0F;
  
  public float charSpacing = 4.0F;
  
  public float paragraphSpacing = 30.0F;
  
  /**
   * Text size of footerPaint, which draws the header, footer and comment-count text; 12 sp after
   * construction.
   */
  public float footerTextSize;
  
  /**
   * Vertical gap after each chapter-title line, used both when layoutContent measures the title
   * height and when drawPage draws the title.
   */
  public final float lineGap;
  
  /**
   * Added to each character's width while layoutContent wraps the chapter title.
   */
  public float extraSpacing;
  
  /**
   * Space above the chapter title on a chapter's first page; 50 dp after construction.
   */
  public float chapterTitleHeight;
  
  /**
   * Space between the title block (or its divider) and the first body line; 30 dp after
   * construction.
   */
  public float bottomPadding;
  
  public int titleColor;
  
  public int bodyColor;
  
  public int footerColor;
  
  /**
   * Height of both the header band and the footer band; 40 dp after construction.
   */
  public float headerHeight;
  
  public boolean showTitleDivider;
  
  public Typeface typeface;
  
  public TextPaint titlePaint;
  
  public TextPaint bodyPaint;
  
  public TextPaint footerPaint;
  
  public TextPaint bubblePaint;
  
  public ArrayList pageParagraphs;
  
  public ArrayList pageHistory;
  
  public ChapterInfo currentParagraph;
  
  public int pageCount;
  
  public boolean hasContent;
  
  /**
   * Passed to TextLayoutUtils.paginate as its count argument for chapter text; the ended-chapter
   * and failure messages pass 0 instead.
   */
  public int maxLines;
  
  /**
   * Pages of the current chapter's text from paginate. Each ChapterInfo holds its lines as
   * Sentence objects, and pageCount holds the list's size.
   */
  public ArrayList<ChapterInfo> paragraphs;
  
  /**
   * Chapter title wrapped into pages of lines by layoutContent; drawPage draws up to three lines
   * from each of these pages at the top of page index 0.
   */
  public ArrayList laidOutParagraphs;
  
  public ChapterLoader chapterLoader;
  
  public Chapter currentChapter;
  
  /**
   * Page position requested or clamped by setChapter, selectSentence and onSizeChanged;
   * currentParagraph is fetched from paragraphs at this index.
   */
  public int currentPageIndex;
  
  /**
   * Subtracted, together with footerOffset, from the height passed to onSizeChanged; exposed as
   * the navigation bar height.
   */
  public float extraHeight;
  
  /**
   * Exposed as the status bar height. updatePaints moves the header band down by it, and
   * onSizeChanged subtracts it from the view height.
   */
  public float footerOffset;
  
  public boolean showHeader;
  
  public boolean showFooter;
  
  public boolean showComments;
  
  public boolean showImages;
  
  /**
   * Sentence id whose page onSizeChanged opens at its next relayout; reset to -1 afterwards so it
   * applies once.
   */
  public int pendingCommentIndex;
  
  /**
   * Comment data keyed by sentence id as a decimal string, loaded by layoutContent when the
   * chapter has a non-empty source key. drawPage draws a count bubble for each line marked
   * hasComment that has an entry here.
   */
  public HashMap commentMap;
  
  public Bitmap backgroundBitmap;
  
  public int backgroundColor;
  
  /**
   * Image state per image key. A state-0 entry is stored before the loader is asked, so later
   * draws reuse it instead of loading again. State 1 means the bitmap is ready, and updateImage
   * replaces entries when a load finishes.
   */
  public final HashMap imageCache;
  
  /**
   * Reset to -1 at each draw, then set to the sentence id of the first selected character.
   */
  public int lastImageIndex;
  
  /**
   * Together with selectEndId, marks the highlighted sentence: selectSentence stores the sentence
   * id here and the chapter index in selectEndId. A value of -1 here highlights the chapter title
   * instead; -2 is the starting value.
   */
  public int selectStartId;
  
  /**
   * Chapter index of the highlighted sentence; drawPage draws no sentence highlight while it is
   * -1.
   */
  public int selectEndId;
  
  public Paint highlightPaint;
  
  /**
   * One TextLine per drawn character of the last drawn page, in drawing order, each with its box
   * and whether it starts a paragraph; selection indexes refer to positions in this list.
   */
  public ArrayList<TextLine> textSegments;
  
  /**
   * The two selection ends, as indexes into textSegments in either order. Callers take the min and
   * max, and a minimum below 0 means nothing is selected.
   */
  public int selectStartIndex;
  
  public int selectEndIndex;
  
  public int batteryLevel;
  
  public boolean charging;
  
  /**
   * Always true, so drawPage stretches line spacing and letter spacing to make full pages and full
   * lines fill the body.
   */
  public final boolean justifyText;
  
  /**
   * Caches for the two neighbour slots: prevParagraphs and prevLaidOut travel with prevChapter,
   * nextParagraphs and nextLaidOut with nextChapter, so a swap restores pages without paginating.
   */
  public ArrayList prevParagraphs;
  
  public ArrayList prevLaidOut;
  
  public ArrayList nextParagraphs;
  
  public ArrayList nextLaidOut;
  
  public int chapterIndex;
  
  public final ReadAnimView view;

  /** The same view (the name the page-turn code reads). */
  public final ReadAnimView readView;

  /** The page shown before the current one while a turn runs, put back when it is taken back. */
  public ChapterInfo paragraph;

  /** Written by the reading screen; the renderer keeps no orientation of its own. */
  public int screenOrientation;

  /** Written by the reading screen; animation state lives in the view's page animation. */
  public boolean isAnimating;
  
  /**
   * Sets the defaults, converts the spacing defaults to pixels for the view's density, and creates
   * the four paints. updatePaints runs last and builds the header, footer and body rectangles from
   * the size and margins, so these are stored before it. The chapter loader is an EpubParser until
   * setDataProvider replaces it.
   */
  public PageRenderer(ReadAnimView view, int viewWidth, int viewHeight, float marginLeft, float marginTop, float marginRight, float marginBottom) {
    this.footerTextSize = 30.0F;
    this.lineGap = 10.0F;
    this.extraSpacing = 0.0F;
    this.chapterTitleHeight = 35.0F;
    this.bottomPadding = 60.0F;
    // Opaque black for all three text colours until the setters and updatePaints change them.
    this.titleColor = -16777216;
    this.bodyColor = -16777216;
    this.footerColor = -16777216;
    this.headerHeight = 40.0F;
    this.showTitleDivider = true;
    this.typeface = null;
    this.titlePaint = null;
    this.bodyPaint = null;
    this.footerPaint = null;
    this.bubblePaint = null;
    this.pageParagraphs = new ArrayList<>();
    this.pageHistory = new ArrayList<>();
    this.currentParagraph = null;
    this.pageCount = 0;
    this.hasContent = false;
    this.maxLines = 2;
    this.paragraphs = null;
    this.laidOutParagraphs = null;
    this.chapterLoader = new EpubParser();
    this.currentChapter = null;
    this.currentPageIndex = 0;
    this.extraHeight = 0.0F;
    this.footerOffset = 0.0F;
    this.showHeader = true;
    this.showFooter = true;
    this.showComments = true;
    this.showImages = true;
    this.pendingCommentIndex = -1;
    this.commentMap = null;
    this.backgroundBitmap = null;
    this.backgroundColor = -65536;
    this.imageCache = new HashMap<>();
    this.lastImageIndex = -1;
    this.selectStartId = -2;
    this.selectEndId = -2;
    this.highlightPaint = null;
    this.textSegments = new ArrayList<>();
    this.selectStartIndex = -1;
    this.selectEndIndex = -1;
    this.batteryLevel = 0;
    this.charging = false;
    this.justifyText = true;
    this.prevParagraphs = new ArrayList<>();
    this.prevLaidOut = new ArrayList<>();
    this.nextParagraphs = new ArrayList<>();
    this.nextLaidOut = new ArrayList<>();
    this.chapterIndex = 0;
    this.headerHeight = AppUtils.dp(view.getContext(), 40);
    AppUtils.dp(view.getContext(), 40);
    this.bottomPadding = AppUtils.dp(view.getContext(), 30);
    this.chapterTitleHeight = AppUtils.dp(view.getContext(), 50);
    this.view = view;
    this.readView = view;
    this.selectLeftHandle = view.findViewById(R.id.text_select_left);
    this.selectRightHandle = view.findViewById(R.id.text_select_right);
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    this.marginLeft = marginLeft;
    this.marginTop = marginTop;
    this.marginRight = marginRight;
    this.marginBottom = marginBottom;
    TextPaint titlePaint = new TextPaint();
    this.titlePaint = titlePaint;
    TextPaint bodyPaint = new TextPaint();
    this.bodyPaint = bodyPaint;
    TextPaint footerPaint = this.footerPaint = new TextPaint();
    TextPaint bubblePaint = this.bubblePaint = new TextPaint();
    titlePaint.setTextAlign(Paint.Align.LEFT);
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    titlePaint.setFlags(1);
    bodyPaint.setFlags(1);
    // bodyPaint starts with a 2 px stroke; setStrokeWidths later sets all three text paints to 1
    // or 0.
    bodyPaint.setStrokeWidth(2.0F);
    bodyPaint.setTextAlign(Paint.Align.LEFT);
    footerPaint.setFlags(1);
    bubblePaint.setFlags(1);
    this.titleTextSize = AppUtils.sp(view.getContext(), 20);
    this.subtitleTextSize = this.titleTextSize * 1.3F;
    this.footerTextSize = AppUtils.sp(view.getContext(), 12);
    updatePaints();
  }
  
  /**
   * Tints the drawable and draws it at its intrinsic size into a new ARGB_8888 bitmap. Each call
   * allocates a bitmap, so callers recycle it after drawing, as drawHeader and the comment bubble
   * do.
   */
  public static Bitmap createTintedBitmap(Context context, int drawableId, int tint) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
    drawable.setTint(tint);
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }
  
  /**
   * Paints the info bands with footerPaint. With showHeader on, it draws the chapter title on the
   * left of the header (the book name emptyTitle on a chapter's first page), the clock on the
   * right of the header, and the battery icon and percentage on the right of the footer. With
   * showFooter on, it draws the 1-based page number on the left of the footer: index 0 of 12 pages
   * shows 1/12.
   */
  public final void drawHeader(Canvas canvas) {
    Paint paint = this.footerPaint;
    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
    // Baseline offset that centres text vertically in a band as tall as contentRect: half of the
    // height minus bottom minus top, where the font top is negative.
    float titleBaseline = (this.contentRect.height() - fontMetrics.bottom - fontMetrics.top) / 2.0F;
    if (this.showHeader) {
      Chapter chapter = this.currentChapter;
      if (chapter != null) {
        String title = RandomStrings.normalize(this.currentParagraph.index == 0 ? this.emptyTitle : chapter.title);
        float titleWidth = paint.measureText(title);
        // Room kept for the clock on the right; the title must end before viewWidth - marginRight
        // - clockWidth.
        float clockWidth = paint.measureText("  00:00  ");
        RectF header;
        float left;
        // Shorten the title until it fits left of the clock
        while (true) {
          header = this.contentRect;
          left = header.left;
          if (!(titleWidth + left > this.viewWidth - this.marginRight - clockWidth)) {
            break;
          }
          title = title.substring(0, title.length() - 1);
          // Each pass drops one character and measures the title with an ellipsis. Once that fits,
          // the ellipsis is joined on, and titleWidth already includes its width, so the next
          // check ends the loop.
          titleWidth = paint.measureText(title + "...");
          if (this.contentRect.left + titleWidth < this.viewWidth - this.marginRight - clockWidth) {
            title = PathBuilder.join(title, "...");
          }
        }
        canvas.drawText(title, left, header.top + titleBaseline, paint);
      }
      Paint.FontMetricsInt batteryMetrics = paint.getFontMetricsInt();
      View view = this.view;
      float iconHeight = AppUtils.dp(view.getContext(), 10);
      float iconWidth = AppUtils.dp(view.getContext(), 20);
      RectF footer = this.footerRect;
      float footerTop = footer.top;
      // Centres the 10 dp-tall icon in the footer band, 2 px lower.
      float iconTop = footer.height() / 2.0F - iconHeight / 2.0F + footerTop + 2.0F;
      boolean charging = this.charging;
      int batteryLevel = this.batteryLevel;
      int iconId;
      // The battery level picks one of several icon resources, in bands that start at 30, 50 and
      // 70 percent; charging and discharging each have their own set.
      if (charging) {
        if (batteryLevel >= 0 && batteryLevel < 30) {
          iconId = R.drawable.ic_charge_10;
        } else if (batteryLevel >= 30 && batteryLevel < 50) {
          iconId = R.drawable.ic_charge_50;
        } else if (batteryLevel >= 50 && batteryLevel < 70) {
          iconId = R.drawable.ic_charge_70;
        } else if (batteryLevel >= 70 && batteryLevel < 90 || batteryLevel < 100) {
          iconId = R.drawable.ic_charge_90;
        } else {
          iconId = R.drawable.ic_charge_100;
        } 
      } else if (batteryLevel >= 0 && batteryLevel < 30) {
        iconId = R.drawable.ic_battery_10;
      } else if (batteryLevel >= 30 && batteryLevel < 50) {
        iconId = R.drawable.ic_battery_50;
      } else if (batteryLevel >= 50 && batteryLevel < 70) {
        iconId = R.drawable.ic_battery_70;
      } else if (batteryLevel >= 70 && batteryLevel < 90 || batteryLevel < 100) {
        iconId = R.drawable.ic_battery_90;
      } else {
        iconId = R.drawable.ic_battery_100;
      } 
      Bitmap bitmap;
      int alpha;
      Rect src;
      RectF dst;
      if (charging) {
        bitmap = BitmapFactory.decodeResource(view.getResources(), iconId);
        alpha = paint.getAlpha();
        // The icon is drawn at alpha 100 of 255, and the paint's previous alpha is restored after
        // drawing.
        paint.setAlpha(100);
        src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float iconRight;
        dst = new RectF((iconRight = this.viewWidth - this.marginRight) - iconWidth, iconTop, iconRight, iconHeight + iconTop);
      } else {
        // Below 30 percent the icon is decoded untinted and keeps its own colours; otherwise it is
        // tinted with footerColor.
        if (batteryLevel < 30) {
          bitmap = BitmapFactory.decodeResource(view.getResources(), iconId);
        } else {
          bitmap = createTintedBitmap(view.getContext(), iconId, this.footerColor);
        } 
        alpha = paint.getAlpha();
        paint.setAlpha(100);
        src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float iconRight;
        dst = new RectF((iconRight = this.viewWidth - this.marginRight) - iconWidth, iconTop, iconRight, iconHeight + iconTop);
      } 
      canvas.drawBitmap(bitmap, src, dst, paint);
      // The bitmap was made only for this draw, so it is recycled at once.
      bitmap.recycle();
      paint.setAlpha(alpha);
      float batteryBaseline = (this.footerRect.height() - batteryMetrics.bottom - batteryMetrics.top) / 2.0F;
      String batteryText = this.batteryLevel + "%";
      // The percentage text ends 15 px left of the icon, whose right edge sits at viewWidth -
      // marginRight.
      canvas.drawText(batteryText, this.viewWidth - this.marginRight - paint.measureText(batteryText) - iconWidth - 15.0F, this.footerRect.top + batteryBaseline, paint);
      paint.measureText(batteryText);
      Paint.FontMetricsInt timeMetrics = paint.getFontMetricsInt();
      float timeBaseline = (this.contentRect.height() - timeMetrics.bottom - timeMetrics.top) / 2.0F;
      // Hours without a leading zero and two-digit minutes, such as 9:05, drawn right-aligned in
      // the header band.
      String time = new SimpleDateFormat("H:mm", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
      paint.setTextAlign(Paint.Align.LEFT);
      canvas.drawText(time, this.viewWidth - this.marginRight - paint.measureText(time), this.contentRect.top + timeBaseline, paint);
      paint.setTextAlign(Paint.Align.LEFT);
    } 
    int halfTextHeight = (fontMetrics.descent - fontMetrics.ascent) / 2;
    // The page number sits outside the showHeader block, so it is drawn even when the header band
    // is hidden.
    if (this.showFooter) {
      RectF footer = this.footerRect;
      // Baseline centred within footerRect, using its absolute top and bottom.
      float pageBaseline = (footer.bottom + footer.top - fontMetrics.bottom - fontMetrics.top) / 2.0F;
      String pageText = this.currentParagraph.index + 1 + "/" + this.pageCount;
      paint.measureText(pageText);
      canvas.drawText(pageText, this.footerRect.left, pageBaseline, paint);
    } 
  }
  
  /**
   * Index of the current chapter, or 0 before any chapter is set; also sent to the loader and
   * stored in click areas.
   */
  public final int getChapterIndex() {
    Chapter chapter = this.currentChapter;
    return chapter == null ? 0 : chapter.index;
  }
  
  /**
   * Tells the loader about the page change before checking the range, so the loader hears of it
   * even when the index is past the last page and null is returned.
   */
  public final ChapterInfo getParagraphAt(int index) {
    ChapterLoader loader = this.chapterLoader;
    if (loader != null)
      loader.onPageChanged(index, getChapterIndex()); 
    if (index >= this.paragraphs.size())
      return null; 
    return (ChapterInfo)this.paragraphs.get(index);
  }
  
  /**
   * Index of the page on screen, read from currentParagraph rather than currentPageIndex; 0 when
   * no page is set.
   */
  public final int getParagraphIndex() {
    ChapterInfo chapterInfo = this.currentParagraph;
    return chapterInfo == null ? 0 : chapterInfo.index;
  }

  /** Same as getParagraphIndex (the comment-sheet player's name: 0 = the chapter's first page). */
  public final int getMode() { return getParagraphIndex(); }
  
  /**
   * Id of the first line on the page on screen, or -1 when there are no pages, that page is null,
   * or it has no lines.
   */
  public final int getFirstSentenceId() {
    ArrayList pages = this.paragraphs;
    return pages != null && !pages.isEmpty() && this.paragraphs.get(getParagraphIndex()) != null
        && ((ChapterInfo)this.paragraphs.get(getParagraphIndex())).sentences != null
        && !((ChapterInfo)this.paragraphs.get(getParagraphIndex())).sentences.isEmpty()
        ? ((Sentence)((ChapterInfo)this.paragraphs.get(getParagraphIndex())).sentences.get(0)).id : -1;
  }
  
  /**
   * Box of the selected character with the higher textSegments index, whichever selection end that
   * is. It must be present in textSegments, so call this after a draw that laid out the selection.
   */
  public final RectF getSelectedRect() {
    return ((TextLine)this.textSegments.get(Math.max(this.selectStartIndex, this.selectEndIndex))).bounds;
  }
  
  /**
   * Joins the text of every selected segment from the lower index to the higher index inclusive,
   * after clamping the range to textSegments. Two line breaks go before each segment that starts a
   * paragraph, except the first segment: segments a, b (starting a paragraph) and c, selected
   * 0..2, give a, two line breaks, then bc.
   */
  public final String getSelectedText() {
    int min = Math.min(this.selectStartIndex, this.selectEndIndex);
    int max = Math.max(this.selectStartIndex, this.selectEndIndex);
    int index = Math.max(min, 0);
    if (max >= this.textSegments.size())
      max = this.textSegments.size() - 1; 
    StringBuilder stringBuilder = new StringBuilder();
    for (; index < max + 1; index++) {
      String text = ((TextLine)this.textSegments.get(index)).text;
      if (((TextLine)this.textSegments.get(index)).startsParagraph && stringBuilder.length() > 0)
        stringBuilder.append("\n\n"); 
      stringBuilder.append(text);
    } 
    return stringBuilder.toString();
  }
  
  /**
   * Applies the stored sizes and colours to the paints and rebuilds contentRect, footerRect and
   * bodyRect from the view size and margins. layoutContent and drawPage read those rectangles, so
   * this must run after any change of size, margin, bar height or text size, and before relayout.
   */
  public final void updatePaints() {
    TextPaint titlePaint = this.titlePaint;
    titlePaint.setTextSize(this.titleTextSize);
    // Flag 32 is Paint.FAKE_BOLD_TEXT_FLAG and 1 is ANTI_ALIAS_FLAG, so the fake-bold setting is
    // kept and anti-aliasing is forced on.
    titlePaint.setFlags((titlePaint.isFakeBoldText() ? 32 : 0) | 1);
    TextPaint bodyPaint = this.bodyPaint;
    bodyPaint.setTextSize(this.subtitleTextSize);
    bodyPaint.setFlags((bodyPaint.isFakeBoldText() ? 32 : 0) | 1);
    Paint footerPaint = this.footerPaint;
    footerPaint.setTextSize(this.footerTextSize);
    footerPaint.setFlags((!footerPaint.isFakeBoldText() ? 0 : 32) | 1);
    // titlePaint, which draws the chapter text, takes bodyColor; bodyPaint, which draws the title,
    // takes titleColor.
    titlePaint.setColor(this.bodyColor);
    bodyPaint.setColor(this.titleColor);
    footerPaint.setColor(this.footerColor);
    this.bubblePaint.setColor(this.backgroundColor);
    // FILL_AND_STROKE lets the stroke width set by setStrokeWidths thicken the glyphs.
    titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    bodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    footerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    TextLayoutUtils.resetPaint(titlePaint);
    TextLayoutUtils.setupPaint(bodyPaint);
    AppUtils.dpFloat(this.view.getContext(), 5.0F);
    AppUtils.dpFloat(this.view.getContext(), 2.5F);
    float barHeight = this.headerHeight;
    float offset = this.footerOffset;
    // Example with viewHeight 2000, marginTop 20, footerOffset 20, headerHeight 100 and
    // marginBottom 80: the header band runs 40 to 140, footerInset is 60, and the footer band runs
    // 1840 to 1940. The body top is 140 and its bottom value is 160, leaving 2000 - (160 + 140) =
    // 1700 px for text.
    float headerTop = this.marginTop + offset;
    float footerInset = this.marginBottom - offset;
    this.contentRect = !this.showHeader
        ? new RectF(this.marginLeft, this.footerOffset, this.viewWidth - this.marginRight, headerTop)
        : new RectF(this.marginLeft, headerTop, this.viewWidth - this.marginRight, headerTop + barHeight);
    if (!this.showFooter) {
      this.footerRect = new RectF(this.marginLeft, this.viewHeight - footerInset, this.viewWidth - this.marginRight, this.viewHeight - footerInset);
    } else {
      this.footerRect = new RectF(this.marginLeft, this.viewHeight - footerInset - barHeight, this.viewWidth - this.marginRight, this.viewHeight - footerInset);
    } 
    // bottom holds the space taken below the body, not an absolute coordinate
    this.bodyRect = new RectF(this.marginLeft, this.contentRect.bottom, this.viewWidth - this.marginRight, this.viewHeight - this.footerRect.top);
  }
  
  /**
   * Highlights a sentence and brings it into view, storing chapterId in selectEndId and sentenceId
   * in selectStartId for drawPage to read. A sentenceId of -1 with a chapter id of 0 or more
   * selects the chapter title and only refreshes. If the sentence is on the page shown from the
   * current chapter, only a refresh follows; otherwise the first page holding it becomes current,
   * and the loader and view are told. For any other chapter id, only the two ids are stored.
   */
  public final void selectSentence(int chapterId, int sentenceId) {
    this.selectEndId = chapterId;
    this.selectStartId = sentenceId;
    if (chapterId >= 0 && sentenceId == -1) {
      refresh();
      return;
    } 
    Chapter chapter = this.currentChapter;
    if (chapter != null && chapterId == chapter.index) {
      for (Sentence sentence : (List<Sentence>)this.currentParagraph.sentences) {
        if (sentence.id == sentenceId) {
          refresh();
          return;
        } 
      } 
      for (int i = 0; i < this.paragraphs.size(); i++) {
        for (Sentence sentence : (List<Sentence>)((ChapterInfo)this.paragraphs.get(i)).sentences) {
          if (sentence.id == sentenceId) {
            ArrayList pages = this.paragraphs;
            if (pages != null && i < pages.size()) {
              this.currentPageIndex = i;
              this.currentParagraph = (ChapterInfo)this.paragraphs.get(i);
              ChapterLoader loader = this.chapterLoader;
              if (loader != null) {
                loader.onPageChanged(this.currentPageIndex, getChapterIndex());
                this.chapterLoader.refreshLayout();
              } 
              this.view.refreshPage();
            } 
            return;
          } 
        } 
      } 
    } 
  }
  
  /**
   * Lays out the current chapter. It wraps the title into laidOutParagraphs with bodyPaint and
   * sums the height of the title block. It then paginates the chapter text with titlePaint,
   * passing that height along. It also sets pageCount and hasContent, loads the comment map, and
   * invalidates the view. It needs the rectangles built by updatePaints.
   */
  public final void layoutContent() {
    TextPaint bodyPaint = this.bodyPaint;
    float lineHeight = TextLayoutUtils.lineHeight(bodyPaint);
    float titleOffset = this.chapterTitleHeight;
    Chapter chapter = this.currentChapter;
    View view = this.view;
    if (chapter != null) {
      String chapterTitle = chapter.title;
      if (chapterTitle != null && !chapterTitle.isEmpty()) {
        TextLayoutUtils.resetPaint(bodyPaint);
        String title = this.currentChapter.title;
        float width = this.viewWidth;
        float height = this.viewHeight;
        float left = this.marginLeft;
        float right = this.marginRight;
        RectF body = this.bodyRect;
        float top = body.top;
        float bottom = body.bottom;
        float extra = this.extraSpacing;
        int end = title.length();
        int start;
        // Trim ASCII and ideographic spaces at both ends
        for (start = 0; start < end; start++) {
          char c = title.charAt(start);
          if (c != ' ' && c != '\u3000') {
            break;
          }
        } 
        int last;
        for (; start < end; end = last) {
          last = end - 1;
          char c = title.charAt(last);
          if (c != ' ' && c != '\u3000') {
            break;
          }
        } 
        // After trimming, each pair of spaces is collapsed into one.
        String trimmed = (start > 0 || end < title.length() ? "" + title.substring(start, end) : title).replaceAll("  ", " ");
        ArrayList pages = new ArrayList<>();
        Paint.FontMetrics metrics = bodyPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float maxWidth = width - (left + right);
        float maxHeight = height - (bottom + top);
        StringBuilder builder = new StringBuilder(200);
        float remainingWidth = maxWidth;
        float remainingHeight = maxHeight;
        int pos = 0;
        ArrayList lines = null;
        float gap;
        while (true) {
          int length = trimmed.length();
          gap = this.lineGap;
          if (pos >= length) {
            break;
          }
          // pos moves forward by only one per pass (pos = next at the end); the two-character
          // substring only fetches the following character to look ahead.
          int next = pos + 1;
          String current = trimmed.substring(pos, next);
          String following;
          if (trimmed.length() - 1 > pos) {
            pos += 2;
            following = trimmed.substring(next, pos);
          } else {
            following = "";
          } 
          float followingWidth = TextLayoutUtils.measureWidth(bodyPaint, following);
          remainingWidth -= TextLayoutUtils.measureWidth(bodyPaint, current) + extra;
          builder = builder.append(current);
          // A line closes when the remaining width cannot fit the next character, or when the next
          // character is a newline, which also ends the title. Example: a width of 900 with 60 px
          // characters and no extra spacing leaves 0 after 15 characters, which is less than 60,
          // so the line holds 15.
          if (remainingWidth < followingWidth || remainingWidth - followingWidth < 0.0F || following.equals("\n")) {
            if (lines == null) {
              lines = new ArrayList<>();
            }
            lines.add(new Sentence(builder.toString()));
            builder = new StringBuilder(200);
            remainingHeight -= textHeight + gap;
            if (following.equals("\n")) {
              break;
            }
            remainingWidth = maxWidth;
          } 
          // A title page closes once another line of textHeight no longer fits in the remaining
          // body height.
          if (remainingHeight - textHeight < 0.0F) {
            pages.add(pages.size(), new ChapterInfo(lines));
            remainingHeight = maxHeight;
            remainingWidth = maxWidth;
            lines = null;
          } 
          pos = next;
        } 
        if (!builder.toString().isEmpty()) {
          if (lines == null) {
            lines = new ArrayList<>();
          }
          lines.add(new Sentence(builder.toString()));
        } 
        // The last, possibly partial, page is added after the loop.
        pages.add(pages.size(), new ChapterInfo(lines));
        this.laidOutParagraphs = pages;
        // Each title line adds lineHeight + lineGap to chapterTitleHeight; then the last gap is
        // removed, bottomPadding is added, and 7 dp more for the divider when it is shown.
        // Example: 150 with two 60 px lines and a gap of 10, padding 90: 150 + 140 - 10 + 90 =
        // 370.
        for (int i = 0; i < this.laidOutParagraphs.size(); i++) {
          for (int j = 0; j < ((ChapterInfo)this.laidOutParagraphs.get(i)).sentences.size(); j++) {
            titleOffset += lineHeight + gap;
          }
        } 
        float titleBottom = titleOffset - gap + this.bottomPadding;
        titleOffset = this.showTitleDivider ? titleBottom + AppUtils.dp(view.getContext(), 2) + AppUtils.dp(view.getContext(), 5) : titleBottom;
      } 
    } 
    System.currentTimeMillis();
    Chapter loaded = this.currentChapter;
    if (loaded != null) {
      String content = loaded.content;
      if (content != null && !content.isEmpty()) {
        TextPaint titlePaint = this.titlePaint;
        TextLayoutUtils.setupPaint(titlePaint);
        String text = this.currentChapter.content;
        float width = this.viewWidth;
        float height = this.viewHeight;
        float left = this.marginLeft;
        float right = this.marginRight;
        RectF body = this.bodyRect;
        // titleOffset carries the height of the title block into pagination; the page list also
        // sets pageCount.
        this.pageCount = (this.paragraphs = TextLayoutUtils.paginate(text, titlePaint, width, height, left, right, body.top, body.bottom,
            this.charSpacing, this.lineSpacing, this.paragraphSpacing, titleOffset, this.maxLines, this.showImages)).size();
      } 
    } 
    // A chapter marked ended never counts as having content, even when it has pages.
    this.hasContent = this.pageCount > 0 && !this.currentChapter.ended;
    if (this.chapterLoader != null) {
      Chapter withComments = this.currentChapter;
      if (withComments != null && !withComments.sourceKey.isEmpty()) {
        ChapterLoader loader = this.chapterLoader;
        Chapter source = this.currentChapter;
        this.commentMap = loader.loadComments(source.index, source.sourceKey);
      } 
    } 
    view.invalidate();
  }
  
  /**
   * Moves to the next chapter. If prevChapter holds a chapter (left there by loadPreviousChapter),
   * its cached pages are restored and the current chapter moves into nextChapter. Otherwise the
   * loader supplies the chapter, an empty Chapter stands in when it returns null, and empty
   * content becomes a load-failure text marked failed before layout. Returns false only when the
   * loader has no next chapter.
   */
  public final boolean loadNextChapter() {
    Chapter cached = this.prevChapter;
    ReadAnimView view = this.view;
    if (cached != null) {
      this.nextChapter = this.currentChapter;
      this.nextLaidOut = this.laidOutParagraphs;
      this.nextParagraphs = this.paragraphs;
      ArrayList pages = this.paragraphs = this.prevParagraphs;
      this.laidOutParagraphs = this.prevLaidOut;
      this.currentChapter = cached;
      this.pageCount = pages.size();
      this.prevChapter = null;
      this.prevLaidOut = new ArrayList<>();
      this.prevParagraphs = new ArrayList<>();
    } else {
      if (!this.chapterLoader.hasNextChapter())
        return false; 
      if ((this.currentChapter = this.chapterLoader.nextChapter()) == null)
        this.currentChapter = new Chapter(); 
      String content = this.currentChapter.content;
      if (content == null || content.isEmpty()) {
        Chapter chapter = this.currentChapter;
        chapter.content = "正文加载失败";
        chapter.failed = true;
      } 
      // An ended chapter skips layout; drawPage shows its content as a centred message.
      if (this.currentChapter.ended) {
        this.hasContent = false;
        view.refreshPage();
        return true;
      } 
      layoutContent();
    } 
    if (this.paragraphs == null) {
      this.currentParagraph.index = 0;
      view.swapPageBitmaps();
    } 
    ChapterLoader loader = this.chapterLoader;
    if (loader != null) {
      loader.onPageChanged(0, getChapterIndex());
      ChapterLoader layoutLoader = this.chapterLoader;
      this.paragraphs.size();
      layoutLoader.refreshLayout();
    } 
    return true;
  }
  
  /**
   * Paints one page into bitmap. First it fills the view's background bitmap with the background
   * colour and image, unless the background is locked while pageAnimType is 2. Then it handles, in
   * order: ended chapters, image chapters, title-only chapters, the header, the title block on
   * page 0, the loading and failed states, and finally the text lines. Nothing is drawn when the
   * view has no size.
   */
  public final void drawPage(Bitmap bitmap) {
    ReadAnimView view = this.view;
    Bitmap bgBitmap = view.getBgBitmap();
    if ((!TelviNo.readConfig.getLockBackgroundImageNotScroll() || view.pageAnimType != 2) && bgBitmap != null) {
      Canvas bgCanvas = new Canvas(bgBitmap);
      if (this.backgroundBitmap != null) {
        bgCanvas.drawColor(this.backgroundColor);
        bgCanvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, null);
      } else {
        bgCanvas.drawColor(this.backgroundColor);
      } 
    } 
    if (this.viewWidth > 0 && this.viewHeight > 0) {
      float[] contentHeight = {0.0F};
      contentHeight[0] = 0.0F;
      this.drawnItems.clear();
      this.textSegments = new ArrayList<>();
      // Each special case breaks out of this block, so the log line and invalidate below still
      // run.
      draw: {
        if (bitmap == null)
          break draw; 
        Canvas canvas = new Canvas(bitmap);
        Chapter chapter = this.currentChapter;
        boolean ended = chapter.ended;
        TextPaint textPaint = this.titlePaint;
        // Ended chapter: its content is paginated with fixed 10 px spacings, and each line is
        // drawn centred across the full view width. The block starts above the vertical middle by
        // half the page-list size times the line height.
        if (ended) {
          String content = chapter.content;
          RectF body = this.bodyRect;
          ArrayList pages = TextLayoutUtils.paginate(content, textPaint, this.viewWidth, this.viewHeight, this.marginLeft, this.marginRight,
              body.top, body.bottom, 10.0F, 10.0F, 10.0F, 10.0F, 0, this.showImages);
          float lineHeight = TextLayoutUtils.lineHeight(textPaint);
          float halfHeight = pages.size() * lineHeight / 2.0F;
          canvas.translate(0.0F, this.viewHeight / 2 - halfHeight);
          Iterator iterator = pages.iterator();
          while (iterator.hasNext()) {
            for (Sentence sentence : (List<Sentence>)((ChapterInfo)iterator.next()).sentences) {
              String line = TextLayoutUtils.normalizeText(sentence.text.toString().replaceAll("\n", ""));
              new StaticLayout(line, textPaint, this.viewWidth, Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false).draw(canvas);
              canvas.translate(0.0F, lineHeight);
            } 
          } 
          break draw;
        } 
        if (!this.hasContent || this.currentParagraph == null)
          break draw; 
        Chapter current = this.currentChapter;
        TextPaint headingPaint = this.bodyPaint;
        // Image chapter: the loader draws or returns a bitmap, which is stretched over the whole
        // page.
        if (current.isImage) {
          ChapterLoader loader = this.chapterLoader;
          if (loader != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            Bitmap image = loader.drawImage(canvas, current.index);
            if (image != null) {
              Rect src = new Rect(0, 0, image.getWidth(), image.getHeight());
              canvas.drawBitmap(image, src, new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()), headingPaint);
            } 
          } 
          break draw;
        } 
        // With pageAnimType 5, the header and the title-only layout are both skipped.
        if (view.pageAnimType != 5) {
          Chapter titled = this.currentChapter;
          // Title-only chapter: the title is centred horizontally and starts at the vertical
          // middle of the view.
          if (titled.titleOnly) {
            String title = titled.title;
            float bodyWidth = this.bodyRect.width();
            RectF body = this.bodyRect;
            float bodyBottom = body.bottom;
            ArrayList pages = TextLayoutUtils.paginate(title, headingPaint, bodyWidth, bodyBottom, this.marginLeft, this.marginRight, body.top,
                bodyBottom, 10.0F, 10.0F, 10.0F, 10.0F, 0, this.showImages);
            TextLayoutUtils.lineHeight(headingPaint);
            pages.size();
            canvas.translate(this.marginLeft, this.viewHeight / 2);
            int layoutWidth = this.viewWidth - (int)this.marginRight - (int)this.marginLeft;
            new StaticLayout(this.currentChapter.title, headingPaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false).draw(canvas);
            break draw;
          } 
          drawHeader(canvas);
        } 
        float y = this.contentRect.bottom;
        // Only a chapter's first page carries the title block.
        if (this.currentParagraph.index == 0) {
          ArrayList titleLines = this.laidOutParagraphs;
          if (titleLines != null && titleLines.size() > 0) {
            float titleLineHeight = TextLayoutUtils.lineHeight(headingPaint);
            headingPaint.getFontMetricsInt();
            float translated = y + this.chapterTitleHeight;
            canvas.translate(this.marginLeft, translated);
            int i = 0;
            float titleBottom = translated;
            float gap;
            while (true) {
              int size = this.laidOutParagraphs.size();
              gap = this.lineGap;
              if (i >= size)
                break; 
              // At most the first three lines of each title page are drawn.
              for (int j = 0; j < ((ChapterInfo)this.laidOutParagraphs.get(i)).sentences.size() && j <= 2; j++) {
                Sentence sentence = (Sentence)((ChapterInfo)this.laidOutParagraphs.get(i)).sentences.get(j);
                if (!sentence.equals("\n") && !sentence.equals("\r")) {
                  int pos = 0;
                  while (true) {
                    StringBuilder text = sentence.text;
                    if (pos >= text.length())
                      break; 
                    int next = pos + 1;
                    String ch = text.substring(pos, next);
                    if (!ch.equals("\n") && !ch.equals("\r"))
                      TextLayoutUtils.measureWidth(headingPaint, ch); 
                    pos = next;
                  } 
                  float step = titleLineHeight + gap;
                  titleBottom = step + titleBottom;
                  translated += step;
                  int layoutWidth = this.viewWidth - (int)this.marginLeft - (int)this.marginRight;
                  StaticLayout layout = new StaticLayout(sentence.text, headingPaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 1.0F, false);
                  // selectSentence with sentence id -1 for this chapter highlights every title
                  // line.
                  if (this.selectEndId == getChapterIndex() && this.selectStartId == -1) {
                    if (this.highlightPaint == null) {
                      this.highlightPaint = new Paint();
                      int background = this.backgroundColor;
                      int alpha = Color.alpha(background);
                      float[] hsv = new float[3];
                      Color.colorToHSV(background, hsv);
                      // The highlight colour is the background with its HSV value raised by half
                      // and its alpha kept, so a value of 0.4 becomes 0.6.
                      hsv[2] *= 1.5F;
                      int highlight = (alpha << 24) + (Color.HSVToColor(hsv) & 0xffffff);
                      this.highlightPaint.setColor(highlight);
                    } 
                    int lineCount = layout.getLineCount();
                    for (int line = 0; line < lineCount; line++) {
                      canvas.drawRect(layout.getLineLeft(line), layout.getLineTop(line), layout.getLineRight(line), layout.getLineBottom(line), this.highlightPaint);
                    }
                  } 
                  layout.draw(canvas);
                  canvas.translate(0.0F, step);
                } 
              } 
              i++;
            } 
            // Undoes the translations so that later drawing uses view coordinates.
            canvas.translate(-this.marginLeft, -translated);
            float dividerBottom = titleBottom - gap;
            // The divider is a bar 4 dp thick running from the left margin to x = 150 dp, plus a
            // full-width line through its middle, 5 dp below the last title line.
            if (this.showTitleDivider) {
              float dividerWidth = AppUtils.dp(view.getContext(), 150);
              float thickness = AppUtils.dp(view.getContext(), 2);
              float lineY = AppUtils.dp(view.getContext(), 5) + dividerBottom;
              float left = this.marginLeft;
              canvas.drawRect(new RectF(left, lineY - thickness, dividerWidth, thickness + lineY), headingPaint);
              canvas.drawLine(this.marginLeft, lineY, this.viewWidth - this.marginRight, lineY, headingPaint);
              dividerBottom = lineY + AppUtils.dp(view.getContext(), 2);
            } 
            // Body text starts bottomPadding below the title or the divider.
            y = this.bottomPadding + dividerBottom;
          } 
        } 
        // A chapter that is still loading shows only a centred loading message.
        if (this.currentChapter.loading) {
          Paint.FontMetrics metrics = textPaint.getFontMetrics();
          float textHeight = metrics.top - metrics.bottom;
          float textWidth = textPaint.measureText("正在加载中...");
          canvas.drawText("正在加载中...", (this.viewWidth - textWidth) / 2.0F, (this.viewHeight - textHeight) / 2.0F, textPaint);
          break draw;
        } 
        Chapter shown = this.currentChapter;
        if (shown.failed) {
          String errorMessage = shown.errorMessage;
          String message = errorMessage != null && !errorMessage.isEmpty() ? this.currentChapter.errorMessage
              : "加载失败\n点击刷新按钮尝试重新加载";
          RectF body = this.bodyRect;
          ArrayList pages = TextLayoutUtils.paginate(message, textPaint, this.viewWidth, this.viewHeight, this.marginLeft, this.marginRight,
              body.top, body.bottom, 10.0F, 10.0F, 10.0F, 10.0F, 0, this.showImages);
          float lineHeight = TextLayoutUtils.lineHeight(textPaint);
          float halfHeight = pages.size() * lineHeight / 2.0F;
          canvas.translate(0.0F, this.viewHeight / 2 - halfHeight);
          Iterator iterator = pages.iterator();
          while (iterator.hasNext()) {
            for (Sentence sentence : (List<Sentence>)((ChapterInfo)iterator.next()).sentences) {
              String line = TextLayoutUtils.normalizeText(sentence.text.toString().replaceAll("\n", ""));
              new StaticLayout(line, textPaint, this.viewWidth, Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false).draw(canvas);
              canvas.translate(0.0F, lineHeight);
            } 
          } 
          break draw;
        } 
        ArrayList pageList;
        ChapterInfo page;
        List lines;
        // Stops when there are no pages or the page on screen has no lines.
        if (!((pageList = this.paragraphs) != null && pageList.size() > 0 && (page = this.currentParagraph).index >= 0
            && (lines = page.sentences) != null && lines.size() != 0))
          break draw; 
        float lineHeight = TextLayoutUtils.lineHeight(textPaint);
        double spacing = this.lineSpacing;
        boolean justify = this.justifyText;
        if (justify) {
          ChapterInfo currentPage = this.currentParagraph;
          if (!currentPage.isLastPage && view.pageAnimType != 5) {
            // Stretch the line spacing so a full page fills the body height
            float paragraphGaps = currentPage.scale * this.paragraphSpacing;
            List pageLines = currentPage.sentences;
            float trailingGap = ((Sentence)pageLines.get(pageLines.size() - 1)).text.toString().endsWith("\r")
                ? paragraphGaps - this.paragraphSpacing : paragraphGaps;
            double lineCount = lines.size();
            double lineHeightValue = lineHeight;
            double step = lineHeightValue + spacing;
            double trailing = trailingGap;
            double used = lineCount * step + trailing - spacing;
            double imageTotal = 0.0D;
            for (Sentence sentence : (List<Sentence>)this.currentParagraph.sentences) {
              ImageInfo image = sentence.image;
              if (image != null)
                imageTotal += (double)image.height; 
            } 
            // Space from the current y down to the bottom reserve bodyRect.bottom.
            double available = this.viewHeight - (this.bodyRect.bottom + y);
            used += imageTotal;
            // Only pages whose line count is within two of what fits at the current spacing are
            // stretched or squeezed. Example: 1600 px available, line height 60, spacing 4, 25
            // lines and no trailing gap give used = 1596, and (1600 - 4) / 64 gives 24, within two
            // of 25. Spacing then grows in steps of about 0.0001 until used comes within 1 px,
            // near 4.125.
            if (Math.abs(lines.size() - (int)((available - spacing - trailing) / step)) <= 2) {
              if (available - used < 1.0D) {
                for (; available - used < 1.0D; used = (lineHeightValue + spacing) * lines.size() + trailing - spacing + imageTotal)
                  spacing -= 9.999999747378752E-5D; 
              } else {
                for (; available - used > 1.0D; used = (lineHeightValue + spacing) * lines.size() + trailing - spacing + imageTotal)
                  spacing += 9.999999747378752E-5D; 
              } 
            } 
          } 
        } 
        this.lastImageIndex = -1;
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        float baseline = (lineHeight - metricsInt.bottom - metricsInt.top) * 0.5F;
        int lineCharIndex = 0;
        int segmentIndex = 0;
        int textLineCount = 0;
        // Each Sentence is one line: images are placed as blocks and text is drawn one character
        // at a time.
        for (Sentence sentence : (List<Sentence>)lines) {
          ImageInfo sentenceImage = sentence.image;
          Paint smallPaint = this.footerPaint;
          int sentenceId = sentence.id;
          // Image line: a paragraph gap comes before it unless it is the page's first line, and it
          // is centred horizontally at its stored width and height.
          if (sentenceImage != null && this.showImages) {
            if (sentence != lines.get(0))
              y += this.paragraphSpacing; 
            HashMap cache = this.imageCache;
            ImageInfo info = sentence.image;
            Pair result;
            // The first request stores a state-0 entry before asking the loader, so each image is
            // requested once until the cache is cleared; the loader's answer is then written into
            // that entry.
            if (cache.containsKey(info.key)) {
              ImageEntry entry = (ImageEntry)cache.get(info.key);
              Integer state = entry.state;
              Bitmap cachedBitmap = entry.bitmap;
              result = new Pair(state, cachedBitmap);
            } else if (this.chapterLoader != null) {
              ImageEntry entry = new ImageEntry(0, null);
              cache.put(info.key, entry);
              result = this.chapterLoader.loadImage(info.key);
              entry.state = (Integer)result.first;
              entry.bitmap = (Bitmap)result.second;
            } else {
              result = null;
            } 
            float imageLeft = this.viewWidth / 2.0F - info.width / 2.0F;
            float imageRight = info.width + imageLeft;
            float imageBottom = info.height + y;
            RectF imageRect = new RectF(imageLeft, y, imageRight, imageBottom);
            // Any state other than 1 draws a rounded placeholder labelled loading or failed,
            // followed by the sentence id.
            if (((Integer)result.first).intValue() != 1) {
              canvas.drawRoundRect(imageRect, 30.0F, 30.0F, this.highlightPaint);
              canvas.drawText((((Integer)result.first).intValue() == 0
                  ? new StringBuilder(" 正在加载图像  ")
                  : new StringBuilder(" 图像加载不粗来  ")).append(sentenceId).toString(), imageLeft, imageRect.bottom - 50.0F, smallPaint);
            } else {
              Bitmap loadedBitmap = (Bitmap)result.second;
              int width = loadedBitmap.getWidth();
              int height = loadedBitmap.getHeight();
              canvas.drawBitmap(loadedBitmap, new Rect(0, 0, width, height), imageRect, null);
            } 
            ArrayList items = this.drawnItems;
            int chapterIdx = getChapterIndex();
            BookSearcher imageTarget = new BookSearcher(info.key, info.source);
            // The image box is registered as a type-1 click area carrying the image key and
            // source.
            items.add(new ClickArea(imageRect, chapterIdx, 1, imageTarget));
            float nextY = y + info.height;
            // An image on the page's first line is followed by a paragraph gap instead of preceded
            // by one.
            if (sentence == lines.get(0))
              nextY += this.paragraphSpacing; 
            y = (float)(nextY + spacing);
            continue;
          } 
          String text = sentence.text.toString();
          textLineCount++;
          float letterSpacing = this.charSpacing;
          boolean hasComment = sentence.hasComment;
          if (justify && text.length() > 1) {
            // Widen the letter spacing so a full line reaches the right margin
            float fullWidth = TextLayoutUtils.charWidth(textPaint, "我");
            int from = 0;
            int newlines = 0;
            while (true) {
              from = text.indexOf("\n", from);
              if (from < 0)
                break; 
              from++;
              newlines++;
            } 
            int charCount = text.length() - newlines;
            // Lines with a comment keep the configured letter spacing.
            if (!hasComment) {
              boolean hasPairs = com.bumptech.glide.c_2.B(text);
              float total = 0.0F;
              for (int k = 0; k < text.length(); k++) {
                int next = k + 1;
                String ch = text.substring(k, next);
                if (!ch.equals("\n")) {
                  float measured;
                  // When c_2.B accepts the line, a character and its successor that c_2.V accepts
                  // are measured as one unit, and the successor is skipped.
                  if (hasPairs) {
                    int pairEnd = k + 2;
                    String following;
                    if (pairEnd <= text.length()) {
                      following = text.substring(next, pairEnd);
                    } else {
                      following = "";
                    } 
                    if (com.bumptech.glide.c_2.V(ch + following)) {
                      ch = PathBuilder.join(ch, following);
                      measured = textPaint.measureText(ch);
                      k = next;
                    } else {
                      measured = 0.0F;
                    } 
                  } else {
                    measured = 0.0F;
                  } 
                  if (measured <= 0.0F)
                    measured = TextLayoutUtils.charWidth(textPaint, ch); 
                  total = measured + letterSpacing + total;
                } 
              } 
              float usedWidth = total - letterSpacing;
              float availableWidth = this.viewWidth - (this.marginRight + this.marginLeft);
              // Only full lines are stretched: the character count must reach the number of
              // full-width characters that fit. Example: 900 px wide with full width 40 and
              // spacing 4 fits 20; a line of 20 such characters measures 876, so spacing rises by
              // 0.25 until the line is filled, ending at 5.5 with a width of 904.5.
              if (charCount >= (int)(availableWidth / (fullWidth + letterSpacing))) {
                float sum;
                for (; availableWidth - usedWidth > 0.0F; usedWidth = sum - letterSpacing) {
                  letterSpacing += 0.25F;
                  sum = 0.0F;
                  int nextIndex;
                  for (int index = 0; index < text.length(); index = nextIndex) {
                    nextIndex = index + 1;
                    String ch = text.substring(index, nextIndex);
                    if (!ch.equals("\n"))
                      sum = TextLayoutUtils.charWidth(textPaint, ch) + letterSpacing + sum; 
                  } 
                } 
              } 
            } else {
              letterSpacing = this.charSpacing;
            } 
          } 
          float x = this.marginLeft;
          boolean hasPairs = com.bumptech.glide.c_2.B(text);
          int drawnCount = 0;
          for (int k = 0; k < text.length(); k++) {
            int next = k + 1;
            String ch = text.substring(k, next);
            if (!ch.equals("\r")) {
              float charWidth = TextLayoutUtils.charWidth(textPaint, ch);
              // Leading spaces within the configured indent count only move x and are not recorded
              // as segments.
              if (ch.equals(" ") && k <= TelviNo.readConfig.getTypeSettingIndentCount()) {
                x = charWidth + letterSpacing + x;
              } else if (ch.equals("\n")) {
                // A newline adds a paragraph gap and restarts lineCharIndex, except on the page's
                // first text line or when the line sits right below the header.
                if (textLineCount > 1 && !((Sentence)lines.get(0)).equals(ch) && y - lineHeight != this.contentRect.bottom) {
                  y += this.paragraphSpacing;
                  lineCharIndex = 0;
                } 
              } else {
                if (hasPairs) {
                  int pairEnd = k + 2;
                  String following;
                  if (pairEnd <= text.length()) {
                    following = text.substring(next, pairEnd);
                  } else {
                    following = "";
                  } 
                  if (com.bumptech.glide.c_2.V(ch + following)) {
                    ch = PathBuilder.join(ch, following);
                    charWidth = textPaint.measureText(ch);
                  } else {
                    // next = k marks a single character, so k = next below leaves k unchanged;
                    // after a joined pair, next is k + 1 and the pair's second character is
                    // skipped.
                    next = k;
                  } 
                } else {
                  next = k;
                } 
                float spacingValue = (float)spacing;
                // The character box spans its width plus letter spacing, and the line height plus
                // spacing; it is stored in textSegments for hit testing.
                RectF bounds = new RectF(x, y, x + charWidth + letterSpacing, y + lineHeight + spacingValue);
                int min = Math.min(this.selectStartIndex, this.selectEndIndex);
                int max = Math.max(this.selectStartIndex, this.selectEndIndex);
                // The first selected character gets both handles, and every later selected
                // character moves the right handle beside itself, so the handle ends at the last
                // one. Highlight rectangles reach 10 px above and below the text.
                if (min >= 0) {
                  if (this.selectLeftHandle == null || this.selectRightHandle == null) {
                    this.selectLeftHandle = view.findViewById(R.id.text_select_left);
                    this.selectRightHandle = view.findViewById(R.id.text_select_right);
                  } 
                  if (this.highlightPaint == null) {
                    this.highlightPaint = new Paint();
                    int background = this.backgroundColor;
                    int alpha = Color.alpha(background);
                    float[] hsv = new float[3];
                    Color.colorToHSV(background, hsv);
                    hsv[2] *= 1.5F;
                    int highlight = (alpha << 24) + (Color.HSVToColor(hsv) & 0xffffff);
                    this.highlightPaint.setColor(highlight);
                  } 
                  float highlightRight;
                  // The last character of a line leaves its trailing letter spacing out of the
                  // selection highlight.
                  if (next == text.length() - 1) {
                    highlightRight = bounds.right - letterSpacing;
                  } else {
                    highlightRight = bounds.right;
                  } 
                  if (segmentIndex == min) {
                    View leftHandle = this.selectLeftHandle;
                    int handleLeft = (int)bounds.left - (int)AppUtils.dpFloat(view.getContext(), 24.0F);
                    float boundsBottom = bounds.bottom;
                    leftHandle.layout(handleLeft, (int)(boundsBottom - spacingValue), (int)bounds.left,
                        AppUtils.dp(view.getContext(), 24) + (int)boundsBottom);
                    View rightHandle = this.selectRightHandle;
                    int handleX = (int)bounds.right;
                    int handleTop = (int)(bounds.bottom - spacingValue);
                    int handleRight = AppUtils.dp(view.getContext(), 24) + handleX;
                    int handleBottom = (int)bounds.bottom;
                    rightHandle.layout(handleX, handleTop, handleRight, AppUtils.dp(view.getContext(), 24) + handleBottom);
                    canvas.drawRect(bounds.left, bounds.top - 10.0F, highlightRight, bounds.bottom - spacingValue + 10.0F, this.highlightPaint);
                    // lastImageIndex receives the sentence id of the first selected character.
                    this.lastImageIndex = sentenceId;
                  } else if (segmentIndex >= min && segmentIndex < max) {
                    View rightHandle = this.selectRightHandle;
                    int handleX = (int)bounds.right;
                    int handleTop = (int)(bounds.bottom - spacingValue);
                    int handleRight = AppUtils.dp(view.getContext(), 24) + handleX;
                    int handleBottom = (int)bounds.bottom;
                    rightHandle.layout(handleX, handleTop, handleRight, AppUtils.dp(view.getContext(), 24) + handleBottom);
                    canvas.drawRect(bounds.left, bounds.top - 10.0F, highlightRight, bounds.bottom - spacingValue + 10.0F, this.highlightPaint);
                  } else if (segmentIndex == max) {
                    View rightHandle = this.selectRightHandle;
                    int handleX = (int)bounds.right;
                    int handleTop = (int)(bounds.bottom - spacingValue);
                    int handleRight = AppUtils.dp(view.getContext(), 24) + handleX;
                    int handleBottom = (int)bounds.bottom;
                    rightHandle.layout(handleX, handleTop, handleRight, AppUtils.dp(view.getContext(), 24) + handleBottom);
                    canvas.drawRect(bounds.left, bounds.top - 10.0F, highlightRight, bounds.bottom - spacingValue + 10.0F, this.highlightPaint);
                  } 
                } 
                int selectedChapter = this.selectEndId;
                if (selectedChapter != -1) {
                  int selectedSentence = this.selectStartId;
                  // In the current chapter, the sentence chosen by selectSentence is highlighted
                  // one character box at a time.
                  if (selectedSentence != -1 && selectedChapter == this.currentChapter.index && selectedSentence == sentenceId) {
                    float selectedRight = next == text.length() - 1 ? bounds.right : bounds.right + letterSpacing;
                    canvas.drawRect(bounds.left, bounds.top, selectedRight, bounds.bottom - spacingValue, this.highlightPaint);
                  } 
                } 
                // The first character's box reaches to x = 0, so taps in the left margin land on
                // it.
                if (drawnCount == 0)
                  bounds.left = 0.0F; 
                segmentIndex++;
                drawnCount++;
                lineCharIndex++;
                ArrayList segments = this.textSegments;
                // A segment starts a paragraph when it is the first counted since the last
                // newline; getSelectedText inserts blank lines on this.
                boolean startsParagraph = true;
                if (lineCharIndex != 1)
                  startsParagraph = false; 
                segments.add(new TextLine(ch, startsParagraph, bounds));
                canvas.drawText(ch, x, y + baseline, textPaint);
                k = next;
                x = charWidth + letterSpacing + x;
              } 
            } 
          } 
          // The comment bubble is drawn just after the line's last character, 90% of the line
          // height square, with the count centred in it (99+ above 99). A count that does not
          // parse counts as 0 and draws nothing. Its tap area grows to a full line-height square
          // and is registered as type 3 with the comment id.
          if (this.showComments && hasComment) {
            HashMap comments = this.commentMap;
            if (comments != null && comments.containsKey("" + sentenceId)) {
              TBookComment comment = (TBookComment)this.commentMap.get("" + sentenceId);
              int count = 0;
              try {
                count = Integer.parseInt(comment.getCount());
              } catch (NumberFormatException ignored) {}
              if (count > 0) {
                Bitmap bubble = createTintedBitmap(view.getContext(), R.drawable.ic_read_comment_bubble, this.footerColor);
                int alpha = smallPaint.getAlpha();
                float textSize = smallPaint.getTextSize();
                Paint.Align textAlign = smallPaint.getTextAlign();
                smallPaint.setTextSize(textSize - 14.0F);
                smallPaint.setAlpha(255);
                smallPaint.setTextAlign(Paint.Align.CENTER);
                float bubbleSize = lineHeight / 10.0F * 9.0F;
                int width = bubble.getWidth();
                int height = bubble.getHeight();
                Rect src = new Rect(0, 0, width, height);
                float bubbleRight = x + bubbleSize;
                float bubbleBottom = bubbleSize + y;
                canvas.drawBitmap(bubble, src, new RectF(x, y, bubbleRight, bubbleBottom), smallPaint);
                bubble.recycle();
                String countText = count > 99 ? "99+" : comment.getCount();
                Paint.FontMetrics bubbleMetrics = smallPaint.getFontMetrics();
                float metricsTop = bubbleMetrics.top;
                float metricsBottom = bubbleMetrics.bottom;
                RectF area = new RectF(x, y, bubbleRight, bubbleBottom);
                int textY = (int)(area.centerY() - metricsTop / 2.0F - metricsBottom / 2.0F);
                canvas.drawText(countText, area.centerX(), textY, smallPaint);
                smallPaint.setAlpha(alpha);
                smallPaint.setTextSize(textSize);
                smallPaint.setTextAlign(textAlign);
                area.right = area.left + lineHeight;
                area.bottom = area.top + lineHeight;
                ArrayList items = this.drawnItems;
                int chapterIdx = getChapterIndex();
                String id = ((TBookComment)this.commentMap.get("" + sentenceId)).getId();
                getChapterIndex();
                CommentKey key = new CommentKey(id, sentenceId, count);
                items.add(new ClickArea(area, chapterIdx, 3, key));
              } 
            } 
          } 
          view.selectList = this.drawnItems;
          // The last segment so far gets a far right edge, so taps past the end of the line hit
          // its last character.
          if (!this.textSegments.isEmpty()) {
            ArrayList segments = this.textSegments;
            ((TextLine)segments.get(segments.size() - 1)).bounds.right = 10000.0F;
          } 
          // The next line starts lineHeight plus the possibly stretched spacing lower.
          y = (float)(lineHeight + spacing + y);
        } 
        contentHeight[0] = y + 5.0F - (float)spacing;
      } 
      String message = "draw content height: " + contentHeight[0];
      Log.e("FRead", message);
      view.invalidate();
    } 
  }
  
  /**
   * Switches to chapter at pageIndex after clearing the image cache and tap areas, and returns
   * early when that chapter and page are already shown. With a sized view it lays the chapter out
   * and clamps the page: 5 pages with pageIndex 9 give 4, and -1 gives 0. Without a size,
   * hasContent is cleared and layout waits for onSizeChanged.
   */
  public final void setChapter(Chapter chapter, int pageIndex) {
    this.imageCache.clear();
    this.drawnItems.clear();
    if (chapter == null)
      return; 
    if (chapter.equals(this.currentChapter) && pageIndex == this.currentParagraph.index)
      return; 
    String content = chapter.content;
    // Empty content is replaced by a load-failure text and marked failed, so drawPage shows the
    // failure message.
    if (content == null || content.isEmpty()) {
      chapter.content = "正文加载失败";
      chapter.failed = true;
    } 
    this.currentPageIndex = pageIndex;
    this.chapterIndex = chapter.index;
    this.currentChapter = chapter;
    if (this.viewHeight != 0 && this.viewWidth != 0) {
      if (chapter.ended) {
        this.hasContent = false;
      } else {
        layoutContent();
        int size = this.paragraphs.size();
        if (this.currentPageIndex < 0)
          this.currentPageIndex = 0; 
        if (this.currentPageIndex >= size)
          this.currentPageIndex = size - 1; 
        this.currentParagraph = getParagraphAt(this.currentPageIndex);
      } 
      this.view.refreshPage();
      return;
    } 
    this.hasContent = false;
  }
  
  /**
   * Mirror of loadNextChapter: the nextChapter cache is restored when present, otherwise the
   * loader's previous chapter is laid out. Returns false when there is none, and reports the
   * chapter's last page to the loader.
   */
  public final boolean loadPreviousChapter() {
    Chapter cached = this.nextChapter;
    ReadAnimView view = this.view;
    if (cached != null) {
      this.prevChapter = this.currentChapter;
      this.prevLaidOut = this.laidOutParagraphs;
      this.prevParagraphs = this.paragraphs;
      ArrayList pages = this.paragraphs = this.nextParagraphs;
      this.laidOutParagraphs = this.nextLaidOut;
      this.currentChapter = cached;
      this.pageCount = pages.size();
      this.nextChapter = null;
      this.nextLaidOut = new ArrayList<>();
      this.nextParagraphs = new ArrayList<>();
    } else {
      if (!this.chapterLoader.hasPrevChapter())
        return false; 
      if ((this.currentChapter = this.chapterLoader.prevChapter()) == null)
        this.currentChapter = new Chapter(); 
      String content = this.currentChapter.content;
      if (content == null || content.isEmpty()) {
        Chapter chapter = this.currentChapter;
        chapter.content = "正文加载失败";
        chapter.failed = true;
      } 
      this.drawnItems.clear();
      if (this.currentChapter.ended) {
        this.hasContent = false;
        view.refreshPage();
        return true;
      } 
      layoutContent();
    } 
    if (this.paragraphs == null) {
      this.currentParagraph.index = 0;
      view.swapPageBitmaps();
    } 
    ChapterLoader loader = this.chapterLoader;
    if (loader != null) {
      loader.onPageChanged(this.paragraphs.size() - 1, getChapterIndex());
      ChapterLoader layoutLoader = this.chapterLoader;
      this.paragraphs.size();
      layoutLoader.refreshLayout();
    } 
    return true;
  }
  
  /**
   * Opens the loader's chapter at index on its first page; an index for which the loader returns
   * null is ignored.
   */
  public final void openChapter(int index) {
    ChapterLoader loader = this.chapterLoader;
    if (loader != null) {
      Chapter chapter = loader.getChapterAt(index);
      if (chapter != null)
        setChapter(chapter, 0); 
    } 
  }
  
  /**
   * Sets the background colour and derives the highlight colour from c_2.u0, with factor 0.8 for
   * backgrounds of luminance 0.5 or more and 2.0 for darker ones. Any background image is recycled
   * and dropped before the redraw.
   */
  public final void setBackgroundColor(int color) {
    this.backgroundColor = color;
    int base;
    float factor;
    if (ColorUtilsHolder.luminance(color) >= 0.5D) {
      base = this.backgroundColor;
      factor = 0.8F;
    } else {
      base = this.backgroundColor;
      factor = 2.0F;
    } 
    int highlight = com.bumptech.glide.c_2.u0(factor, base);
    Paint paint = this.highlightPaint;
    if (paint == null) {
      paint = new Paint();
      this.highlightPaint = paint;
    } 
    paint.setColor(highlight);
    Bitmap background = this.backgroundBitmap;
    if (background != null && !background.isRecycled())
      this.backgroundBitmap.recycle(); 
    this.backgroundBitmap = null;
    this.view.refreshPage();
  }
  
  /**
   * Keeps an RGB_565 copy, so the caller still owns bitmap. The previous copy is recycled unless
   * it is the same object, and the page is redrawn only once the view has a size.
   */
  public final void setBackgroundBitmap(Bitmap bitmap) {
    Bitmap background = this.backgroundBitmap;
    if (background != null && background != bitmap && !background.isRecycled())
      this.backgroundBitmap.recycle(); 
    this.backgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
    if (this.viewWidth > 0 && this.viewHeight > 0)
      this.view.refreshPage(); 
  }
  
  /**
   * Null falls back to Typeface.DEFAULT. Applies to the three text paints but not bubblePaint, and
   * does not lay out again.
   */
  public final void setTypeface(Typeface typeface) {
    if (typeface == null)
      typeface = Typeface.DEFAULT; 
    this.typeface = typeface;
    this.titlePaint.setTypeface(typeface);
    this.bodyPaint.setTypeface(this.typeface);
    this.footerPaint.setTypeface(this.typeface);
  }
  
  /**
   * Accepts a result only for a key already in the cache, that is, an image a draw has requested.
   * The entry is replaced and the page redrawn, so the image or the failure placeholder appears.
   */
  public final void updateImage(String key, int state, Bitmap bitmap) {
    HashMap cache = this.imageCache;
    if (cache.isEmpty())
      return; 
    if (!cache.containsKey(key))
      return; 
    cache.remove(key);
    cache.put(key, new ImageEntry(state, bitmap));
    ReadAnimView view = this.view;
    view.refreshPage();
    view.invalidate();
  }
  
  /**
   * 1 px stroke when enabled, 0 otherwise; with the FILL_AND_STROKE style from updatePaints, this
   * thickens the glyphs.
   */
  public final void setStrokeWidths(boolean enabled) {
    float width;
    if (enabled) {
      width = 1.0F;
    } else {
      width = 0.0F;
    } 
    this.titlePaint.setStrokeWidth(width);
    this.bodyPaint.setStrokeWidth(width);
    this.footerPaint.setStrokeWidth(width);
  }
  
  /**
   * Applies a new view size, or forces relayout. The stored height is reduced by footerOffset +
   * extraHeight, so 2400 - (60 + 120) = 2220. Paints, rectangles and pages are then rebuilt, and
   * the page index is clamped to the last page. A pending sentence id moves the view to the page
   * holding it. A width or height of 0 or less is ignored.
   */
  public final void onSizeChanged(int width, int height, boolean force) {
    ReadAnimView view = this.view;
    view.selectList = this.drawnItems;
    if (width > 0 && height > 0 && (width != this.viewWidth || height != this.viewHeight || force)) {
      this.viewWidth = width;
      this.viewHeight = height - (int)(this.footerOffset + this.extraHeight);
      Log.e("FRead", "onSize");
      float left = this.marginLeft;
      float top = this.marginTop;
      float right = this.marginRight;
      float bottom = this.marginBottom;
      this.marginLeft = left;
      this.marginRight = right;
      this.marginTop = top;
      this.marginBottom = bottom;
      updatePaints();
      if (this.currentChapter != null) {
        layoutContent();
        int size = this.paragraphs.size();
        if (this.currentPageIndex >= size)
          this.currentPageIndex = size - 1; 
        if (this.pendingCommentIndex >= 0) {
          for (int i = 0; i < this.paragraphs.size(); i++) {
            for (int j = 0; j < ((ChapterInfo)this.paragraphs.get(i)).sentences.size(); j++) {
              if (((Sentence)((ChapterInfo)this.paragraphs.get(i)).sentences.get(j)).id == this.pendingCommentIndex) {
                this.currentPageIndex = i;
                break;
              } 
            } 
          } 
        } 
        this.pendingCommentIndex = -1;
        ChapterInfo chapterInfo = this.currentParagraph;
        if (chapterInfo != null && chapterInfo.index >= size)
          chapterInfo.index = size - 1; 
        // No current page when the chapter has no content.
        this.currentParagraph = !this.hasContent ? null : getParagraphAt(this.currentPageIndex);
      } 
      view.refreshPage();
    } 
  }
  
  /**
   * Full relayout at the view's current size; does nothing unless the chapter has content.
   */
  public final void refresh() {
    if (this.hasContent) {
      View view = this.view;
      onSizeChanged(view.getWidth(), view.getHeight(), true);
    } 
  }

  // The names ReadBookActivity and ReadAnimView use for the members above.

  public final void showChapter(Chapter chapter, int pageIndex) { setChapter(chapter, pageIndex); }

  public final void setSize(int width, int height, boolean force) { onSizeChanged(width, height, force); }

  /**
   * Returns the current chapter index.
   */
  public final int getLayoutState() { return getChapterIndex(); }

  public final ReadAnimView getHostView() { return view; }

  public final ChapterLoader getDataProvider() { return chapterLoader; }

  public final void setDataProvider(ChapterLoader loader) { this.chapterLoader = loader; }

  /**
   * emptyTitle, which drawHeader shows instead of the chapter title on a chapter's first page.
   */
  public final String getBookName() { return emptyTitle; }

  public final void setBookName(String name) { this.emptyTitle = name; }

  /**
   * Offset read by updatePaints and onSizeChanged, so set it before the next resize.
   */
  public final float getStatusBarHeight() { return footerOffset; }

  public final void setStatusBarHeight(float height) { this.footerOffset = height; }

  public final float getNavigationBarHeight() { return extraHeight; }

  public final void setNavigationBarHeight(float height) { this.extraHeight = height; }

  public final int getContentColor() { return bodyColor; }

  /**
   * Reaches titlePaint, which draws the chapter text, at the next updatePaints.
   */
  public final void setContentColor(int color) { this.bodyColor = color; }

  public final TextPaint getContentPaint() { return titlePaint; }

  public final int getInfoColor() { return footerColor; }

  public final void setInfoColor(int color) { this.footerColor = color; }

  public final TextPaint getInfoPaint() { return footerPaint; }

  public final float getContentTextSize() { return titleTextSize; }

  /**
   * Needs updatePaints and a new layout to take effect; refresh does both.
   */
  public final void setContentTextSize(float size) { this.titleTextSize = size; }

  /**
   * Sets the stroke width of the three text paints at once, without a new layout.
   */
  public final void setBold(boolean bold) { setStrokeWidths(bold); }

  public final boolean getShowTopInfoBar() { return showHeader; }

  public final void setShowTopInfoBar(boolean show) { this.showHeader = show; }

  public final boolean getShowBottomInfoBar() { return showFooter; }

  /**
   * When hidden, the footer band stays in place as a zero-height band.
   */
  public final void setShowBottomInfoBar(boolean show) { this.showFooter = show; }

  public final boolean getShowComment() { return showComments; }

  public final void setShowComment(boolean show) { this.showComments = show; }

  public final boolean getShowIllustration() { return showImages; }

  public final void setShowIllustration(boolean show) { this.showImages = show; }

  public final float getLineSpace() { return lineSpacing; }

  public final void setLineSpace(float space) { this.lineSpacing = space; }

  public final float getSegmentSpace() { return paragraphSpacing; }

  public final void setSegmentSpace(float space) { this.paragraphSpacing = space; }

  public final float getWordSpace() { return charSpacing; }

  public final void setWordSpace(float space) { this.charSpacing = space; }

  public final float getLetterSpace() { return extraSpacing; }

  public final void setLetterSpace(float space) { this.extraSpacing = space; }

  public final float getChapterMarginTop() { return chapterTitleHeight; }

  public final void setChapterMarginTop(float margin) { this.chapterTitleHeight = margin; }

  public final float getChapterMarginBottom() { return bottomPadding; }

  public final void setChapterMarginBottom(float margin) { this.bottomPadding = margin; }

  public final float getInfoBarMarginHeight() { return headerHeight; }

  public final void setInfoBarMarginHeight(float height) { this.headerHeight = height; }

  public final int getIndentCount() { return maxLines; }

  /**
   * The stored value reaches pagination at the next layoutContent.
   */
  public final void setIndentCount(int count) { this.maxLines = count; }

  public final boolean isLaidOut() { return view.isLaidOut(); }

  /**
   * Returns currentPageIndex, not currentParagraph.index.
   */
  public final int getCurrentPage() { return currentPageIndex; }
}
