/*
 * Builds the image picker screen: it inflates one of two layouts based on the picker type, puts an
 * AlbumPage list in the album container, and shows the chosen album's picture grid in the grid
 * container. The grid is either one reused LocalAlbumPage or a web album page cached per type.
 * When an album load completes, a default album is picked, but only while needsRefresh is set.
 * Picture events either update the shared static SelectedPhotos set or go to the inherited
 * actionListener. The title bar's selected state tracks whether the album list is showing, and
 * toggleAlbumList reads that state.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.imagepicker.entity.LocalAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;
import com.caldebex.fotorsdk.imagepicker.localalbum.LocalAlbumPage;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.WebAlbumPage;
import com.caldebex.fotorsdk.imagepicker.webalbum.WebAlbumPageFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 本地或者Facebook 的所有相册和图片
 */
public class ImagePickerMainFragment extends ImagePickerBaseFragment implements ImagePickerHost, View.OnClickListener, SelectedPhotos.SelectionListener {

    private static final String TAG = "ImagePickerMainFragment";
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(
            ImagePickerMainFragment.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    public ViewGroup rootContainer;
    public FrameLayout titleBar;

    /**
     * Set by every pictureListener callback; in onResume it stops the album reload for picker type
     * 1 once anything has been picked.
     */
    private boolean itemPicked;
    public ViewCreatedListener viewCreatedListener;
    private SubscribeGuideInEdit subscribeGuide;//当前的指引界面
    /**
     * The page whose view is in gridContainer; only showAlbumPage assigns it, and onBackPressed
     * and onResume read it.
     */
    private PickerSection currentPage;
    private LocalAlbumPage localAlbumPage;
    /**
     * Assigned just before showAlbumPage, for both local and web pages; isPageActive reads it.
     */
    private PickerSection activePage;

    private AlbumPage albumPicker;
    private HostCallback hostCallback;
    private View progressBar;
    private FrameLayout gridContainer;                  //显示grid的容器
    private FrameLayout albumContainer;
    private FrameLayout albumRootContainer;
    private FotorImageButton backButton;
    private FotorTextView titleText;
    private FotorImageButton actionBarImage;
    private View myWorksContainer;
    private TextView myPhotoButton;
    private RelativeLayout titleContainer;
    private View multiModeFooter;
    private FotorTextView selectedCountText;
    private View confirmButton;
    /**
     * Holds one page per web album type, created the first time that type is selected and reused
     * afterwards.
     */
    private final HashMap<WebAlbumUtils.WebAlbumType, WebAlbumPage> webAlbumPages
            = new HashMap<>();
    /**
     * Starts true, so the first completed load picks the default album. Every completion clears
     * it, so later reloads (for example from onResume) keep the album the user chose until
     * requestAlbumRefresh sets it again.
     */
    private boolean needsRefresh = true;
    /**
     * Passed to loadPictures each time a local album is shown, so it must be set before the album
     * is shown to take effect.
     */
    private List<String> selectedIds = null;
    /**
     * Remembered by showAlbumPage so the album title can return when the album list hides.
     */
    private String albumTitle = "";
    /**
     * Read when the local page is first created (for its scroll saving) and each time an album is
     * saved to preferences.
     */
    public boolean persistSelection = true;
    private int pickerType = 0;
    /**
     * Handed to the local page only when that page is created, so later calls to
     * setAfterLoadAction don't reach an existing page.
     */
    private Runnable afterLoadAction = null;
    /**
     * Filled in onAttach only when the attaching context implements it, and cleared in onDetach;
     * every use checks for null.
     */
    interface HostCallback {
        void onBackBtnClick();

        boolean myPhotoBtnIsVisible();

        String getMyWorksButtonText();

        void onMyPhotoBtnClick();

        void onMultiModeConfirmBtnClick();
    }

    /**
     * Called at the end of onCreateView, after all views, including titleBar, are looked up;
     * assign it before the view is created.
     */
    public interface ViewCreatedListener {
        void onViewReady();
    }

    /**
     * Shared by the local page and every web page, so all grids report to the same selection state
     * and the same action listener.
     */
    private final PickerSection.PickerSectionListener pictureListener
            = new PickerSection.PickerSectionListener() {
        @Override
        public void onPictureChecked(AppCompatCheckBox checkBox, Picture picture,
                                     boolean isChecked) {
            // Checking a box adds the picture's id and uri to the static SelectedPhotos set, and
            // unchecking removes it by id.
            itemPicked = true;
            if (isChecked) {
                SelectedPhotos.addSelected(picture.getImageId(), picture.getImageUri());
            } else {
                SelectedPhotos.removeSelected(picture.getImageId());
            }
        }

        @Override
        public void onPictureListSelected(PickerSection page, List<Picture> picList,
                                          Picture selectedPic) {
            itemPicked = true;
            if (actionListener != null) {
                actionListener.onItemSelected(ImagePickerMainFragment.this, picList, selectedPic);
            }
        }

        @Override
        public void onAiTextCreateClicked() {
            itemPicked = true;
            if (actionListener != null) {
                actionListener.onAiTextCreateClicked();
            }
        }

        @Override
        public void onCameraClicked() {
            itemPicked = true;
            if (actionListener != null) {
                actionListener.onCameraClicked();
            }
        }
    };

    /**
     * Stores the type under the key that onCreate reads back; without arguments the type stays 0.
     */
    public static ImagePickerMainFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("params_image_picker_type", type);
        ImagePickerMainFragment fragment = new ImagePickerMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bridges AlbumPage load events to the inherited albumLoadListener. Cancel and completion both
     * hide the progress bar that onCreateView shows.
     */
    private final AlbumPage.AlbumPageCallback albumLoadListener2
            = new AlbumPage.AlbumPageCallback() {
        @Override
        public void onLoadCancel() {
            setProgressVisible(false);
            if (albumLoadListener != null) {
                albumLoadListener.onAlbumLoadCancel(ImagePickerMainFragment.this);
            }
        }

        @Override
        public void onLoadStart() {
            if (albumLoadListener != null) {
                albumLoadListener.onAlbumLoadStart(ImagePickerMainFragment.this);
            }
        }

        @Override
        public void onLoadComplete(List<Picture> list,
                                   HashMap<String, Picture> resultAlbumMap) {
            // The default album is applied before the progress bar hides and before listeners hear
            // of completion, so they see the grid already filled.
            applyInitialAlbum(resultAlbumMap);
            setProgressVisible(false);
            if (albumLoadListener != null) {
                albumLoadListener.onAlbumLoadComplete(ImagePickerMainFragment.this, list);
            }
        }
    };

    /**
     * Selects and optionally expands the default album only on the first load after a refresh
     * request. The flag is cleared in both cases.
     */
    private void applyInitialAlbum(HashMap<String, Picture> resultAlbumMap) {
        // 设置默认选中的相册
        if (needsRefresh) {
            selectDefaultAlbum(resultAlbumMap);
            expandAlbumIfRequested();
        }
        needsRefresh = false;
    }

    private void expandAlbumIfRequested() {
        if (callback != null && callback.isExpandAlbumFirst()) {
            // The false argument shows the list without animation.
            albumPicker.showAnimated(false);
        }
    }

    /**
     * Picks the album in this order: the picture the callback supplies, then the result entry
     * keyed by the callback's album id, then the "key_custom_album" entry, then an empty album
     * with a blank title. For example, if the callback gives no picture and the id isn't in the
     * map but a custom entry exists, the custom album opens. Nothing happens without a callback.
     */
    private void selectDefaultAlbum(HashMap<String, Picture> resultAlbumMap) {
        if (callback != null) {
            final String selectAlbumId = callback.getSelectAlbumId();
            Picture defaultAlbum = callback.getSelectedPictureInfo();
            if (defaultAlbum == null) {
                defaultAlbum = resultAlbumMap.get(selectAlbumId);
            }
            if (defaultAlbum != null) {
                showLocalAlbum(defaultAlbum, defaultAlbum.getAlbumName());
            } else {
                defaultAlbum = resultAlbumMap.get("key_custom_album");
                if (defaultAlbum != null) {
                    showLocalAlbum(defaultAlbum, defaultAlbum.getAlbumName());
                } else {
                    showLocalAlbum(null, "");
                }
            }
        }
    }

    /**
     * Reuses a single LocalAlbumPage. Its listener, load action and scroll flag are set only at
     * creation, but its pictures reload on every call.
     */
    private void showLocalAlbum(Picture picture, String albumName) {
        if (localAlbumPage == null) {
            localAlbumPage = new LocalAlbumPage(this, pickerType);
            localAlbumPage.setListener(pictureListener);
            localAlbumPage.setOnLoadedAction(afterLoadAction);
            localAlbumPage.saveScrollEnabled = persistSelection;
        }
        localAlbumPage.loadPictures(picture, selectedIds);
        activePage = localAlbumPage;
        showAlbumPage(localAlbumPage, albumName);
    }

    /**
     * Clears the saved recycler position and offset on the picture, so both are 0 when the picture
     * is written to preferences.
     */
    private void savePickedPicture(Picture picture) {
        picture.setRestorePositionInRecyclerView(0);
        picture.setRestoreScrollOffset(0);

        if (persistSelection) {
            ImagePickerPreferences.setSelectedAlbum(activity, picture);
        }
    }

    private void setProgressVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the bar's layout space.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    void releaseAlbumPicker() {
        albumPicker.hide();
    }

