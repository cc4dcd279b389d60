/*
 * Binds the fragment_ai_changer_preview layout to one object with a typed public field for each of
 * its 22 required child views, under a ConstraintLayout root. inflate always inflates detached,
 * then attaches if asked, and passes the root to bind. bind must find all 22 children, in a fixed
 * order, before the private constructor runs. A caller therefore gets either a fully populated
 * binding or an exception naming the first child that was not found, never a partly filled
 * instance.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LongPressImageView;

public final class FragmentAiChangerPreviewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. Each public field below holds a view found
   * beneath this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomNavLayout;

  @NonNull
  public final FrameLayout contentLoading;

  @NonNull
  public final TextView failedDes2;

  @NonNull
  public final ConstraintLayout failedLayout;

  @NonNull
  public final ImageView faliedIcon;

  @NonNull
  public final TextView faliedText;

  @NonNull
  public final FotorImageButton fotorNavigationApply;

  @NonNull
  public final FotorSaveButton fotorNavigationBeautyProApply;

  @NonNull
  public final FotorImageButton fotorNavigationCancel;

  @NonNull
  public final FotorImageButton fotorNavigationHelp;

  @NonNull
  public final FotorTextView fotorNavigationTitle;

  @NonNull
  public final TextView fotorTextApply;

  @NonNull
  public final ImageButton ivShowOrigin;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FotorTextView loadingTitle;

  @NonNull
  public final LongPressImageView preImageView;

  @NonNull
  public final FrameLayout preViewcontent;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FOTipsGuideView tipsGuideLayout;

  /**
   * Arguments are positional, and several share a type, such as the three FotorImageButton ones
   * and the four TextView ones. Reordering them in bind would still compile but would wire the
   * wrong view to a field.
   */
  private FragmentAiChangerPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomNavLayout, @NonNull FrameLayout contentLoading,
      @NonNull TextView failedDes2, @NonNull ConstraintLayout failedLayout,
      @NonNull ImageView faliedIcon, @NonNull TextView faliedText,
      @NonNull FotorImageButton fotorNavigationApply,
      @NonNull FotorSaveButton fotorNavigationBeautyProApply,
      @NonNull FotorImageButton fotorNavigationCancel,
      @NonNull FotorImageButton fotorNavigationHelp, @NonNull FotorTextView fotorNavigationTitle,
      @NonNull TextView fotorTextApply, @NonNull ImageButton ivShowOrigin,
      @NonNull LinearLayout layoutContent, @NonNull ImageView loadingBackground,
      @NonNull TextView loadingDes, @NonNull FotorTextView loadingTitle,
      @NonNull LongPressImageView preImageView, @NonNull FrameLayout preViewcontent,
      @NonNull LottieAnimationView progressBar, @NonNull RecyclerView recyclerView,
      @NonNull FOTipsGuideView tipsGuideLayout) {
    this.rootView = rootView;
    this.bottomNavLayout = bottomNavLayout;
    this.contentLoading = contentLoading;
    this.failedDes2 = failedDes2;
    this.failedLayout = failedLayout;
    this.faliedIcon = faliedIcon;
    this.faliedText = faliedText;
    this.fotorNavigationApply = fotorNavigationApply;
    this.fotorNavigationBeautyProApply = fotorNavigationBeautyProApply;
    this.fotorNavigationCancel = fotorNavigationCancel;
    this.fotorNavigationHelp = fotorNavigationHelp;
    this.fotorNavigationTitle = fotorNavigationTitle;
    this.fotorTextApply = fotorTextApply;
    this.ivShowOrigin = ivShowOrigin;
    this.layoutContent = layoutContent;
    this.loadingBackground = loadingBackground;
    this.loadingDes = loadingDes;
    this.loadingTitle = loadingTitle;
    this.preImageView = preImageView;
    this.preViewcontent = preViewcontent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tipsGuideLayout = tipsGuideLayout;
  }

  /**
   * Returns the root that was cast once in bind. It is an ancestor of every view held in the
   * public fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChangerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChangerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ai_changer_preview, parent, false);
    // Attaching is done here rather than by the inflater. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A lookup failure in bind surfaces from inflate as well, after the view may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAiChangerPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Worked case: if only fotor_navigation_help were absent, the first nine lookups succeed and
      // the tenth returns null. The block is then left with id holding fotor_navigation_help, so
      // the exception names that id.
      id = R.id.bottomNavLayout;
      RelativeLayout bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavLayout == null) {
        break missingId;
      }

      id = R.id.contentLoading;
      FrameLayout contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      // Lookups go by resource id, not by field name. Renaming an id in the layout must be matched
      // here even when the field keeps its name.
      id = R.id.failed_des_2;
      TextView failedDes2 = ViewBindings.findChildViewById(rootView, id);
      if (failedDes2 == null) {
        break missingId;
      }

      id = R.id.failedLayout;
      ConstraintLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.falied_icon;
      ImageView faliedIcon = ViewBindings.findChildViewById(rootView, id);
      if (faliedIcon == null) {
        break missingId;
      }

      id = R.id.falied_text;
      TextView faliedText = ViewBindings.findChildViewById(rootView, id);
      if (faliedText == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_apply;
      FotorImageButton fotorNavigationApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationApply == null) {
        break missingId;
      }

      // This child is typed FotorSaveButton while its neighbours are FotorImageButton. The generic
      // lookup takes its type from the variable, so a different widget class under this id fails
      // with ClassCastException at this assignment rather than yielding null.
      id = R.id.fotor_navigation_beauty_pro_apply;
      FotorSaveButton fotorNavigationBeautyProApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationBeautyProApply == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_cancel;
      FotorImageButton fotorNavigationCancel = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationCancel == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_help;
      FotorImageButton fotorNavigationHelp = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationHelp == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_title;
      FotorTextView fotorNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationTitle == null) {
        break missingId;
      }

      id = R.id.fotor_text_apply;
      TextView fotorTextApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextApply == null) {
        break missingId;
      }

      id = R.id.ivShowOrigin;
      ImageButton ivShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOrigin == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loading_background;
      ImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_des;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loading_title;
      FotorTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.preImageView;
      LongPressImageView preImageView = ViewBindings.findChildViewById(rootView, id);
      if (preImageView == null) {
        break missingId;
      }

      id = R.id.preViewcontent;
      FrameLayout preViewcontent = ViewBindings.findChildViewById(rootView, id);
      if (preViewcontent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips_guide_layout;
      FOTipsGuideView tipsGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsGuideLayout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The root cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentAiChangerPreviewBinding((ConstraintLayout) rootView, bottomNavLayout,
          contentLoading, failedDes2, failedLayout, faliedIcon, faliedText, fotorNavigationApply,
          fotorNavigationBeautyProApply, fotorNavigationCancel, fotorNavigationHelp,
          fotorNavigationTitle, fotorTextApply, ivShowOrigin, layoutContent, loadingBackground,
          loadingDes, loadingTitle, preImageView, preViewcontent, progressBar, recyclerView,
          tipsGuideLayout);
    }
    // getResourceName gives the id in its full package:type/entry form, so the message identifies
    // the layout child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
