/*
 * Holds the four LinearLayout rows of the add-recipe popup layout, resolved once from the inflated
 * root. inflate loads the layout and passes the root to bind. bind looks up each row in turn and
 * throws, naming the missing id, if any row is absent.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.google.android.gms.dynamite.ZXK.BLMgLPASAiqLi;

public final class PopAddRecipeBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final LinearLayout llClose;

    public final LinearLayout llCreate;

    public final LinearLayout llInput;

    public final LinearLayout llScan;

    private PopAddRecipeBinding(LinearLayoutCompat rootView, LinearLayout llClose,
            LinearLayout llCreate, LinearLayout llInput, LinearLayout llScan) {
        this.rootView = rootView;
        this.llClose = llClose;
        this.llCreate = llCreate;
        this.llInput = llInput;
        this.llScan = llScan;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static PopAddRecipeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopAddRecipeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_add_recipe, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopAddRecipeBinding bind(View rootView) {
        int id;
        // Each null lookup jumps past the return to the error path, with id still set to the
        // lookup that failed, e.g. ll_input if ll_close and ll_create were found.
        missingId: {
            id = R.id.ll_close;
            LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) {
                break missingId;
            }

            id = R.id.ll_create;
            LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
            if (llCreate == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.ll_scan;
            LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
            if (llScan == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, so the layout's top-level view must be of
            // that type or a ClassCastException follows.
            return new PopAddRecipeBinding((LinearLayoutCompat) rootView, llClose, llCreate, llInput, llScan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix is the imported constant, with the missing id's resource name
        // appended to it.
        throw new NullPointerException(BLMgLPASAiqLi.AsxAKASPuYue.concat(missingId));
    }
}
