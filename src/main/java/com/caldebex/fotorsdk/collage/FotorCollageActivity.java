/*
 * Builds the collage screen from its layout and finds each container. It then gives itself to one
 * FotorCollageController in three roles: view holder, slot requester and save callback. onCreate
 * wires the controller fully before it calls initView and handleIntent. When the screen is opened
 * from the preview picker, the static selectedTemplate and selectedRatio go to the controller
 * first, ahead of the intent. Lifecycle, back and result events are forwarded to the controller,
 * except the slot picker's result. Save results come back from CollageSaveTask on the thread pool
 * and then either finish the screen or open the share page or editor.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.imagepicker.CollageImagePickerActivity;
import com.caldebex.fotorsdk.collage.params.CollageParam;
import com.caldebex.fotorsdk.collage.widget.CollageSwitchMaskView;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.engine.FotorModuleActivity;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.widget.FotorSaveButton;

import java.io.File;

/**
 * The collage editor screen: it holds the screen's containers (CollageViewHolder) and hands the
 * work to FotorCollageController. The pictures come from ImageInfoCache (filled by the collage
 * pickers); a template chosen in the preview picker arrives in selectedTemplate / selectedRatio.
 * Saving writes the collage through CollageSaveTask, answers RESULT_OK with the picture's Uri and
 * opens the share page.
 */
