/*
 * Builds the lists of sample photos shown when checking uploads. Each entry pairs a sample image,
 * a good or bad badge and a caption loaded from the application's string resources.
 * getGoodExampleList picks one of four seven-entry sets by a category string and falls back to a
 * mixed set for null or unknown values. getGoodExampleListFaceSwap returns a separate four-entry
 * set. Every call builds a new ArrayList, so callers can change a result without affecting later
 * calls, and the model keeps no state beyond the Application it reads strings from.
 */
package com.caldebex.fotor.tools.avator.viewmode;

import android.app.Application;

import com.caldebex.fotor.tools.avator.fragment.CheckAvatarFragment;
import com.caldebex.fotorsdk.basemvvm.BaseViewModel;
import com.caldebex.photoeffectstudio.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseViewModel so it holds an Application, which supplies the localized captions.
 */
public final class AvatarCheckModel extends BaseViewModel {
   public AvatarCheckModel(Application application) {
      super(application);
      // Java requires super(...) to come first, so this check only runs after the base constructor
      // has returned.
      Intrinsics.checkNotNullParameter(application, "application");
   }

   /**
    * Builds seven entries in a fixed order: the first carries the good badge and the other six
    * carry the bad badge. The caption order is the same in all four category builders; only the
    * sample drawables differ.
    */
   private final List<CheckAvatarFragment.CheckSampleAvatar> getFemaleExample() {
      List<CheckAvatarFragment.CheckSampleAvatar> avatarList = new ArrayList<>();
      String s1 = getApplication().getString(R.string.ai_avatar_upload_example1);
      // checkNotNullExpressionValue throws if getString returned null, so no sample is ever built
      // with a null caption.
      Intrinsics.checkNotNullExpressionValue(s1, "getString(...)");
      // This is the only entry in the list with the good badge.
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female1, R.drawable.ic_avatars_upload_good, s1));
      String s2 = getApplication().getString(R.string.ai_avatar_upload_example2);
      Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female4, R.drawable.ic_avatars_upload_bad, s2));
      // This is the third entry. Its caption resource also supplies the second caption in
      // getGoodExampleListFaceSwap.
      String start = getApplication().getString(R.string.check_avatar_example_2);
      Intrinsics.checkNotNullExpressionValue(start, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female7, R.drawable.ic_avatars_upload_bad, start));
      String s3 = getApplication().getString(R.string.ai_avatar_upload_example4);
      Intrinsics.checkNotNullExpressionValue(s3, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female2, R.drawable.ic_avatars_upload_bad, s3));
      String s4 = getApplication().getString(R.string.check_avatar_example_4);
      Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female3, R.drawable.ic_avatars_upload_bad, s4));
      String s5 = getApplication().getString(R.string.ai_avatar_upload_example6);
      Intrinsics.checkNotNullExpressionValue(s5, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female5, R.drawable.ic_avatars_upload_bad, s5));
      // This is the seventh and final entry, and it uses the check_avatar_example_background
      // caption.
      String end = getApplication().getString(R.string.check_avatar_example_background);
      Intrinsics.checkNotNullExpressionValue(end, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female6, R.drawable.ic_avatars_upload_bad, end));
      return avatarList;
   }

   /**
    * Uses the same captions and badge layout as getFemaleExample, with the kids drawables taken in
    * the numbered order 1, 4, 7, 2, 3, 5, 6.
    */
   private final List<CheckAvatarFragment.CheckSampleAvatar> getKidsExample() {
      List<CheckAvatarFragment.CheckSampleAvatar> avatarList = new ArrayList<>();
      String s1 = getApplication().getString(R.string.ai_avatar_upload_example1);
      Intrinsics.checkNotNullExpressionValue(s1, "getString(...)");
      // As in the other builders, only this first sample is marked good.
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_kids1, R.drawable.ic_avatars_upload_good, s1));
      String s2 = getApplication().getString(R.string.ai_avatar_upload_example2);
      Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_kids4, R.drawable.ic_avatars_upload_bad, s2));
      String start = getApplication().getString(R.string.check_avatar_example_2);
      Intrinsics.checkNotNullExpressionValue(start, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_kids7, R.drawable.ic_avatars_upload_bad, start));
      String s3 = getApplication().getString(R.string.ai_avatar_upload_example4);
      Intrinsics.checkNotNullExpressionValue(s3, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_kids2, R.drawable.ic_avatars_upload_bad, s3));
      String s4 = getApplication().getString(R.string.check_avatar_example_4);
      Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_kids3, R.drawable.ic_avatars_upload_bad, s4));
      String s5 = getApplication().getString(R.string.ai_avatar_upload_example6);
      Intrinsics.checkNotNullExpressionValue(s5, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_kids5, R.drawable.ic_avatars_upload_bad, s5));
      String end = getApplication().getString(R.string.check_avatar_example_background);
      Intrinsics.checkNotNullExpressionValue(end, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_kids6, R.drawable.ic_avatars_upload_bad, end));
      return avatarList;
   }

   /**
    * Has the same structure again, with the man drawables in the order 1, 4, 7, 2, 3, 5, 6 and the
    * first entry alone marked good.
    */
   private final List<CheckAvatarFragment.CheckSampleAvatar> getManExample() {
      List<CheckAvatarFragment.CheckSampleAvatar> avatarList = new ArrayList<>();
      String s1 = getApplication().getString(R.string.ai_avatar_upload_example1);
      Intrinsics.checkNotNullExpressionValue(s1, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man1, R.drawable.ic_avatars_upload_good, s1));
      String s2 = getApplication().getString(R.string.ai_avatar_upload_example2);
      Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man4, R.drawable.ic_avatars_upload_bad, s2));
      String start = getApplication().getString(R.string.check_avatar_example_2);
      Intrinsics.checkNotNullExpressionValue(start, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man7, R.drawable.ic_avatars_upload_bad, start));
      String s3 = getApplication().getString(R.string.ai_avatar_upload_example4);
      Intrinsics.checkNotNullExpressionValue(s3, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man2, R.drawable.ic_avatars_upload_bad, s3));
      String s4 = getApplication().getString(R.string.check_avatar_example_4);
      Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man3, R.drawable.ic_avatars_upload_bad, s4));
      String s5 = getApplication().getString(R.string.ai_avatar_upload_example6);
      Intrinsics.checkNotNullExpressionValue(s5, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man5, R.drawable.ic_avatars_upload_bad, s5));
      String end = getApplication().getString(R.string.check_avatar_example_background);
      Intrinsics.checkNotNullExpressionValue(end, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man6, R.drawable.ic_avatars_upload_bad, end));
      return avatarList;
   }

   /**
    * The fallback set mixes images. Entries one, two, six and seven use man samples 1, 4, 5 and 6,
    * while entries three to five use female samples 7, 2 and 3. Captions and badges match the
    * other builders.
    */
   private final List<CheckAvatarFragment.CheckSampleAvatar> getOtherExample() {
      List<CheckAvatarFragment.CheckSampleAvatar> avatarList = new ArrayList<>();
      String s1 = getApplication().getString(R.string.ai_avatar_upload_example1);
      Intrinsics.checkNotNullExpressionValue(s1, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man1, R.drawable.ic_avatars_upload_good, s1));
      String s2 = getApplication().getString(R.string.ai_avatar_upload_example2);
      Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man4, R.drawable.ic_avatars_upload_bad, s2));
      String start = getApplication().getString(R.string.check_avatar_example_2);
      Intrinsics.checkNotNullExpressionValue(start, "getString(...)");
      // Switches to the female images here; the list returns to man samples at the sixth entry.
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female7, R.drawable.ic_avatars_upload_bad, start));
      String s3 = getApplication().getString(R.string.ai_avatar_upload_example4);
      Intrinsics.checkNotNullExpressionValue(s3, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female2, R.drawable.ic_avatars_upload_bad, s3));
      String s4 = getApplication().getString(R.string.check_avatar_example_4);
      Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_female3, R.drawable.ic_avatars_upload_bad, s4));
      String s5 = getApplication().getString(R.string.ai_avatar_upload_example6);
      Intrinsics.checkNotNullExpressionValue(s5, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man5, R.drawable.ic_avatars_upload_bad, s5));
      String end = getApplication().getString(R.string.check_avatar_example_background);
      Intrinsics.checkNotNullExpressionValue(end, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.ai_avatar_sample_man6, R.drawable.ic_avatars_upload_bad, end));
      return avatarList;
   }

   /**
    * Chooses a builder by exact, case-sensitive match: "male", "kids" and "female" map to their
    * own builders. Null, an empty string, any other casing and any other value all reach
    * getOtherExample.
    */
   public final List<CheckAvatarFragment.CheckSampleAvatar> getGoodExampleList(String str) {
      if (str != null) {
         // Follows the usual string-switch pattern: the hash narrows the possible key and equals
         // confirms it. A different string that happens to share a hash therefore fails equals and
         // still reaches the fallback.
         int hashCode = str.hashCode();
         if (hashCode != -1278174388) {
            if (hashCode != 3291757) {
               // Both checks must pass; a hash match alone does not select the man set.
               if (hashCode == 3343885 && str.equals("male")) {
                  return getManExample();
               }
            } else if (str.equals("kids")) {
               return getKidsExample();
            }
         } else if (str.equals("female")) {
            return getFemaleExample();
         }
      }
      // Reached for null and for any string not equal to one of the three keys.
      return getOtherExample();
   }

   /**
    * Builds a separate four-entry set with its own images and captions, and it does not depend on
    * any category string. As in the category sets, only the first sample is marked good.
    */
   public final List<CheckAvatarFragment.CheckSampleAvatar> getGoodExampleListFaceSwap() {
      List<CheckAvatarFragment.CheckSampleAvatar> avatarList = new ArrayList<>();
      String s1 = getApplication().getString(R.string.check_avatar_example_1);
      Intrinsics.checkNotNullExpressionValue(s1, "getString(...)");
      // Its caption comes from the check_avatar_example series, unlike the first caption of the
      // category sets.
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.im_avarta_1, R.drawable.ic_avatars_upload_good, s1));
      String s2 = getApplication().getString(R.string.check_avatar_example_2);
      Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.im_avarta_2, R.drawable.ic_avatars_upload_bad, s2));
      String s3 = getApplication().getString(R.string.check_avatar_example_3);
      Intrinsics.checkNotNullExpressionValue(s3, "getString(...)");
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.im_avarta_3, R.drawable.ic_avatars_upload_bad, s3));
      // The last caption comes from a face-swap string rather than the check_avatar_example series
      // used for the first three.
      String s4 = getApplication().getString(R.string.face_swap_dialog_example_bad_4);
      Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
      // Uses the faceswap variant of the fourth image, so this list shares no drawable with the
      // category sets.
      avatarList.add(new CheckAvatarFragment.CheckSampleAvatar(R.drawable.im_avarta_4_faceswap, R.drawable.ic_avatars_upload_bad, s4));
      return avatarList;
   }
}
