/*
 * Binds the views of the activity_web_share layout to typed fields, so callers do not have to look
 * each one up. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * up each required child by id, stops at the first one it cannot find, and throws an exception
 * naming it. When every view is found, bind passes them all to the private constructor. The object
 * only holds view references and keeps no other state.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityWebShareBinding implements ViewBinding {
  /**
   * This is the same FrameLayout as rootView, because bind passes the one root object for both.
   * getRoot() and the public field therefore always point at the same view.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView closeIconVideo;

  @NonNull
  public final TextView desShareLink;

  @NonNull
  public final ImageView hashTagIcon;

  @NonNull
  public final LinearGradientTextView hashTagText;

  @NonNull
  public final ConstraintLayout layoutHashTag;

  @NonNull
  public final LinearLayout layoutIns;

  @NonNull
  public final ConstraintLayout layoutLinkMore;

  @NonNull
  public final ConstraintLayout layoutProText;

  @NonNull
  public final LinearLayout layoutShareLink;

  @NonNull
  public final LinearLayout layoutShareVideo;

  @NonNull
  public final LinearLayout layoutTiktok;

  @NonNull
  public final LinearGradientTextView proTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the root itself, cast to FrameLayout, and not a child found by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleShareLink;

  @NonNull
  public final FotorTextView titleVideo;

  @NonNull
  public final FotorTextView videoLinkText;

  /**
   * Private, so instances come only from bind, after it has checked that every argument was found.
   * The constructor only stores the references.
   */
  private ActivityWebShareBinding(@NonNull FrameLayout root, @NonNull ImageView closeIcon,
      @NonNull ImageView closeIconVideo, @NonNull TextView desShareLink,
      @NonNull ImageView hashTagIcon, @NonNull LinearGradientTextView hashTagText,
      @NonNull ConstraintLayout layoutHashTag, @NonNull LinearLayout layoutIns,
      @NonNull ConstraintLayout layoutLinkMore, @NonNull ConstraintLayout layoutProText,
      @NonNull LinearLayout layoutShareLink, @NonNull LinearLayout layoutShareVideo,
      @NonNull LinearLayout layoutTiktok, @NonNull LinearGradientTextView proTextView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull TextView titleShareLink, @NonNull FotorTextView titleVideo,
      @NonNull FotorTextView videoLinkText) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.closeIconVideo = closeIconVideo;
    this.desShareLink = desShareLink;
    this.hashTagIcon = hashTagIcon;
    this.hashTagText = hashTagText;
    this.layoutHashTag = layoutHashTag;
    this.layoutIns = layoutIns;
    this.layoutLinkMore = layoutLinkMore;
    this.layoutProText = layoutProText;
    this.layoutShareLink = layoutShareLink;
    this.layoutShareVideo = layoutShareVideo;
    this.layoutTiktok = layoutTiktok;
    this.proTextView = proTextView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.titleShareLink = titleShareLink;
    this.titleVideo = titleVideo;
    this.videoLinkText = videoLinkText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached. The caller must place getRoot() in the view tree itself.
   */
  @NonNull
  public static ActivityWebShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent create layout params
    // for the root without attaching it. A null parent here gives the root no parent-based params.
    View root = inflater.inflate(R.layout.activity_web_share, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    // With a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs bind on the new root, so a layout that lacks any required id fails at inflation time
    // rather than later.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the listed ids and whose root is a FrameLayout. A
   * root of another type fails the cast with ClassCastException. A missing id ends in a
   * NullPointerException that names it.
   */
  @NonNull
  public static ActivityWebShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeIcon;
      // findChildViewById searches the root's descendants for the id and returns null when nothing
      // matches. Each null check below relies on that.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.closeIconVideo;
      ImageView closeIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (closeIconVideo == null) {
        break missingId;
      }

      id = R.id.desShareLink;
      TextView desShareLink = ViewBindings.findChildViewById(rootView, id);
      if (desShareLink == null) {
        break missingId;
      }

      id = R.id.hashTagIcon;
      ImageView hashTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (hashTagIcon == null) {
        break missingId;
      }

      id = R.id.hashTagText;
      LinearGradientTextView hashTagText = ViewBindings.findChildViewById(rootView, id);
      if (hashTagText == null) {
        break missingId;
      }

      id = R.id.layoutHashTag;
      ConstraintLayout layoutHashTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutHashTag == null) {
        break missingId;
      }

      id = R.id.layoutIns;
      LinearLayout layoutIns = ViewBindings.findChildViewById(rootView, id);
      if (layoutIns == null) {
        break missingId;
      }

      id = R.id.layoutLinkMore;
      ConstraintLayout layoutLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkMore == null) {
        break missingId;
      }

      id = R.id.layoutProText;
      ConstraintLayout layoutProText = ViewBindings.findChildViewById(rootView, id);
      if (layoutProText == null) {
        break missingId;
      }

      id = R.id.layoutShareLink;
      LinearLayout layoutShareLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareLink == null) {
        break missingId;
      }

      id = R.id.layoutShareVideo;
      LinearLayout layoutShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareVideo == null) {
        break missingId;
      }

      id = R.id.layoutTiktok;
      LinearLayout layoutTiktok = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiktok == null) {
        break missingId;
      }

      id = R.id.proTextView;
      LinearGradientTextView proTextView = ViewBindings.findChildViewById(rootView, id);
      if (proTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, between the recyclerView and titleShareLink checks. A root that is
      // not a FrameLayout therefore throws ClassCastException before titleShareLink, titleVideo
      // and videoLinkText are checked.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.titleShareLink;
      TextView titleShareLink = ViewBindings.findChildViewById(rootView, id);
      if (titleShareLink == null) {
        break missingId;
      }

      id = R.id.titleVideo;
      FotorTextView titleVideo = ViewBindings.findChildViewById(rootView, id);
      if (titleVideo == null) {
        break missingId;
      }

      id = R.id.videoLinkText;
      FotorTextView videoLinkText = ViewBindings.findChildViewById(rootView, id);
      if (videoLinkText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The root is passed twice, once as
      // root and once as rootView_.
      return new ActivityWebShareBinding((FrameLayout) rootView, closeIcon, closeIconVideo,
          desShareLink, hashTagIcon, hashTagText, layoutHashTag, layoutIns, layoutLinkMore,
          layoutProText, layoutShareLink, layoutShareVideo, layoutTiktok, proTextView, recyclerView,
          rootView_, titleShareLink, titleVideo, videoLinkText);
    }
    // Turns the id into its full resource name, e.g. closeIcon gives
    // "com.caldebex.photoeffectstudio:id/closeIcon".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported. For example, if both closeIcon and titleVideo are absent, the
    // message names closeIcon, because the block is left at its first check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
