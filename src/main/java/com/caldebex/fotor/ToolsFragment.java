/*
 * Home-screen tools page that shows a gallery image as its background, together with the image's
 * author, and offers editor, collage and camera entry points. onCreate captures the hosting
 * HomeActivity and builds the gallery provider from it, onCreateView binds the four clickable
 * views to onClick, and onViewCreated draws the background and then posts HomeGalleryHelper setup
 * with the screen size. The editor path starts a picker for result with request code 2, and
 * onActivityResult passes the picked Uri to IntentHandler. A shortcut set through
 * setPendingShortcut runs once on the next onResume and is then cleared.
 */
package com.caldebex.fotor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldebex.fotor.account.utils.AccountActions;
import com.caldebex.fotor.camera.CameraActivity;
import com.caldebex.fotor.homegallery.GalleryImageProvider;
import com.caldebex.fotor.homegallery.GalleryProviderFactory;
import com.caldebex.fotor.homegallery.HomeGalleryHelper;
import com.caldebex.fotor.homegallery.entity.GalleryImage;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPrefs;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.widget.FotorTextView;

public class ToolsFragment extends HomeBaseFragment implements View.OnClickListener {
    private static final String TAG = "ToolsFragment";
    private final static LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Shortcut waiting to run in onResume; null means none is pending.
     */
    private ShortcutType pendingShortcut = null;

    private GalleryImageProvider galleryProvider;
    private HomeActivity homeActivity;
    private ImageView backgroundImage;
    private FotorTextView authorName;
    private FotorTextView authorPrefix;
    private View editorButton;
    private View collageButton;
    private View cameraButton;
    private View authorLayout;
    private View bottomContainer;

    /**
     * Uses the hosting activity captured in onCreate.
     */
    private void openUserProfile(String uid, String nickName, String avatar) {
        AccountActions.openUserProfile(homeActivity, uid, nickName, avatar);
    }

    @Override
    public int getTitleResId() {
        return R.string.home_title_text_tool;
    }

    @Override
    public boolean shouldInterceptBack(boolean isBackPressed) {
        return false;
    }

    @Override
    public int getIconResId() {
        return com.caldebex.photoeffectstudio.R.drawable.home_utility_icon;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    /**
     * Logs the click, opens the collage editor, then reports COLLAGE as a used shortcut; onResume
     * also calls this for a pending collage shortcut.
     */
    public void openCollage() {
        homeActivity.logEvent("home_collage_click");
        IntentHandler.openCollageEditor(homeActivity);
        reportShortcut(ShortcutType.COLLAGE);
    }

    private void reportShortcut(ShortcutType type) {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip the report.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getActivity().getSystemService(ShortcutManager.class);
            shortcutManager.reportShortcutUsed(type.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.log("onActivityResult:" + requestCode + ",resultCode:" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 2 is the picker started in pickImageForEditor; other codes and non-OK
            // results only reach super.
            if (requestCode == 2) {
                final Uri uri = data.getData();
                final String albumName = data.getStringExtra("current_album_id");
                final boolean isPhotoCamera = data.getBooleanExtra("is_from_camera", false);
                logger.log("uri: " + uri + " , albumName: " + albumName + " , photo from source： " + isPhotoCamera);
                // The early return skips super.onActivityResult for a picker result that has no
                // Uri.
                if (uri == null) {
                    return;
                }
                IntentHandler.handleImportedImage(homeActivity, uri, albumName, isPhotoCamera);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Picks the action by comparing v with the views registered in onCreateView.
        if (v == editorButton) {
            openEditor();
        } else if (v == collageButton) {
            openCollage();
        } else if (v == cameraButton) {
            openCamera();
        } else if (v == authorLayout) {
            GalleryImage image = galleryProvider.getCurrentImage();
            // With no current image, or one without author info, an author tap does nothing.
            if (image == null || !image.hasAuthorInfo()) {
                return;
            }
            homeActivity.logEvent("home_author_click", image.getUid());
            // A tap on the user's own image opens the personal account page; any other author
            // opens that user's profile with the image's nickname and avatar.
            if (Session.isCurrentUser(image.getUid())) {
                homeActivity.logEvent("personal_tapped_account", "personal_account", "avatar");
                AccountActions.openPersonalAccount(getActivity());
            } else {
                openUserProfile(image.getUid(), image.getNickName(), image.getAvatar());
            }
        }
    }

    /**
     * Shows the provider's current image and sets the author bar; when there is no current image,
     * the views stay as they are.
     */
    private void refreshBackground() {
        GalleryImage image = galleryProvider.getCurrentImage();
        if (image != null) {
            galleryProvider.display(backgroundImage, image);

            if (image.hasAuthorInfo()) {
                bottomContainer.setVisibility(View.VISIBLE);
                authorName.setText(image.getNickName());
            } else {
                bottomContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before the provider is built, since GalleryProviderFactory.create takes it; the
        // cast needs a HomeActivity host.
        homeActivity = (HomeActivity) getActivity();
        super.onCreate(savedInstanceState);
        galleryProvider = GalleryProviderFactory.create(homeActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.caldebex.photoeffectstudio.R.layout.fragment_tools_page, container, false);
        backgroundImage = (ImageView) view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_background);

        editorButton = view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_button_editor);
        editorButton.setOnClickListener(this);
        collageButton = view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_button_collage);
        collageButton.setOnClickListener(this);
        cameraButton = view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_button_camera);
        cameraButton.setOnClickListener(this);
        authorLayout = view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_background_author_layout);
        authorLayout.setOnClickListener(this);

        bottomContainer = view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_bottom_container);
        authorName = (FotorTextView) view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_background_author);
        authorPrefix = (FotorTextView) view.findViewById(com.caldebex.photoeffectstudio.R.id.tools_author_prefix);

        // Only the fixed prefix is set here; the author name is filled in by refreshBackground.
        authorPrefix.setText("@  ");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The edit itself continues in onActivityResult once the picker returns.
     */
    private void openEditor() {
        homeActivity.logEvent("home_edit_click");
        pickImageForEditor();
        reportShortcut(ShortcutType.EDITOR);
    }

    private void pickImageForEditor() {
        Intent intent = EditorImagePickerActivity.createIntent(getActivity(), null, null, Boolean.valueOf(true), null);
        // Code 2 must match the check in onActivityResult.
        startActivityForResult(intent, 2);
    }

    private void openCamera() {
        homeActivity.logEvent("home_camera_click");
        ImagePickerPrefs.markCameraOpened(context);
        Intent intent = new Intent(homeActivity, CameraActivity.class);
        // With CLEAR_TOP, an existing CameraActivity in the task is brought forward and the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("camera_show_home", false);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs at most one pending shortcut, then clears it so a later resume does not run it
        // again; any type other than EDITOR or COLLAGE is cleared without action.
        if (pendingShortcut != null) {
            if (ShortcutType.EDITOR == pendingShortcut) {
                openEditor();
            } else if (ShortcutType.COLLAGE == pendingShortcut) {
                openCollage();
            }
            pendingShortcut = null;
        }
    }

    void setPendingShortcut(ShortcutType shortcut) {
        this.pendingShortcut = shortcut;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshBackground();
        // The helper setup goes onto the view's message queue, so it runs after this callback
        // returns; the sizes come from the screen, not from the view.
        view.post(new Runnable() {
            @Override
            public void run() {
                int w = DeviceUtils.getScreenWidth();
                int h = DeviceUtils.getScreenHeight();
                HomeGalleryHelper.init(getActivity(), w, h);
            }
        });
    }
}
