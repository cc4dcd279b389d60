/*
 * Binds the views of the ai_fill_footer layout to typed fields, so callers do not need their own
 * lookups. Either inflate method inflates the layout and hands its root to bind. bind looks up
 * fourteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. Instances come only from bind, and bind returns only when every lookup succeeded,
 * so each public field refers to a view inside the layout held by getRoot. A missing view stops
 * the lookups with a NullPointerException naming that view's resource.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class AiFillFooterBinding implements ViewBinding {
    /**
     * Its ConstraintLayout type comes from the cast in bind, so a root of another type fails there
     * with ClassCastException.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editDesc;

    @NonNull
    public final FrameLayout flAddNumber;

    @NonNull
    public final FrameLayout flSubNumber;

    @NonNull
    public final FotorTextView generateBtn;

    @NonNull
    public final ImageView imageBrush;

    @NonNull
    public final ImageView imageEraser;

    @NonNull
    public final ImageView ivGenerateNumAdd;

    @NonNull
    public final ImageView ivGenerateNumSub;

    @NonNull
    public final FrameLayout layoutMode;

    @NonNull
    public final LinearLayout layoutNumber;

    @NonNull
    public final ThumbCenterVerticalSeekBar seekBar;

    @NonNull
    public final View selectModeView;

    @NonNull
    public final TextView tvGenerateNum;

    @NonNull
    public final ObjectRemoveModeView viewMode;

    /**
     * Private, so bind is the only way to build an instance; it only stores the references it is
     * given and checks nothing itself.
     */
    private AiFillFooterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editDesc,
            @NonNull FrameLayout flAddNumber, @NonNull FrameLayout flSubNumber,
            @NonNull FotorTextView generateBtn, @NonNull ImageView imageBrush,
            @NonNull ImageView imageEraser, @NonNull ImageView ivGenerateNumAdd,
            @NonNull ImageView ivGenerateNumSub, @NonNull FrameLayout layoutMode,
            @NonNull LinearLayout layoutNumber, @NonNull ThumbCenterVerticalSeekBar seekBar,
            @NonNull View selectModeView, @NonNull TextView tvGenerateNum,
            @NonNull ObjectRemoveModeView viewMode) {
        this.rootView = rootView;
        this.editDesc = editDesc;
        this.flAddNumber = flAddNumber;
        this.flSubNumber = flSubNumber;
        this.generateBtn = generateBtn;
        this.imageBrush = imageBrush;
        this.imageEraser = imageEraser;
        this.ivGenerateNumAdd = ivGenerateNumAdd;
        this.ivGenerateNumSub = ivGenerateNumSub;
        this.layoutMode = layoutMode;
        this.layoutNumber = layoutNumber;
        this.seekBar = seekBar;
        this.selectModeView = selectModeView;
        this.tvGenerateNum = tvGenerateNum;
        this.viewMode = viewMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root gets no layout
     * params from a parent.
     */
    @NonNull
    public static AiFillFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static AiFillFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than parent,
        // and bind always receives that root. Passing parent still lets the inflater build the
        // root's layout params from it.
        View root = inflater.inflate(R.layout.ai_fill_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first absent view, so only the earliest missing id is reported: if editDesc and
     * seekBar are both gone, the message names editDesc.
     */
    @NonNull
    public static AiFillFooterBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The label lets each failed lookup jump to the shared throw below with a single break.
        missingId: {
            id = R.id.editDesc;
            // findChildViewById searches below rootView, not rootView itself. A view found with
            // this id but of another class fails the assignment with ClassCastException instead of
            // counting as missing.
            EditText editDesc = ViewBindings.findChildViewById(rootView, id);
            if (editDesc == null) {
                break missingId;
            }

            id = R.id.fl_add_number;
            FrameLayout flAddNumber = ViewBindings.findChildViewById(rootView, id);
            if (flAddNumber == null) {
                break missingId;
            }

            id = R.id.fl_sub_number;
            FrameLayout flSubNumber = ViewBindings.findChildViewById(rootView, id);
            if (flSubNumber == null) {
                break missingId;
            }

            id = R.id.generateBtn;
            FotorTextView generateBtn = ViewBindings.findChildViewById(rootView, id);
            if (generateBtn == null) {
                break missingId;
            }

            id = R.id.imageBrush;
            ImageView imageBrush = ViewBindings.findChildViewById(rootView, id);
            if (imageBrush == null) {
                break missingId;
            }

            id = R.id.imageEraser;
            ImageView imageEraser = ViewBindings.findChildViewById(rootView, id);
            if (imageEraser == null) {
                break missingId;
            }

            id = R.id.iv_generate_num_add;
            ImageView ivGenerateNumAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateNumAdd == null) {
                break missingId;
            }

            id = R.id.iv_generate_num_sub;
            ImageView ivGenerateNumSub = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateNumSub == null) {
                break missingId;
            }

            id = R.id.layoutMode;
            FrameLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutMode == null) {
                break missingId;
            }

            id = R.id.layoutNumber;
            LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumber == null) {
                break missingId;
            }

            id = R.id.seekBar;
            ThumbCenterVerticalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.selectModeView;
            // Typed only as View, so any widget with this id satisfies the lookup.
            View selectModeView = ViewBindings.findChildViewById(rootView, id);
            if (selectModeView == null) {
                break missingId;
            }

            id = R.id.tv_generate_num;
            TextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateNum == null) {
                break missingId;
            }

            id = R.id.viewMode;
            ObjectRemoveModeView viewMode = ViewBindings.findChildViewById(rootView, id);
            if (viewMode == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null.
            return new AiFillFooterBinding((ConstraintLayout) rootView, editDesc, flAddNumber,
                    flSubNumber, generateBtn, imageBrush, imageEraser, ivGenerateNumAdd,
                    ivGenerateNumSub, layoutMode, layoutNumber, seekBar, selectModeView,
                    tvGenerateNum, viewMode);
        }
        // id still holds the id that failed, and getResourceName turns it into the full resource
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
