/*
 * Shows a bottom-anchored dialog with a horizontal row of share targets for one image file.
 * newInstance stores the file path in the arguments and keeps the click listener on the instance.
 * initView builds the row from ShareManager's executor list and reads the path back. The adapter
 * later asks this fragment, as its delegate, for ShareParams, which are built lazily from the
 * path. The view lifecycle pairs creation and destruction of the ShareManager and registration and
 * unregistration of the result receiver.
 */
package com.caldebex.fotor.aigc.share;

import com.caldebex.fotor.aigc.utils.ShareManager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotor.aigc.share.executor.IShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.widget.BaseFragmentDialog;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.List;

public class ShareSheetDialogFragment extends BaseFragmentDialog implements BaseShareAdapter.IShareParamsDelegate {

	/**
	 * 图片内容绝对路径
	 */
	private static final String SHARE_FILE_PATH = "share_file_path";

	private ShareParams mShareParams;
	private String filePath;

	private BaseShareAdapter.IShareItemClickListener mShareItemClickListener;

	/**
	 * Returns null while the fragment has no context. filePath must already be set by initView,
	 * since new File(null) throws. The authority must match the FileProvider declared in the
	 * manifest, and getUriForFile throws IllegalArgumentException if the file lies outside its
	 * configured paths.
	 */
	private ShareParams genShareParams(String filePath) {
		Context context = getContext();
		if (context == null) {
			return null;
		}
		Uri originUri = Uri.fromFile(new File(filePath));
		Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
		ShareParams params = new ShareParams(originUri, fileUri);
		params.setTitle(context.getString(R.string.share_default_content));
		return params;
	}

	public static ShareSheetDialogFragment newInstance(String filePath, BaseShareAdapter.IShareItemClickListener listener) {
		Bundle args = new Bundle();
		args.putString(SHARE_FILE_PATH, filePath);

		ShareSheetDialogFragment fragment = new ShareSheetDialogFragment();
		fragment.setShareItemClickListener(listener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public ShareParams getShareParams() {
		// Only a non-null result is cached, so a call made before the fragment is attached retries
		// on the next call.
		if (mShareParams == null) {
			mShareParams = genShareParams(filePath);
		}
		return mShareParams;
	}

	@Override
	public View initView() {
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gallery_share_sheet, null);
		RecyclerView shareRecyclerView = dialogView.findViewById(R.id.rv_gallery_share);
		shareRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		shareRecyclerView.addItemDecoration(new Divider());
		// Kept in a field so that onDestroyView can release it.
		ShareManager shareManager = mShareManager = new ShareManager("image/jpeg", ShareListType.GALLERY, getActivity(), ShareFromSource.FROM_IMAGE.ordinal());
		BaseShareAdapter shareAdapter = new ShareAdapter(this, shareManager.getShareExecutorList());
		shareAdapter.setShareItemClickListener(mShareItemClickListener);
		shareRecyclerView.setAdapter(shareAdapter);

		dialogView.findViewById(R.id.close).setOnClickListener(v -> dismiss());

		// The path is read after the adapter is built, which works because the adapter asks for
		// share params only later, through getShareParams.
		if (getArguments() != null && getArguments().containsKey(SHARE_FILE_PATH)) {
			filePath = getArguments().getString(SHARE_FILE_PATH, "");
		}

		return dialogView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registering here and unregistering in onDestroyView gives one registration per view,
		// even if the view is recreated.
		mShareResultReceiver.register(getContext());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mShareManager != null) {
			mShareManager.onDestroy();
		}
		mShareResultReceiver.unRegister(getContext());
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() == null) {
			return;
		}

		Window window = getDialog().getWindow();

		// A transparent window background lets the layout's own background and shape show.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		DisplayMetrics metrics = new DisplayMetrics();
		if (getActivity() != null) {
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		}
		WindowManager.LayoutParams wl = window.getAttributes();
		// Full width, content height and bottom gravity make the dialog appear as a sheet along
		// the bottom edge.
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
	}

	/**
	 * Instantiated once per fragment and reused across view recreations via register and
	 * unRegister.
	 */
	private final ShareResultReceiver mShareResultReceiver = new ShareResultReceiver() {
		@Override
		protected void onResult(boolean result, String platform, int shareFromSource) {

		}
	};

	private ShareManager mShareManager;

	/**
	 * The adapter uses the executor's own icon and a fixed item layout.
	 */
	private static class ShareAdapter extends BaseShareAdapter {

		ShareAdapter(IShareParamsDelegate delegate, List<IShareExecutor> shareExecutorList) {
			super(delegate, shareExecutorList);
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


	public void setShareItemClickListener(BaseShareAdapter.IShareItemClickListener shareItemClickListener) {
		mShareItemClickListener = shareItemClickListener;
	}

	/**
	 * Adds 12 dp before the first item and after the last item, and no gap between items.
	 */
	static class Divider extends RecyclerView.ItemDecoration {

		public Divider() {
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int itemCount = state.getItemCount();
			int pos = parent.getChildAdapterPosition(view);

			// dp2px scales to the screen density, for example 12 dp becomes 36 px at density 3.
			int space = SizeUtils.dp2px(12);

			// With a single item the first branch wins, so it gets only the left space.
			if (pos == 0) {
				outRect.left = space;
			} else if (pos == itemCount - 1) {
				outRect.right = space;
			} else {
				outRect.left = outRect.right = 0;
			}
		}
	}
}
