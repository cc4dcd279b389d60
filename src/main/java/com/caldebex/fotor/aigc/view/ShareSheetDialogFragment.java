/*
 * Shows a bottom-anchored share dialog for one image file, listing the available share targets in
 * a horizontal row. initView builds the list from a ShareManager and reads the file path from the
 * fragment arguments. The adapter later asks this fragment, as its params delegate, for
 * ShareParams, which are built lazily from that path on first request. A share result receiver and
 * the ShareManager live only between view creation and onDestroyView.
 */
package com.caldebex.fotor.aigc.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotor.aigc.share.BaseShareAdapter;
import com.caldebex.fotor.aigc.share.ShareFromSource;
import com.caldebex.fotor.aigc.share.ShareListType;
import com.caldebex.fotor.aigc.utils.ShareManager;
import com.caldebex.fotor.aigc.share.ShareResultReceiver;
import com.caldebex.fotor.aigc.share.executor.IShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.widget.BaseFragmentDialog;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.List;

/**
 * 分享弹框
 *
 */
public class ShareSheetDialogFragment extends BaseFragmentDialog implements BaseShareAdapter.IShareParamsDelegate {

    /**
     * Argument key under which newInstance stores the file path and initView reads it back.
     */
    private static final String SHARE_FILE_PATH = "share_file_path";
    private ShareParams mShareParams;
    private ShareManager mShareManager;
    private BaseShareAdapter.IShareItemClickListener mShareItemClickListener;
    private String filePath;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it listens only while the
     * dialog's view exists.
     */
    private final ShareResultReceiver mShareResultReceiver = new ShareResultReceiver() {
        @Override
        protected void onResult(boolean success, String activityName, int shareFromSource) {

        }
    };

    /**
     * Builds two URIs for the same file: a plain file URI and a content URI from FileProvider
     * under the authority package name plus ".fileprovider". FileProvider throws
     * IllegalArgumentException when the file lies outside the provider's configured paths. Returns
     * null when the fragment is detached from a context.
     */
    private ShareParams genShareParams(String filePath){
        Context context = getContext();
        if (context == null) {
            return null;
        }
        Uri uri = Uri.fromFile(new File(filePath));
        Uri uriForFile = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", new File(filePath));

        ShareParams shareParams = new ShareParams(uri,uriForFile);
        shareParams.setTitle(context.getString(R.string.share_default_content));
        return shareParams;
    }

    /**
     * The path goes into the arguments bundle, while the click listener is only held in a field on
     * this instance.
     */
    public static ShareSheetDialogFragment newInstance(String filePath,
                                                       BaseShareAdapter.IShareItemClickListener iShareItemClickListener) {

        Bundle bundle = new Bundle();
        bundle.putString(SHARE_FILE_PATH, filePath);
        ShareSheetDialogFragment fragment = new ShareSheetDialogFragment();
        fragment.setShareItemClickListener(iShareItemClickListener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ShareParams getShareParams() {
        // Params are built once and cached; a null result from a detached context is not cached,
        // so the next call tries again. This reads filePath, which initView sets, so it depends on
        // initView having run first.
        if (mShareParams == null) {
            mShareParams = genShareParams(filePath);
        }
        return mShareParams;
    }

    @Override
    public View initView() {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against any container.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gallery_share_sheet, null);
        RecyclerView rv = rootView.findViewById(R.id.rv_gallery_share);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv.addItemDecoration(new Divider());
        // The MIME type, gallery list type and image source ordinal decide which share executors
        // the manager returns; the same list backs the adapter.
        mShareManager = new ShareManager("image/jpeg", ShareListType.GALLERY, getActivity(),
            ShareFromSource.FROM_IMAGE.ordinal());
        List<IShareExecutor> executorList = mShareManager.getShareExecutorList();
        // Passing this fragment as the delegate lets the adapter fetch ShareParams only when an
        // item is used, after filePath has been read below.
        BaseShareAdapter shareAdapter = new ShareAdapter(this, executorList);
        shareAdapter.setShareItemClickListener(mShareItemClickListener);
        rv.setAdapter(shareAdapter);

        rootView.findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });

        // getString returns the "" default only when the key has no value or holds null.
        if (getArguments() != null) {
            if (getArguments().containsKey(SHARE_FILE_PATH)) {
                filePath = getArguments().getString(SHARE_FILE_PATH,"");
            }
        }

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mShareResultReceiver.register(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mShareManager != null) {
            mShareManager.onDestroy();
        }
        // Unregisters with the current context.
        mShareResultReceiver.unRegister(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has been created; without a dialog there is
        // nothing to size.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // Full width, content height and bottom gravity together make the window sit as a sheet
        // along the bottom edge.
        WindowManager.LayoutParams wl = window.getAttributes();
        //window size
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //gravity
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    public void setShareItemClickListener(BaseShareAdapter.IShareItemClickListener onShareItemClickListener) {
        this.mShareItemClickListener = onShareItemClickListener;
    }

    /**
     * Adds a 12dp inset before the first item and after the item whose adapter position equals the
     * total item count minus one. With 5 items in total, position 4 gets the right inset. A
     * lone item at position 0 gets only the left inset, because the first branch wins.
     */
    static class Divider extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The super call clears outRect to zero first, so only the branch below sets insets.
            super.getItemOffsets(outRect, view, parent, state);
            int count = state.getItemCount();
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = SizeUtils.dp2px(12);
            } else if (position == (count - 1)) {
                outRect.right = SizeUtils.dp2px(12);
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }

    /**
     * Differs from the base adapter only in taking each row's icon from getIcon and using its own
     * item layout.
     */
    private static class ShareAdapter extends BaseShareAdapter {

        ShareAdapter(IShareParamsDelegate iShareInfoObj, @NonNull List<IShareExecutor> shareTypeList) {
            super(iShareInfoObj, shareTypeList);
        }

        @Override
        protected Drawable getIconDrawable(IShareExecutor executor) {
            return executor.getIcon();
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.save_share_dialog_item_layout;
        }
    }
}
