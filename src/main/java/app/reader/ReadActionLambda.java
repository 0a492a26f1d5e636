/*
 * One-argument Kotlin lambda for the reading screen whose type picks both the argument kind and
 * the action. invoke routes types 0, 1, 4 and unknown values to onViewClicked with a View, and
 * types 2 and 3 to onIndexSelected with a number. Type 5 rounds an ImageFilterView's corners, and
 * every call returns Unit. Type 2 opens a source-search bottom dialog, type 3 redraws the current
 * chapter, and the view types adjust system bars or refresh the page.
 */
package app.reader;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.MenuActionHandler;
import app.compose.ActionLambda;
import app.dialog.BottomDialog;
import app.reader.ui.SourceSearchView;
import app.reader2.PageRenderer;
import kotlin.Unit;
import colors.ColorTools;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import app.display.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadActionLambda extends Lambda implements Function1 {
   public final ReadBookActivity activity;
   public final int type;

   public ReadActionLambda(final ReadBookActivity activity, final int type) {
      super(1);
      this.type = type;
      this.activity = activity;
   }

   /**
    * The index argument is not read; only type decides what happens.
    */
   public final void onIndexSelected(int index) {
      ReadBookActivity activity = this.activity;
      switch (type) {
         case 2: {
            activity.toggleReadMenu();
            final BottomDialog dialog = new BottomDialog(activity);
            final SourceSearchView searchView = new SourceSearchView(activity);
            // Both callbacks get the dialog and the activity. The search is keyed by the current
            // ruleHost and bookId, then started with the book's name and author.
            searchView.setViewClickBackcall(new ActionLambda(searchView, 15, dialog, activity));
            searchView.setSearchKey(activity.ruleHost, activity.bookId);
            searchView.setItemClickBackcall(new MenuActionHandler(dialog, 1, activity, searchView));
            searchView.startSearch(activity.bookName, activity.bookAuthor);
            dialog.gravity = -1;
            dialog.contentView = searchView;
            dialog.cancelable = false;
            dialog.show();
            return;
         }
         default: {
            ReadAnimView readView = activity.readView;
            if (readView != null) {
               PageRenderer renderer = readView.getFactory();
               if (renderer != null) {
                  // Rebuilds the chapter at chapterIndex through getChapter with the arguments
                  // true and 4 and passes it to setChapter with 0; nothing happens without a read
                  // view or renderer.
                  renderer.setChapter(ReadBookActivity.getChapter(activity, activity.chapterIndex, true, 4), 0);
               }
            }
            return;
         }
      }
   }

   public final void onViewClicked(View it) {
      ReadBookActivity activity = this.activity;
      switch (this.type) {
         case 0:
            Intrinsics.checkNotNullParameter(it, "it");
            m_2.u0(activity, 5380);
            return;
         case 1:
            Intrinsics.checkNotNullParameter(it, "it");
            m_2.u0(activity, 4866);
            return;
         case 4: {
            Intrinsics.checkNotNullParameter(it, "it");
            ReadMenu2 menu = activity.readMenu1;
            // An unset readMenu1 raises Kotlin's uninitialized-property exception.
            if (menu == null) {
               Intrinsics.throwUninitializedPropertyAccessException("readMenu1");
               throw null;
            }

            // Bar settings are applied only while every part of the menu is hidden; otherwise the
            // click has no effect.
            if (menu.isAllHidden()) {
               // Each config flag chooses between a single u0 call and the three-call sequence of
               // C, then C0 or D0, then u0.
               if (TelviNo.readConfig.getHideNavigationBar()) {
                  m_2.u0(activity, 4866);
               } else {
                  m_2.C(activity, 4866);
                  m_2.C0(activity);
                  m_2.u0(activity, 1792);
               }

               if (TelviNo.readConfig.getHideStatusBar()) {
                  m_2.u0(activity, 5380);
               } else {
                  m_2.C(activity, 5380);
                  m_2.D0(activity);
                  m_2.u0(activity, 1280);
               }

               // The navigation bar takes the theme background colour after the a_2.m conversion.
               int navigationColor = androidx.compose.ui.graphics.a_2.m(TelviNo.readConfig.getTheme().getBackgroundColor());
               activity.getWindow().setNavigationBarColor(navigationColor);
               // Light navigation bar icons on bright backgrounds
               if (ColorTools.luminance(androidx.compose.ui.graphics.a_2.m(TelviNo.readConfig.getTheme().getBackgroundColor())) >= 0.5) {
                  // A luminance of 0.5 or more turns the light navigation bar style on; anything
                  // lower turns it off.
                  AppUtils.setLightNavigationBar(activity, true);
               } else {
                  AppUtils.setLightNavigationBar(activity, false);
               }
            }

            return;
         }
         default:
            Intrinsics.checkNotNullParameter(it, "it");
            // Only a chapterIndex of -1 triggers a refresh; any other index leaves the page as it
            // is.
            if (activity.chapterIndex == -1) {
               ReadAnimView readView = activity.readView;
               if (readView != null) {
                  readView.refreshPage();
               }
            }
      }
   }

   /**
    * An argument of the wrong kind for the type throws ClassCastException.
    */
   @Override
   public final Object invoke(Object p0) {
      Unit result = Unit.INSTANCE;
      switch (type) {
         case 0:
            this.onViewClicked((View)p0);
            break;
         case 1:
            this.onViewClicked((View)p0);
            break;
         case 2:
            this.onIndexSelected(((Number)p0).intValue());
            break;
         case 3:
            this.onIndexSelected(((Number)p0).intValue());
            break;
         case 4:
            this.onViewClicked((View)p0);
            break;
         case 5:
            ImageFilterView imageView = (ImageFilterView)p0;
            Intrinsics.checkNotNullParameter(imageView, "it");
            // A 10 dp corner radius is converted to pixels for the current display.
            imageView.setRound(AppUtils.dpToPx(activity, 10.0F));
            break;
         default:
            this.onViewClicked((View)p0);
      }

      return result;
   }
}
