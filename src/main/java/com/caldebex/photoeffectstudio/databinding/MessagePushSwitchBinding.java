/*
 * Gives typed access to the views of layout message_push_switch: a button, a close icon, and title
 * and description text views. pushSwitchLayout is the same LinearLayout as the root. inflate
 * builds the tree and passes the root to bind. bind looks up the four children by id, takes the
 * layout field straight from the root, and throws naming the first child id it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class MessagePushSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton pushOpenButton;

  @NonNull
  public final ImageView pushSwitchCloseIcon;

  @NonNull
  public final TextView pushSwitchDesc;

  @NonNull
  public final LinearLayout pushSwitchLayout;

  @NonNull
  public final TextView pushSwitchTitle;

  private MessagePushSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton pushOpenButton, @NonNull ImageView pushSwitchCloseIcon,
      @NonNull TextView pushSwitchDesc, @NonNull LinearLayout pushSwitchLayout,
      @NonNull TextView pushSwitchTitle) {
    this.rootView = rootView;
    this.pushOpenButton = pushOpenButton;
    this.pushSwitchCloseIcon = pushSwitchCloseIcon;
    this.pushSwitchDesc = pushSwitchDesc;
    this.pushSwitchLayout = pushSwitchLayout;
    this.pushSwitchTitle = pushSwitchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePushSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, comes back and bind can cast it. The
    // parent, if any, only supplies layout params until it is added by hand below.
    View root = inflater.inflate(R.layout.message_push_switch, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePushSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.push_open_button;
      AppCompatButton pushOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (pushOpenButton == null) {
        break missingId;
      }

      id = R.id.push_switch_close_icon;
      ImageView pushSwitchCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchCloseIcon == null) {
        break missingId;
      }

      id = R.id.push_switch_desc;
      TextView pushSwitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchDesc == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by a cast, not a lookup. findChildViewById
      // searches only the root's children and would not return the root. No id is assigned before
      // this step because it cannot be missing.
      LinearLayout pushSwitchLayout = (LinearLayout) rootView;

      id = R.id.push_switch_title;
      TextView pushSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchTitle == null) {
        break missingId;
      }

      // rootView and pushSwitchLayout are passed as the same object, so getRoot() and
      // pushSwitchLayout return one view.
      return new MessagePushSwitchBinding((LinearLayout) rootView, pushOpenButton,
          pushSwitchCloseIcon, pushSwitchDesc, pushSwitchLayout, pushSwitchTitle);
    }
    // id holds whichever of the four child ids failed first. For example, a layout lacking
    // push_switch_desc reports that id and never checks push_switch_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