public class FotorCollageActivity extends FotorModuleActivity implements CollageViewHolder,
        FotorCollageController.SlotImageRequester, FotorCollageController.CollageSaveCallback {

    /**
     * Key of the boolean extra set by the three-argument createIntent. onCreate applies the static
     * selectedTemplate only when this extra is true.
     */
    private static final String EXTRA_FROM_PICKER = "extra_from_picker";
    /**
     * Request code of the slot picker. onActivityResult sends this code to onGalleryCallback and
     * every other code to the controller's onActivityResult.
     */
    private static final int REQUEST_SLOT_IMAGE = 1222;

    /** The template the preview picker chose (null: the user picks one here). */
    public static TemplateInfo2 selectedTemplate;
    /** The crop ratio the preview picker showed selectedTemplate at. */
    public static float selectedRatio;

    /**
     * Created in onCreate. Every lifecycle, back and result handler below calls it, so none of
     * them may run before onCreate.
     */
    private FotorCollageController controller;
    /**
     * These views are found in onCreate from fotor_collage_activity and reach the controller only
     * through the CollageViewHolder getters at the end of the class. They stay null until
     * setContentView has run.
     */
    private ViewGroup rootView;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private FrameLayout contentLayout;
    private FrameLayout previewLayout;
    private FrameLayout collageLayout;
    private FrameLayout backgroundLayout;
    private FrameLayout templateLayout;
    private FrameLayout toolLayout;
    private FrameLayout panelLayout;
    private FrameLayout footerLayout;
    private FotorSaveButton saveButton;
    private CollageSwitchMaskView switchMaskView;

    /**
     * The intent has no EXTRA_FROM_PICKER, so onCreate reads it as false and ignores any
     * selectedTemplate left in the static field.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FotorCollageActivity.class);
    }

    /**
     * fromPicker: opened from the preview picker (selectedTemplate holds its choice); openPoster:
     * open on the poster templates.
     */
    public static Intent createIntent(Context context, boolean fromPicker, boolean openPoster) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_FROM_PICKER, fromPicker);
        // The "subType" extra is added only for poster mode. Otherwise the intent carries no
        // subType at all.
        if (openPoster) {
            intent.putExtra("subType", "POSTER");
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they all return null.
        setContentView(R.layout.fotor_collage_activity);
        // the template and slot thumbnails are drawn in the theme's colours, as the preview picker loads them
        CollageThumbColors.loadThemeColors(this);
        rootView = findViewById(R.id.fotor_collage_root);
        topBar = findViewById(R.id.fotor_collage_top_bar);
        bottomBar = findViewById(R.id.fotor_collage_bottom_bar);
        contentLayout = findViewById(R.id.fotor_collage_content);
        previewLayout = findViewById(R.id.fotor_collage_preview);
        collageLayout = findViewById(R.id.fotor_collage_container);
        backgroundLayout = findViewById(R.id.fotor_collage_background);
        templateLayout = findViewById(R.id.fotor_collage_template);
        toolLayout = findViewById(R.id.fotor_collage_tool);
        panelLayout = findViewById(R.id.fotor_collage_panel);
        footerLayout = findViewById(R.id.fotor_collage_footer);
        saveButton = findViewById(R.id.fotor_collage_save_button);
        switchMaskView = findViewById(R.id.fotor_collage_switch_mask);

        // The Handler is bound to the main looper, so anything the controller posts through it
        // runs on the UI thread.
        controller = new FotorCollageController(this, new Handler(Looper.getMainLooper()));
        // The lifecycle, slot requester and save callback are all set before initView and
        // handleIntent, so those first calls already see them.
        controller.setLifecycle(getLifecycle());
        controller.setSlotRequester(this);
        controller.setSaveCallback(this);
        controller.initView();
        // The button passes false. That is the flag onSaveCollage receives as back: false opens
        // the share page, true finishes the screen.
        saveButton.setOnClickListener(v -> controller.saveCollage(false));

        Intent intent = getIntent();
        // The picker's choice is applied before handleIntent, so the intent is handled on top of
        // that template. Clearing selectedTemplate keeps a later launch from reusing it.
        // selectedRatio is left as is, but it is only read together with a non-null template.
        if (intent.getBooleanExtra(EXTRA_FROM_PICKER, false) && selectedTemplate != null) {
            controller.onStoreItemSelected(selectedTemplate, selectedRatio);
            selectedTemplate = null;
        }
        controller.handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. The "newIntent" extra is added
        // before handleIntent, so the re-delivered intent carries a mark that the first call from
        // onCreate lacks.
        setIntent(intent);
        intent.putExtra("newIntent", true);
        controller.handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onDestroy() {
        // The controller is torn down before super.onDestroy, while the activity and its views are
        // still intact.
        controller.onDestroyView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A slot-picker result goes to onGalleryCallback whatever its resultCode, including a
        // cancel. resultCode and data are not passed on.
        if (requestCode == REQUEST_SLOT_IMAGE) {
            controller.onGalleryCallback();
            return;
        }
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself. It closes only if the
        // controller's handling leads to a call that finishes it, such as onExitRequested.
        controller.requestExit();
    }

    // SlotImageRequester: an empty slot asks for a picture from the collage picker.
    @Override
    public void onSlotImageRequested(FotorCollageController session, int slotIndex) {
        // The picker opens only when the slot has no picture and a template param is set.
        // Otherwise the request is dropped silently. Example: slot 2 is empty and templateParam is
        // set, so the picker opens with slotIndex 2 and REQUEST_SLOT_IMAGE.
        if (ImageInfoCache.getInstance().getImage(slotIndex) == null && CollageState.templateParam != null) {
            startActivityForResult(CollageImagePickerActivity.createIntent(this, true, false, false, null, slotIndex),
                    REQUEST_SLOT_IMAGE);
        }
    }

    // CollageSaveCallback
    @Override
    public void onSaveBitmap(android.graphics.Bitmap bitmap, CollageParam param) {
        // Saves the bitmap and opens the editor on the written file. No activity result is set
        // here. A null path or a cancel does nothing.
        new CollageSaveTask(this, bitmap, param, new CollageSaveTask.SaveCallback() {
            @Override
            public void onSaved(CollageParam params, String filePath) {
                if (filePath != null) {
                    // The pack id comes from the saved params' template pack. isPaidPack tells the
                    // editor whether that pack is a paid one.
                    long packId = params.getTemplateParam().getFeaturePack().getPackID();
                    FotorEditorActivity.launchFromCollage(FotorCollageActivity.this, filePath,
                            PaidResourcesList.getInstance().isPaidPack(packId));
                }
            }

            @Override
            public void onCancel() {
            }
        }).executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onSaveCollage(FotorCollageController session, android.graphics.Bitmap bitmap, CollageParam param,
                              String paramJson, boolean back) {
        new CollageSaveTask(this, bitmap, param, new CollageSaveTask.SaveCallback() {
            @Override
            public void onSaved(CollageParam params, String filePath) {
                if (filePath != null) {
                    // a picture in the media store (Android 10 on) or a file
                    Uri saved = filePath.startsWith("content:") ? Uri.parse(filePath) : Uri.fromFile(new File(filePath));
                    Intent result = new Intent();
                    result.setData(saved);
                    // RESULT_OK with the Uri is set before either branch, so the caller gets the
                    // picture whether the screen finishes or moves to sharing.
                    setResult(RESULT_OK, result);
                    if (back) {
                        finish();
                    } else {
                        ShareActivity.launchWithSource(FotorCollageActivity.this, new ShareParams(saved), "collage_saved");
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        }).executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onExitRequested(FotorCollageController session) {
        finish();
    }

    // CollageViewHolder
    @Override
    public boolean isCollageMode() {
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentActivity getSupportFragmentActivity() {
        return this;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public LinearLayout getBottomBar() {
        return bottomBar;
    }

    @Override
    public LinearLayout getTopBar() {
        return topBar;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public FrameLayout getPreviewLayout() {
        return previewLayout;
    }

    @Override
    public FrameLayout getBackgroundLayout() {
        return backgroundLayout;
    }

    @Override
    public FrameLayout getTemplateLayout() {
        return templateLayout;
    }

    @Override
    public FrameLayout getToolLayout() {
        return toolLayout;
    }

    @Override
    public FrameLayout getPanelLayout() {
        return panelLayout;
    }

    @Override
    public FrameLayout getFooterLayout() {
        return footerLayout;
    }

    @Override
    public FotorSaveButton getSaveButton() {
        return saveButton;
    }

    @Override
    public CollageSwitchMaskView getSwitchMaskView() {
        return switchMaskView;
    }

    @Override
    public FrameLayout getCollageLayout() {
        return collageLayout;
    }

    @Override
    public void setInteractive(boolean interactive) {
        // Only the bottom bar's enabled flag changes. On Android, setEnabled on a ViewGroup does
        // not pass down to its children.
        bottomBar.setEnabled(interactive);
    }

    @Override
    public void refreshViews() {
        // requestLayout on the root asks for a new measure and layout pass over the whole view
        // tree.
        rootView.requestLayout();
    }

    @Override
    public void resetLayout() {
        // Only the background and the switch mask are hidden. The other containers keep their
        // visibility.
        backgroundLayout.setVisibility(View.GONE);
        switchMaskView.setVisibility(View.GONE);
    }
}
