/*
 * Gives typed access to the views of the image picker main layout. inflate loads
 * R.layout.fotor_lps_image_picker_main and passes its root to bind. bind looks up fourteen child
 * views by id in a fixed order. It returns an instance only when all of them are found; otherwise
 * it throws, naming the first id that was not found.
 */
package com.caldebex.fotorlongpicturesplicing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorlongpicturesplicing.R;

public final class FotorLpsImagePickerMainBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts to it; getRoot returns it with that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group helper, not a visible widget; it is still found by id like any view,
   * so the layout must declare it with this id.
   */
  @NonNull
  public final Group fotorLpsImagePickerBtn;

  @NonNull
  public final FrameLayout fotorLpsImagePickerContainer;

  @NonNull
  public final TextView fotorLpsImagePickerTv;

  @NonNull
  public final FrameLayout fotorScreenTopLayer;

  @NonNull
  public final ImageView ivActor;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivHor;

  @NonNull
  public final ImageView ivVer;

  /**
   * The four layout* containers and four iv* images are looked up separately, so each pair must be
   * present under its own id; losing any one fails bind.
   */
  @NonNull
  public final ConstraintLayout layoutActor;

  @NonNull
  public final ConstraintLayout layoutChat;

  @NonNull
  public final ConstraintLayout layoutHor;

  @NonNull
  public final ConstraintLayout layoutVer;

  @NonNull
  public final ImageView stateActorIcon;

  @NonNull
  public final ImageView stateChatIcon;

  /**
   * Private and called only from bind once every lookup succeeded, so all fourteen public fields
   * are non-null for the life of the instance.
   */
  private FotorLpsImagePickerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group fotorLpsImagePickerBtn,
      @NonNull FrameLayout fotorLpsImagePickerContainer, @NonNull TextView fotorLpsImagePickerTv,
      @NonNull FrameLayout fotorScreenTopLayer, @NonNull ImageView ivActor,
      @NonNull ImageView ivChat, @NonNull ImageView ivHor, @NonNull ImageView ivVer,
      @NonNull ConstraintLayout layoutActor, @NonNull ConstraintLayout layoutChat,
      @NonNull ConstraintLayout layoutHor, @NonNull ConstraintLayout layoutVer,
      @NonNull ImageView stateActorIcon, @NonNull ImageView stateChatIcon) {
    this.rootView = rootView;
    this.fotorLpsImagePickerBtn = fotorLpsImagePickerBtn;
    this.fotorLpsImagePickerContainer = fotorLpsImagePickerContainer;
    this.fotorLpsImagePickerTv = fotorLpsImagePickerTv;
    this.fotorScreenTopLayer = fotorScreenTopLayer;
    this.ivActor = ivActor;
    this.ivChat = ivChat;
    this.ivHor = ivHor;
    this.ivVer = ivVer;
    this.layoutActor = layoutActor;
    this.layoutChat = layoutChat;
    this.layoutHor = layoutHor;
    this.layoutVer = layoutVer;
    this.stateActorIcon = stateActorIcon;
    this.stateChatIcon = stateChatIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorLpsImagePickerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot turn the root's layout_ attributes into LayoutParams;
    // use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorLpsImagePickerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true; the parent is used only
    // to size LayoutParams, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fotor_lps_image_picker_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Attaching happens before bind,
      // so a bind failure leaves the inflated root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorLpsImagePickerMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if ivHor and stateChatIcon are both absent,
      // the break happens with id set to R.id.ivHor, and stateChatIcon is never checked.
      id = R.id.fotor_lps_image_picker_btn;
      Group fotorLpsImagePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotorLpsImagePickerBtn == null) {
        break missingId;
      }

      id = R.id.fotor_lps_image_picker_container;
      FrameLayout fotorLpsImagePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorLpsImagePickerContainer == null) {
        break missingId;
      }

      id = R.id.fotor_lps_image_picker_tv;
      TextView fotorLpsImagePickerTv = ViewBindings.findChildViewById(rootView, id);
      if (fotorLpsImagePickerTv == null) {
        break missingId;
      }

      id = R.id.fotor_screen_top_layer;
      FrameLayout fotorScreenTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (fotorScreenTopLayer == null) {
        break missingId;
      }

      id = R.id.ivActor;
      ImageView ivActor = ViewBindings.findChildViewById(rootView, id);
      if (ivActor == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivHor;
      ImageView ivHor = ViewBindings.findChildViewById(rootView, id);
      if (ivHor == null) {
        break missingId;
      }

      id = R.id.ivVer;
      ImageView ivVer = ViewBindings.findChildViewById(rootView, id);
      if (ivVer == null) {
        break missingId;
      }

      id = R.id.layoutActor;
      ConstraintLayout layoutActor = ViewBindings.findChildViewById(rootView, id);
      if (layoutActor == null) {
        break missingId;
      }

      id = R.id.layoutChat;
      ConstraintLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layoutHor;
      ConstraintLayout layoutHor = ViewBindings.findChildViewById(rootView, id);
      if (layoutHor == null) {
        break missingId;
      }

      id = R.id.layoutVer;
      ConstraintLayout layoutVer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVer == null) {
        break missingId;
      }

      id = R.id.stateActorIcon;
      ImageView stateActorIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateActorIcon == null) {
        break missingId;
      }

      id = R.id.stateChatIcon;
      ImageView stateChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateChatIcon == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded.
      return new FotorLpsImagePickerMainBinding((ConstraintLayout) rootView,
          fotorLpsImagePickerBtn, fotorLpsImagePickerContainer, fotorLpsImagePickerTv,
          fotorScreenTopLayer, ivActor, ivChat, ivHor, ivVer, layoutActor, layoutChat, layoutHor,
          layoutVer, stateActorIcon, stateChatIcon);
    }
    // Turns the numeric id back into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
