/*
 * Binds the upload terms layout, a LinearLayout root holding an agreement check box and a text
 * view, to typed fields. Either inflate overload creates the view tree and hands it to bind, which
 * looks up both children by ID and builds the holder. Callers then read the public fields and
 * getRoot.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class UploadTermsOfServiceLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final CheckBox contestPhotoConfirmAgreementCb;

    public final FotorTextView contestPhotoConfirmAgreementContent;

    /**
     * Set from the root view itself, so this field and getRoot refer to the same LinearLayout
     * object.
     */
    public final LinearLayout contestPhotoConfirmLawLayout;

    private UploadTermsOfServiceLayoutBinding(LinearLayout linearLayout, CheckBox checkBox, FotorTextView fotorTextView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.contestPhotoConfirmAgreementCb = checkBox;
        this.contestPhotoConfirmAgreementContent = fotorTextView;
        this.contestPhotoConfirmLawLayout = linearLayout2;
    }

    public static UploadTermsOfServiceLayoutBinding bind(View view) {
        // i holds the ID being looked up, so the exception names the first missing view. If the
        // check box is found but the text view is not, the message reports
        // contest_photo_confirm_agreement_content.
        int i = R.id.contest_photo_confirm_agreement_cb;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.contest_photo_confirm_agreement_cb);
        if (checkBox != null) {
            i = R.id.contest_photo_confirm_agreement_content;
            FotorTextView fotorTextView = (FotorTextView) ViewBindings.findChildViewById(view, R.id.contest_photo_confirm_agreement_content);
            if (fotorTextView != null) {
                // The root itself is cast here, so a root that is not a LinearLayout fails with
                // ClassCastException instead of the missing-view error.
                LinearLayout linearLayout = (LinearLayout) view;
                return new UploadTermsOfServiceLayoutBinding(linearLayout, checkBox, fotorTextView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static UploadTermsOfServiceLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UploadTermsOfServiceLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so a given parent only supplies layout parameters. The
        // view is added below only when z is true, and z true with a null viewGroup fails at
        // addView.
        View inflate = layoutInflater.inflate(R.layout.upload_terms_of_service_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
