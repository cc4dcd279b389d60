/*
 * Base for a fragment that previews one image before an upload is confirmed. Subclasses read their
 * arguments in initParams and supply the image Uri and a layout id; that id is used only as the
 * page id reported to the host. onCreate builds an auto-fit loader without memory caching and
 * finishes the host activity when arguments are missing. onViewCreated binds the views and starts
 * loading, toggling the loading view and the error layout and telling the host through
 * PhotoConfirmCallback whether the image loaded. The viewCreated flag tracks whether the views
 * currently exist.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.photoeffectstudio.R;

public abstract class BaseUploadPhotoConfirmFragment extends Fragment {

    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(BaseUploadPhotoConfirmFragment.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    protected FotorImageView previewImage;

    protected View loadingView;
    protected View incorrectLayout;
    protected TextView incorrectText;
    protected PhotoConfirmCallback callback;

    protected boolean viewCreated;
    protected boolean loadFailed;

    private UilAutoFitHelper autoFitHelper;

    protected abstract void initParams(Bundle bundle);

    /**
     * 获取显示图片的URI，需要子类重写次方法以返回正确的Uri
     */
    protected abstract Uri getImageUri();

    protected abstract int getLayoutResId();

    /**
     * Releases only while the view exists, since previewImage still refers to the old view after
     * onDestroyView.
     */
    public void releasePreview() {
        if (viewCreated) {
            previewImage.release();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the callback only if it implements PhotoConfirmCallback;
        // otherwise callback stays null.
        if (context instanceof PhotoConfirmCallback) {
            callback = (PhotoConfirmCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Memory caching is turned off for these previews, so decoded bitmaps are not kept in the
        // loader's memory cache.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .cacheInMemory(false)
                .build();
        autoFitHelper = new UilAutoFitHelper(options);
        if (getArguments() != null) {
            initParams(getArguments());
        } else {
            logger.e("init params is empty!");
            // Without arguments there is nothing to preview, so the host activity is closed.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always inflates the shared holder layout; getLayoutResId plays no part in inflation.
        return LayoutInflater.from(getContext()).inflate(R.layout.upload_confirm_image_holder_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        previewImage = (FotorImageView) view.findViewById(R.id.preview_iv);
        loadingView = view.findViewById(R.id.loading_view);

        previewImage.setDrawMargin(0);

        incorrectLayout = view.findViewById(R.id.contest_photo_confirm_incorrect_layout);
        incorrectText = (TextView) view.findViewById(R.id.contest_photo_confirm_incorrect_text);

        autoFitHelper.displayImage(getImageUri().toString(), previewImage, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, android.view.View view) {
                loadingView.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {
                // Records the failure and shows the broken-file message in place of the preview.
                loadFailed = true;
                loadingView.setVisibility(android.view.View.INVISIBLE);
                incorrectText.setText(R.string.fotor_image_picker_breaking_file);
                incorrectLayout.setVisibility(android.view.View.VISIBLE);
                callback.onPreviewLoaded(getLayoutResId(), false);
            }

            @Override
            public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {
                loadingView.setVisibility(android.view.View.INVISIBLE);
                callback.onPreviewLoaded(getLayoutResId(), true);
            }

            @Override
            public void onLoadingCancelled(String s, android.view.View view) {
                // A cancelled load only hides the loading view and sends no callback to the host.
                loadingView.setVisibility(android.view.View.INVISIBLE);
            }
        });

    }

    public interface PhotoConfirmCallback {

        /**
         * 图片预览页加载完成回调方法
         *
         * @param pageId      页面标识
         * @param isSuccessed 该Uri是否加载成功
         */
        void onPreviewLoaded(int pageId, boolean isSuccessed);
    }

}
