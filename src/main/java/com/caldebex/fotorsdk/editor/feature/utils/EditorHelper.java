/*
 * Holds editor helpers reached through one shared instance: a dialog-click gate, saving the source
 * bitmap and opening an AI image route or an ad target, looking up a feature's display name,
 * opening the subscribe screen, and inserting ad entries into effect and filter lists. The ad
 * methods read the current ads from FotorAdManager and change the lists they are given in place.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.feature.entity.EffectADInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.entity.FilterInfo;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class EditorHelper {
   public static final EditorHelper instance = new EditorHelper();

   public static void onDialogResult(
           final Function0 callback,
           DialogInterface dialog,
           int which
   ) {
      invokeOnPositive(callback, dialog, which);
   }

   private static final void invokeOnPositive(
           Function0 callback,
           DialogInterface dialog,
           int which
   ) {
      Intrinsics.checkNotNullParameter(callback, "$callback");
      // Any button other than the positive one, such as cancel, is ignored.
      if (which == DialogInterface.BUTTON_POSITIVE) {
         callback.invoke();
      }
   }

   /**
    * Only the first primary advertisement is read. If its target does not start with the AI route
    * (case-sensitive), it is opened at once and no bitmap is saved. If saving fails, nothing is
    * opened. With no ad target, only the launchFrom values "ai_ad_beauty" and "ai_art_effects"
    * open anything; any other value does nothing.
    */
   public final void saveAndOpenAiEditor(
           Context mContext,
           boolean isPng,
           Bitmap mSourceBitmap,
           FragmentActivity editorActivity,
           FullAdResp fullAdResp,
           String launchFrom
   ) {
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(mSourceBitmap, "mSourceBitmap");
      Intrinsics.checkNotNullParameter(editorActivity, "editorActivity");

      String adSchema = null;
      if (fullAdResp != null
              && fullAdResp.getAdvertisements() != null
              && !fullAdResp.getAdvertisements().isEmpty()
      ) {
         adSchema = fullAdResp.getAdvertisements().get(0).getTarget();
         if (!StringsKt.startsWith(adSchema, "fotor://AI_Image_From_Image", false)) {
            JumpHelper.jump(editorActivity, adSchema);
            return;
         }
      }

      // The name includes the current time in milliseconds, giving each call its own temp file.
      String aiTempPath = Utils.generateTempFilePath(
              mContext,
              "goart_" + System.currentTimeMillis(),
              isPng
      );

      Bitmap.CompressFormat format = isPng ?
              Bitmap.CompressFormat.PNG :
              Bitmap.CompressFormat.JPEG;

      boolean save = ImageUtils.save(mSourceBitmap, aiTempPath, format);
      LogUtils.d("saveAndGoAiImg() called save=" + save + " aiTempPath=" + aiTempPath);

      if (save) {
         // At this point adSchema is non-null only when it pointed to the AI route; an empty ad
         // target also takes this branch.
         if (adSchema == null || adSchema.length() == 0) {
            if (Intrinsics.areEqual(launchFrom, "ai_ad_beauty")) {
               JumpHelper.jump(editorActivity,"fotor://AI_Image_From_Image" + "?uri=" + aiTempPath + "&launch_from=" + "beauty");
            } else if(Intrinsics.areEqual(launchFrom, "ai_art_effects")) {
               JumpHelper.jump(editorActivity,"fotor://AI_Image_From_Image" + "?uri=" + aiTempPath);
            }
         } else {
            // The Uri builder keeps the ad target's own query and appends uri and launch_from
            // after it, e.g. "?x=1" becomes "?x=1&uri=<path>&launch_from=<launchFrom>".
            adSchema = Uri.parse(adSchema)
                    .buildUpon()
                    .appendQueryParameter("uri", aiTempPath)
                    .appendQueryParameter("launch_from", launchFrom)
                    .build()
                    .toString();
            Intrinsics.checkNotNullExpressionValue(adSchema, "toString(...)");

            JumpHelper.jump(editorActivity, adSchema);
         }
      }
   }

   /**
    * Builds the resource name "fotor_feature_" plus the lower-cased enum name of the current stack
    * item's feature type. With no current item the name ends in "null". Locale.ROOT keeps the
    * lower-casing independent of the device language. If the lookup throws, an empty string is
    * returned.
    */
   public final String getFeatureName(Context mContext, EditorHost mCurrentSession) {
      String name;

      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(mCurrentSession, "mCurrentSession");

      EditStackItem currentItem = mCurrentSession.getFeatureController().getCurrentStackItem();
      FotorFeaturesFactory.FeatureType featureType = null;
      String featureSign = null;

      if (currentItem != null) {
         featureType = currentItem.getFeatureType();
      }

      if (featureType != null && (name = featureType.name()) != null) {
         Locale locale = Locale.ROOT;
         featureSign = name.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(featureSign, "toLowerCase(...)");
      }

      int stringId = FotorResUtils.getStringId(mContext, "fotor_feature_" + featureSign);

      String featureName;

      try {
         featureName = mContext.getString(stringId);
      } catch (Exception ex) {
         ex.printStackTrace();
         featureName = "";
      }

      Intrinsics.checkNotNull(featureName);
      return featureName;
   }

   public final void openJumpTarget(Context mContext, String position) {
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(position, "position");
      // position is passed to StoreNavigator to build the subscribe intent, which is started on
      // the given context.
      Intent intent = StoreNavigator.getSubscribeIntent(mContext, position);
      mContext.startActivity(intent);
   }

   /**
    * Inserts one entry holding the primary ad at the front of the list it is given, changing that
    * list in place. The list must be mutable. It is skipped when there is no ad, the list is
    * empty, or the first item already carries an ad, so repeated calls do not stack entries.
    */
   public final List<EffectAllUIInfo> addAdToEffects(List<EffectAllUIInfo> items) {
      Intrinsics.checkNotNullParameter(items, "items");
      FotorAdManager adMgr = FotorAdManager.getInstance();
      FullAdResp adResp = adMgr.getFullAdPrimary();
      if (adResp == null || adResp.getAdvertisements() == null || adResp.getAdvertisements().isEmpty() || items.size() <= 0 ||
              items.get(0).effectInfo.adResp != null) {
         return items;
      }

      EffectAllUIInfo adItem = new EffectAllUIInfo();
      EffectInfo adInfo = new EffectADInfo();
      adInfo.adResp = adResp;
      adItem.effectInfo = adInfo;
      items.add(0, adItem);
      return items;
   }

   /**
    * Changes the given list in place and returns it, adding at most one secondary-ad entry.
    * Nothing is added if there is no ad, the list is empty, or the first item or the item after
    * the first space item already has one.
    */
   public final List<FilterInfo> addAdToFilters(List<FilterInfo> items) {
      Intrinsics.checkNotNullParameter(items, "items");
      FotorAdManager adMgr = FotorAdManager.getInstance();
      FullAdResp adResp = adMgr.getFullAdSecondary();
      if (adResp == null || adResp.getAdvertisements() == null || adResp.getAdvertisements().isEmpty() || items.size() <= 0 ||
              items.get(0).adResp != null) {
         return items;
      }

      // Counts the items scanned before the first space item.
      int index = 0;
      FilterInfo adItem = new FilterInfo();
      adItem.id = -1;
      adItem.title = "";
      adItem.pkgColor = "#282829";
      adItem.selected = true;
      adItem.categoryType = 1;
      adItem.categoryId = "";
      adItem.isInstalled = true;
      adItem.itemType = 2;
      adItem.adResp = adResp;
      Iterator it = items.iterator();

      // Stays -1 when there is no space item, in which case nothing is added. Example: [A, space,
      // B] gives 1, so the ad goes at 2 and the list becomes [A, space, ad, B].
      int spaceIndex = -1;
      while (it.hasNext()) {
         FilterInfo filterInfo = (FilterInfo) it.next();
         if (filterInfo.isSpaceItem()) {
            spaceIndex = index;
            break;
         }
         ++index;
      }

      // the ad goes right after the first space item
      if (spaceIndex >= 0 && spaceIndex < items.size() - 1 && items.get(spaceIndex + 1).adResp == null) {
         // A space item in last place gets no ad, because the bounds check needs an item after it.
         items.add(spaceIndex + 1, adItem);
      }

      return items;

   }

   /**
    * The message is formatted with featureName, and callback runs only when the confirm button is
    * pressed. The dialog is shown only when an activity and its fragment manager are present;
    * otherwise it is built but never shown.
    */
   public final void showUnlockDialog(
           Context mContext,
           String featureName,
           FragmentActivity activity,
           Function0<Unit> callback
   ) {
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(callback, "callback");

      CommonFotorAlertDialog dialog = CommonFotorAlertDialog.Factory.createWithOptions(
              mContext.getString(R.string.hint_dialog_title),
              mContext.getString(R.string.jonin_fotor_unkock, new Object[]{featureName}),
              mContext.getString(R.string.stringCancel),
              mContext.getString(R.string.aigc_delete_confirm),
              0,
              false
      );
      dialog.setClickListener(new DialogCallbackListener(callback));

      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            dialog.show(fragmentManager, "OpenClearDataDialog");
         }
      }

   }


   private EditorHelper() {
   }
}
