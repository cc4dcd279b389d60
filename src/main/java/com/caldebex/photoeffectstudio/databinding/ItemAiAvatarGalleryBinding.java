/*
 * Gives typed access to the ConstraintLayout root of item_ai_avatar_gallery and nineteen views
 * inside it: four RoundedImageView slots, text labels, two Group helpers, two progress indicators
 * and a frame with its text. bind is the only path to an instance. The inflate overloads feed it a
 * freshly inflated root, and it resolves every id in field order before calling the private
 * constructor, so no field of a returned binding is null. A root missing any one of these ids
 * yields no binding, only a NullPointerException naming the first id that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiAvatarGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final RoundedImageView avatar4;

  @NonNull
  public final TextView createTime;

  /**
   * Bound as a plain View, so bind accepts whatever view class the layout declares under this id,
   * and callers get only base View methods without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself and instead lists other views of
   * the layout so their visibility can be switched together; like every other field, it must be a
   * descendant of rootView for bind to find it.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ImageView ivUploadFailed;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final RoundedImageView loadingbg;

  @NonNull
  public final TextView loadingtext;

  /**
   * progress is a platform ProgressBar, while progressBar, bound from the id progress_bar, is a
   * LottieAnimationView; the names differ by one word, so check the type before changing either.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUploadFiled;

  @NonNull
  public final FrameLayout viewBtn;

  @NonNull
  public final FotorTextView viewBtnText;

  /**
   * Private, so an instance exists only after bind has checked all nineteen lookups; parameter
   * order matches the field order and the single call in bind, so adding a view means editing all
   * three together.
   */
  private ItemAiAvatarGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar1, @NonNull RoundedImageView avatar2,
      @NonNull RoundedImageView avatar3, @NonNull RoundedImageView avatar4,
      @NonNull TextView createTime, @NonNull View dividerView, @NonNull Group groupAvatar,
      @NonNull Group groupLoading, @NonNull ImageView ivUploadFailed,
      @NonNull ConstraintLayout leftLayout, @NonNull TextView loadingDes,
      @NonNull RoundedImageView loadingbg, @NonNull TextView loadingtext,
      @NonNull ProgressBar progress, @NonNull LottieAnimationView progressBar,
      @NonNull TextView title, @NonNull TextView tvUploadFiled, @NonNull FrameLayout viewBtn,
      @NonNull FotorTextView viewBtnText) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.createTime = createTime;
    this.dividerView = dividerView;
    this.groupAvatar = groupAvatar;
    this.groupLoading = groupLoading;
    this.ivUploadFailed = ivUploadFailed;
    this.leftLayout = leftLayout;
    this.loadingDes = loadingDes;
    this.loadingbg = loadingbg;
    this.loadingtext = loadingtext;
    this.progress = progress;
    this.progressBar = progressBar;
    this.title = title;
    this.tvUploadFiled = tvUploadFiled;
    this.viewBtn = viewBtn;
    this.viewBtnText = viewBtnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAvatarGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAvatarGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null and the row is added as its last child
    // before bind runs, so a failure in bind leaves the view already attached.
    View root = inflater.inflate(R.layout.item_ai_avatar_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAvatarGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // holding that view's id; if only loadingDes were absent, the ten earlier lookups succeed and
    // the message names loadingDes.
    missingId: {
      id = R.id.avatar1;
      RoundedImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      RoundedImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      RoundedImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      RoundedImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.ivUploadFailed;
      ImageView ivUploadFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadFailed == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.loadingDes;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loadingbg;
      RoundedImageView loadingbg = ViewBindings.findChildViewById(rootView, id);
      if (loadingbg == null) {
        break missingId;
      }

      id = R.id.loadingtext;
      TextView loadingtext = ViewBindings.findChildViewById(rootView, id);
      if (loadingtext == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The resource id is progress_bar while the field is progressBar, and the exception reports
      // the resource name, so a missing view shows up as progress_bar.
      id = R.id.progress_bar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvUploadFiled;
      TextView tvUploadFiled = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFiled == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      FrameLayout viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      id = R.id.viewBtnText;
      FotorTextView viewBtnText = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // class surfaces as ClassCastException and not as the missing-id exception.
      return new ItemAiAvatarGalleryBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
          avatar4, createTime, dividerView, groupAvatar, groupLoading, ivUploadFailed, leftLayout,
          loadingDes, loadingbg, loadingtext, progress, progressBar, title, tvUploadFiled, viewBtn,
          viewBtnText);
    }
    // Reached only through a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
