/*
 * Keeps the URI of the photo last being edited under the MmkvStore key last_editing_uri and offers
 * to resume it. saveLastEditingUri writes the key, removing it for null or empty input, and
 * clearLastEditing removes it; hasLastEditing reports whether a non-empty value is stored.
 * resumeEditing shows a ResumeEditingDialog when the stored URI still exists and clears the key
 * when it is gone, while ResumeDialogListener handles the answer. Popup shows and clicks are sent
 * to AnalyticsHub.
 */
package com.caldebex.fotorsdk.editor;

import kotlin.collections.MapsKt;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.dialog.RemindDialog;
import com.caldebex.fotorsdk.dialog.ResumeEditingDialog;
import com.caldebex.fotorsdk.utils.UriUtil;
import com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite.Av.RuRwTtSDaGigJ;
import kotlin.TuplesKt;
import com.tradplus.ads.MmkvStore;
import kotlin.jvm.internal.Intrinsics;
import com.tradplus.ads.AnalyticsHub;

import java.util.Map;

public final class LastEditingHelper {
   public static final LastEditingHelper INSTANCE = new LastEditingHelper();

   private LastEditingHelper() {
   }

   /**
    * Static bridge so ResumeDialogListener can reach the private trackPopupClick through the
    * instance it passes in.
    */
   public static final void trackEvent(LastEditingHelper helper, String actionType, String buttonPosition) {
      helper.trackPopupClick(actionType, buttonPosition);
   }

   private final void trackPopupClick(String actionType, String buttonPosition) {
      Map params = MapsKt.mapOf(TuplesKt.to("action_type", actionType), TuplesKt.to(RuRwTtSDaGigJ.kao, "resume_edit_popup"));
      // button_position is added only for a non-empty position, so the show event, sent with null,
      // carries just the two base entries.
      if (buttonPosition != null && buttonPosition.length() > 0) {
         params.put("button_position", buttonPosition);
      }

      AnalyticsHub.dispatchEvent("fotor_mobile$click_impression$discount_popup", params);
   }

   public final void clearLastEditing() {
      this.saveLastEditingUri(null);
   }

   public final boolean hasLastEditing() {
      CharSequence lastUri = MmkvStore.getInstance().getString("last_editing_uri");
      boolean hasUri;
      if (lastUri != null && lastUri.length() > 0) {
         hasUri = true;
      } else {
         hasUri = false;
      }

      return hasUri;
   }

   public final void saveLastEditingUri(String uri) {
      if (uri != null && uri.length() != 0) {
         MmkvStore.getInstance().putString("last_editing_uri", uri);
      } else {
         MmkvStore.getInstance().remove("last_editing_uri");
      }
   }

   /**
    * Returns true only when the dialog was shown. An absent or empty value returns false; a URI
    * whose file was deleted is logged, cleared and returns false, so a later hasLastEditing also
    * gives false.
    */
   public final boolean resumeEditing(FragmentActivity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      String lastUri = MmkvStore.getInstance().getString("last_editing_uri");
      if (lastUri != null && lastUri.length() != 0) {
         if (!UriUtil.isUriExist(context, lastUri)) {
            StringBuilder message = new StringBuilder();
            message.append("resumeEditing: file is deleted: ");
            message.append(lastUri);
            Log.d(INSTANCE.getClass().getSimpleName(), message.toString());
            clearLastEditing();
            return false;
         } else {
            ResumeEditingDialog dialog = new ResumeEditingDialog();
            Intrinsics.checkNotNull(lastUri);
            RemindDialog remindDialog = dialog.setImageUrl(lastUri);
            FragmentManager fragmentManager = context.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            // The listener gets the activity and the URI so that a continue click can relaunch the
            // editor on that same image.
            remindDialog.showSafely(fragmentManager, null).setListener(new ResumeDialogListener(context, lastUri));
            trackPopupClick("show", null);
            return true;
         }
      } else {
         return false;
      }
   }
}
