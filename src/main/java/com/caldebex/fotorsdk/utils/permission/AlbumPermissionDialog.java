/*
 * Shows an album-access prompt whose message names the app and whose open and close buttons report
 * to a PermissionDialogListener. initView inflates the layout, stores the binding, wires both
 * buttons and fills in the text. getBinding throws until that has run. The click handlers read the
 * listener field at tap time, so setListener works before or after the view is built.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.databinding.DialogPermissionAlbumBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumPermissionDialog extends BaseDialogFragment {

    public DialogPermissionAlbumBinding binding;
    private PermissionDialog.PermissionDialogListener listener;

    @Override
    public float getPercentWidth() {
        return 0.75F;
    }

    @Override
    public View initView() {
        DialogPermissionAlbumBinding inflated = DialogPermissionAlbumBinding.inflate(getLayoutInflater());
        // Must run before the getBinding calls below, which throw while the field is still null.
        setBinding(inflated);
        AlbumPermissionDialog currentDialog = this;
        getBinding().openBtn.setOnClickListener((v) -> handlePositiveClick(currentDialog,v));

        getBinding().ivClose.setOnClickListener((v) -> handleNegativeClick(currentDialog,v));

        String appName = PermissionRequester.getAppName(getContext());
        TextView tvAlbum = getBinding().tvAlbum;
        Context context = getContext();
        Resources resources;
        String content;
        // Without a context or its resources the message is null, and setText then shows empty
        // text.
        if (context != null && (resources = context.getResources()) != null) {
            content = resources.getString(R.string.permission_storage_content, appName);
        } else {
            content = null;
        }
        tvAlbum.setText(content);

        LinearLayout root = getBinding().getRoot();
        return root;
    }

    /**
     * Passes null as the dialog argument because this class is not a PermissionDialog, so
     * listeners must not rely on that argument here. With no listener set, the tap does nothing.
     */
    private static final void handlePositiveClick(AlbumPermissionDialog this$0, View it){
        PermissionDialog.PermissionDialogListener listener = this$0.listener;
        if(listener != null){
            listener.onPositiveClick(null);
        }
    }

    private static final void handleNegativeClick(AlbumPermissionDialog this$0, View it){
        PermissionDialog.PermissionDialogListener listener = this$0.listener;
        if(listener != null){
            listener.onNegativeClick(null);
        }
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when initView has not
     * run yet.
     */
    public final DialogPermissionAlbumBinding getBinding() {
        DialogPermissionAlbumBinding current = this.binding;
        if (current == null) {
            // Throws for an uninitialized lateinit property
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        return current;
    }

    public final void setBinding(DialogPermissionAlbumBinding binding) {
        this.binding = binding;
    }

    public final void setListener(PermissionDialog.PermissionDialogListener listener) {
        this.listener = listener;
    }
}
