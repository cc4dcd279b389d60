/*
 * Binds the save path picker layout to typed references for its back button, folder list,
 * empty-folder text and path text. Both inflate overloads end in bind, which looks up each child
 * by ID and builds the binding only when all four exist; otherwise it throws. The fields are set
 * once in the private constructor, so one instance always mirrors the view tree it was built from.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SavePathPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button savePathPickerBackButton;

  @NonNull
  public final ListView savePathPickerList;

  @NonNull
  public final TextView savePathPickerNoFolders;

  @NonNull
  public final FotorTextView savePathPickerTxtPath;

  private SavePathPickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button savePathPickerBackButton, @NonNull ListView savePathPickerList,
      @NonNull TextView savePathPickerNoFolders, @NonNull FotorTextView savePathPickerTxtPath) {
    this.rootView = rootView;
    this.savePathPickerBackButton = savePathPickerBackButton;
    this.savePathPickerList = savePathPickerList;
    this.savePathPickerNoFolders = savePathPickerNoFolders;
    this.savePathPickerTxtPath = savePathPickerTxtPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavePathPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavePathPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater derive layout params from it but
    // leaves the add to the code below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.save_path_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavePathPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first
    // missing view's ID; if the list is absent, the back button passes and id ends as the list's
    // ID.
    missingId: {
      id = R.id.save_path_picker_back_button;
      Button savePathPickerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (savePathPickerBackButton == null) {
        break missingId;
      }

      id = R.id.save_path_picker_list;
      ListView savePathPickerList = ViewBindings.findChildViewById(rootView, id);
      if (savePathPickerList == null) {
        break missingId;
      }

      id = R.id.save_path_picker_no_folders;
      TextView savePathPickerNoFolders = ViewBindings.findChildViewById(rootView, id);
      if (savePathPickerNoFolders == null) {
        break missingId;
      }

      id = R.id.save_path_picker_txt_path;
      FotorTextView savePathPickerTxtPath = ViewBindings.findChildViewById(rootView, id);
      if (savePathPickerTxtPath == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new SavePathPickerBinding((LinearLayout) rootView, savePathPickerBackButton,
          savePathPickerList, savePathPickerNoFolders, savePathPickerTxtPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