    /**
     * The title container is selected while the album list is shown. Showing also hides the host
     * activity's edit guide first. Both actions are posted, so they run after the current click
     * finishes.
     */
    private void toggleAlbumList() {
        if (!titleContainer.isSelected()) {
            // 隐藏引导
            FragmentActivity activity = getActivity();
            if (activity instanceof ImagePickerBaseActivity) {
                ((ImagePickerBaseActivity) activity).hideGuideInEdit();
            }
            titleContainer.post(this::refreshAlbumPicker);
        } else {
            titleContainer.post(this::releaseAlbumPicker);
        }
    }

    void refreshAlbumPicker() {
        albumPicker.show();
    }

    private void showTitleResource(int resId, boolean isShowAnimation) {
        animateTitleText(activity.getString(resId), isShowAnimation);
    }

    //吞掉事件，防止事件穿透到下一层level。
    private static void ignoreView(View view) {
    }

    /**
     * Sets the text at once when the current title is empty, is already this text, or no animation
     * is wanted. Otherwise alpha goes from its current value to 0 and back to 1 over 400 ms. The
     * three values give keyframes at fractions 0, 0.5 and 1, so the text is replaced once the
     * fraction passes 0.5, while the view is fully faded.
     */
    private void animateTitleText(final String text, final boolean isShowAnimation) {
        CharSequence cur = titleText.getText();
        // Needed because onCreateView leaves the title INVISIBLE until the first text arrives.
        titleText.setVisibility(View.VISIBLE);
        titleText.setAllCaps(false);
        if (TextUtils.isEmpty(cur) || TextUtils.equals(text, cur) || !isShowAnimation) {
            titleText.setText(text);
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(titleText, "alpha", ViewHelper.getAlpha(titleText), 0.0F, 1.0F).setDuration(400L);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedFraction() > 0.5) {
                        titleText.setText(text);
                    }
                }
            });
            anim.start();
        }
    }

    /**
     * Saves the album to preferences (when persistSelection is set) before loading it into the
     * local grid.
     */
    @Override
    public void onLocalAlbumSelected(LocalAlbumItem item) {
        Picture picture = item.getPicture();
        savePickedPicture(picture);
        showLocalAlbum(picture, picture.getAlbumName());
    }

    @Override
    public void onLimitStateChanged(boolean isLimit) {
        // The local page is told the multi-select state only if it exists.
        if (localAlbumPage != null) {
            localAlbumPage.setMultiSelectMode(isLimit);
        }
        // Shows the selected count over a fixed 9; with 3 pictures selected the footer reads
        // "3/9". Confirm is enabled only when at least one picture is selected.
        selectedCountText.setText(MessageFormat.format("{0}/{1}",
                SelectedPhotos.getSelectedCount(), 9));
        this.confirmButton.setEnabled(SelectedPhotos.getSelectedCount() > 0);
    }

    /**
     * Redraws every cell of the local grid; it does nothing before the local page exists.
     */
    public void resetAlbumPosition() {
        if (localAlbumPage != null) {
            localAlbumPage.notifyDataSetChanged();
        }
    }

    /**
     * Despite its name, this only redraws the one cell at position and doesn't scroll.
     */
    public void scrollAlbumToPosition(int position) {
        if (localAlbumPage != null) {
            localAlbumPage.notifyItemChanged(position);
        }
    }

    /**
     * Albums that aren't available are ignored. Otherwise the cached page for the type is reused,
     * given the new album info, and swapped into the grid.
     */
    @Override
    public void onWebAlbumSelected(WebAlbumItem album) {
        WebAlbumUtils.WebAlbumType type = album.getWebAlbumType();
        if (album.isAvailable()) {
            WebAlbumPage page = webAlbumPages.get(type);
            if (page == null) {
                page = WebAlbumPageFactory.createPage(this, type);
                page.setListener(pictureListener);
                webAlbumPages.put(type, page);
            }
            activePage = page;
            page.setAlbumInfo(album);
            showAlbumPage(page, album.getTitle());
        }
    }

    /**
     * Setting the flag first means the load this refresh starts will pick the default album again.
     */
    public void requestAlbumRefresh() {
        needsRefresh = true;
        if (albumPicker != null) {
            albumPicker.refresh();
        }
    }

    /** Redraws the local photo grid's checks after the selection changed elsewhere. */
    public void updateSelectedView() {
        if (localAlbumPage != null) {
            localAlbumPage.notifyDataSetChanged();
        }
    }

    /** Redraws one cell of the local photo grid, e.g. after a picture was found invalid. */
    public void refreshItem(int position) {
        if (localAlbumPage != null) {
            localAlbumPage.notifyItemChanged(position);
        }
    }

    /**
     * Ids of 0 or below are ignored, as are calls made before the view exists.
     */
    public void setBackIcon(int resId) {
        if (resId > 0 && backButton != null) {
            backButton.setImageResource(resId);
        }
    }

    public void setAfterLoadAction(Runnable afterLoadAction) {
        this.afterLoadAction = afterLoadAction;
    }

    @Override
    public String getFragmentTag() {
        return "fotor_imagepicker_main_fragment";
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Has an effect only once a local album has been shown.
     */
    public void setGridSelectable(boolean isSelectable) {
        if (localAlbumPage != null) {
            localAlbumPage.setShowCheckBox(isSelectable);
        }
    }

    public void setGridEnabled(boolean isEnabled) {
        if (localAlbumPage != null) {
            localAlbumPage.setCollageEnabled(isEnabled);
        }
    }

    /**
     * The guide view is built once and added as the last child of albumRootContainer, so it draws
     * above the earlier children. Later calls only retitle it and show it again with fixed
     * arguments.
     */
    public void showSubscribeGuide(String featureName) {
        //首次进入时，还没有指引界面，将它加入到布局中
        if (subscribeGuide == null) {
            SubscribeGuideInEdit.FeatureLocationType type = SubscribeGuideInEdit.FeatureLocationType.GUIDE_AI_AVATAR;
            subscribeGuide = new SubscribeGuideInEdit(getHostContext(), false,
                    type.name(), type.name());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            albumRootContainer.addView(subscribeGuide.getGuideView(), albumRootContainer.getChildCount(), params);
        }
        subscribeGuide.setTitle(featureName);
        subscribeGuide.showGuide("stitching", "album", "album");
    }

    /**
     * Always animated; animateTitleText still skips the fade when the text is unchanged or the
     * current title is empty.
     */
    public void setTitle(String title) {
        animateTitleText(title, true);
    }

    @Override
    public void setTitleRes(int textRes) {
        setTitle(activity.getString(textRes));
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Returns null when no callback is set.
        return callback != null ? callback.getSupportFragmentActivity() : null;
    }

    @Override
    public Context getHostContext() {
        return this.activity;
    }

    @Override
    public boolean isShowCameraItem() {
        return callback != null && callback.isShowCameraItem();
    }

    @Override
    public boolean shouldShowWebAlbums() {
        // Web albums show by default and are hidden only when a callback asks for it.
        return callback == null || !callback.isHideWebAlbum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the album picker, which may have started the activity for a web album.
        super.onActivityResult(requestCode, resultCode, data);
        if (albumPicker != null) {
            albumPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement HostCallback gets no back, my-works or confirm events.
        if (context instanceof HostCallback) {
            hostCallback = (HostCallback) context;
        }
    }

    /**
     * Returns true when the back press is consumed: first by the album picker (for example closing
     * its list), otherwise when the current page is in multi-select mode.
     */
    public boolean onBackPressed() {
        if (albumPicker != null && albumPicker.onBackPressed()) {
            return true;
        }
        return currentPage != null && currentPage.isMultiSelect();
    }


    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity, and each branch does nothing when its callback
        // is missing.
        if (v == backButton) {
            if (hostCallback != null) {
                hostCallback.onBackBtnClick();
            }
        } else if (v == titleContainer) {
            if (callback != null) {
                callback.onAlbumTapped();
            }
            // The callback is told before the list is toggled.
            toggleAlbumList();
        } else if (v == myWorksContainer) {
            if (hostCallback != null) {
                hostCallback.onMyPhotoBtnClick();
            }
        }  else if (v == confirmButton) {
            if (hostCallback != null) {
                // The current album's scroll position is saved before the host acts on the
                // confirmation.
                if (localAlbumPage != null && localAlbumPage.getAlbumPicture() != null) {
                    Picture picture = localAlbumPage.getAlbumPicture();
                    localAlbumPage.saveScrollPosition(picture);
                }
                hostCallback.onMultiModeConfirmBtnClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type chooses the layout, the footer, the album list limit and the title layout in
        // onCreateView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pickerType = bundle.getInt("params_image_picker_type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
        // Type 3 uses its own layout, and its title bar gets an empty click handler so touches
        // don't pass to views below.
        if (pickerType == 3) {
            view = inflater.inflate(R.layout.fotor_imagepicker_collage_main_fragment, container, false);
            view.findViewById(R.id.flTitleBar).setOnClickListener(ImagePickerMainFragment::ignoreView);
        } else {
            view = inflater.inflate(R.layout.fotor_imagepicker_main_fragment, container, false);
        }
        rootContainer = (ViewGroup) view.findViewById(R.id.ffRootView);
        myWorksContainer = view.findViewById(R.id.my_works_container);
        myPhotoButton = (TextView) view.findViewById(R.id.btn_my_photo);
        myWorksContainer.setOnClickListener(this);

        multiModeFooter = view.findViewById(R.id.multi_mode_footer);
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        selectedCountText = (FotorTextView) view.findViewById(R.id.fotor_tv_selected_count);

        // Only type 1 shows the multi-select footer and registers for selection changes; onDetach
        // removes the registration.
        if (pickerType == 1) {
            multiModeFooter.setVisibility(View.VISIBLE);
            if (hostCallback != null) {
                boolean isVisible = hostCallback.myPhotoBtnIsVisible();
                myWorksContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if (isVisible) {
                    myPhotoButton.setText(hostCallback.getMyWorksButtonText());
                }
            } else {
                myWorksContainer.setVisibility(View.GONE);
            }
            SelectedPhotos.addListener(this);
        } else {
            myWorksContainer.setVisibility(View.GONE);
            multiModeFooter.setVisibility(View.GONE);
        }

        progressBar = view.findViewById(R.id.fotor_progress_bar);

        titleContainer = (RelativeLayout) view.findViewById(R.id.imagepicker_title_container);
        titleContainer.setOnClickListener(this);

        // Stays visible until the album load completes or is cancelled.
        setProgressVisible(true);

        gridContainer = (FrameLayout) view.findViewById(R.id.fotor_imagepicker_grid_container);

        albumContainer = (FrameLayout) view.findViewById(R.id.fotor_imagepicker_album_container);
        albumRootContainer = (FrameLayout) view.findViewById(R.id.fotor_album_root_container);
        // Type 6 passes 1 to AlbumPage and every other type passes 0.
        final int listLimit = pickerType == 6 ? 1 : 0;
        albumPicker = new AlbumPage(this, albumLoadListener2, listLimit);
        albumPicker.setVisibilityListener(albumStateListener);

        albumContainer.addView(albumPicker.getRootView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Global layout fires on every layout pass. The stored size lets onSizeChanged run only
        // when the width or height actually changes, starting from 0x0 so the first real layout
        // always reports.
        albumContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    int oldWidth = 0, oldHeight = 0;

                    @Override
                    public void onGlobalLayout() {
                        int newWidth = albumContainer.getWidth();
                        int newHeight = albumContainer.getHeight();
                        if (oldWidth != newWidth || oldHeight != newHeight) {
                            Log.d(TAG, "onGlobalLayout() called oldW=" + oldWidth + "oldH=" +
                                    oldHeight + "newW" + newWidth + "newH" + newHeight);
                            oldWidth = newWidth;
                            oldHeight = newHeight;
                            albumPicker.onSizeChanged(newWidth, newHeight);
                        }
                    }
                });

        backButton = (FotorImageButton) view.findViewById(R.id.fotor_actionbar_back);
        backButton.setOnClickListener(this);
        titleText = (FotorTextView) view.findViewById(R.id.fotor_actionbar_title);
        titleText.setVisibility(View.INVISIBLE);
        actionBarImage = (FotorImageButton) view.findViewById(R.id.fotor_actionbar_image);
        // For types 4 and 8 the title is centered. Setting RIGHT_OF to 0 removes that anchor so
        // centering can apply.
        if (pickerType == 4 || pickerType == 8) {
            //做这一步是因为，在这两种类型中，titleTextView要居中显示
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            titleContainer.setLayoutParams(params);
        }


        // Looked up before the ready listener runs, so the listener can use titleBar.
        titleBar = (FrameLayout) view.findViewById(R.id.flTitleBar);
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewReady();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the local page before the fragment's own teardown.
        if (localAlbumPage != null) {
            localAlbumPage.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the addListener from onCreateView for type 1; the album picker is released and
        // the host is dropped.
        SelectedPhotos.removeListener(this);
        if (albumPicker != null) {
            albumPicker.release();
        }
        hostCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reactivates the current page on return. Unless type 1 has already had a pick, the album
        // list reloads, but only with read permission granted, since it queries local media.
        if (currentPage != null) {
            currentPage.onActivated();
        }
        if (!(pickerType == 1 && itemPicked)) {
            if (albumPicker != null && getActivity() != null &&
                    ContextCompat.checkSelfPermission(getActivity(),
                            AndroidPermissionUtils.readPermission(false))
                            == PackageManager.PERMISSION_GRANTED) {
                albumPicker.refresh();
            }
            if (currentPage != null) {
                currentPage.onDeactivated();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public FrameLayout getGridContainer() {
        return gridContainer;
    }

    /**
     * The view is swapped only when the page changes: the old page is deactivated, the grid is
     * emptied and the new page's view is created. The title is stored and set on every call.
     */
    private void showAlbumPage(PickerSection page, String title) {
        if (currentPage != page) {
            if (currentPage != null) {
                currentPage.deactivate();
            }
            gridContainer.removeAllViews();
            currentPage = page;
            gridContainer.addView(page.createView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentPage.activate();
            currentPage.onActivated();
        }
        albumTitle = title;
        setTitle(title);
    }

    /**
     * Keeps the title bar in step with the album list. Shown hides the back button, marks the
     * title selected and shows the Facebook or the local album heading. Hidden restores the album
     * title, and the back button too except for type 3.
     */
    private final AlbumPage.AlbumPageVisibilityListener albumStateListener
            = new AlbumPage.AlbumPageVisibilityListener() {
        @Override
        public void onShown(AlbumPage page, boolean animated) {
            backButton.setVisibility(View.INVISIBLE);
            titleContainer.setSelected(true);
            actionBarImage.setImageResource(
                    R.drawable.fotor_imagepicker_album_button_pressed);
            showTitleResource(page.showingWebAlbum ? R.string.fotor_image_picker_web_album_facebook : R.string.fotor_image_picker_album, animated);
        }

        @Override
        public void onHidden(AlbumPage page, boolean animated) {
            if (pickerType != 3) {
                backButton.setVisibility(View.VISIBLE);
            }
            titleContainer.setSelected(false);
            actionBarImage.setImageResource(
                    R.drawable.fotor_imagepicker_album_button_default);
            animateTitleText(albumTitle, animated);
        }
    };

    /**
     * Returns the local grid's current pictures, or null before any local album is shown.
     */
    public List<Picture> getSelectedPictures() {
        if (localAlbumPage != null) {
            return localAlbumPage.getCurrentPictures();
        }
        return null;
    }

    public String getCurrentAlbumId() {
        // Returns an empty string when no local album is loaded.
        return localAlbumPage != null && localAlbumPage.getAlbumPicture() != null ? localAlbumPage.getAlbumPicture().getAlbumId() : "";
    }

    public void hideSubscribeGuide() {
        if (subscribeGuide != null) {
            subscribeGuide.refreshGuide();
        }
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    public boolean isPageActive() {
        // False until a page has been shown.
        return activePage != null && activePage.isSelectable();
    }

    @Override
    public void onCloseRequested() {
        // Handled like a back press; the result is not used.
        onBackPressed();
    }
}
