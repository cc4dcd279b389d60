package com.caldebex.fotorsdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.databinding.ActivityShareBinding;
import com.caldebex.fotorsdk.share.card.SharePicDetailParams;
import com.caldebex.fotorsdk.share.executor.ShareParams;

/**
 * Host of the share pages. The launch methods put the page type and its arguments in the intent;
 * the activity shows that page's fragment in its bottom sheet, with the intent's extras as the
 * fragment's arguments, and closes when the page reports the share finished.
 */
public class ShareActivity extends AppCompatActivity {

    static final String EXTRA_PARAMS = "extra_params";
    static final String EXTRA_PAGE_TYPE = "extra_page_type";
    static final String EXTRA_LAUNCH_BY = "extra_launch_by";
    static final String EXTRA_OPEN_SHARE_MENU = "extra_open_share_menu";
    private static final String FRAGMENT_TAG = "share_page";

    private ActivityShareBinding binding;

    private static Intent intentFor(Context context, SharePageType type, ShareParams params) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, type.ordinal());
        if (params != null) intent.putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Share page for a picture or link that was not made in the editor. */
    public static void launchSimple(Context context, ShareParams params) {
        context.startActivity(intentFor(context, SharePageType.SIMPLE, params));
    }

    public static void start(Context context, ShareParams params) {
        launchSimple(context, params);
    }

    public static void launch(Context context, ShareParams params) {
        launchSimple(context, params);
    }

    /** Simple share page that reports where it was opened from. */
    public static void launchWithSource(Context context, ShareParams params, String launchBy) {
        Intent intent = intentFor(context, SharePageType.SIMPLE, params);
        intent.putExtra(EXTRA_LAUNCH_BY, launchBy);
        context.startActivity(intent);
    }

    public static void start(Context context, ShareParams params, String launchBy) {
        launchWithSource(context, params, launchBy);
    }

    /** Save-and-share page for a saved picture; {@code openShareMenu} opens the share list at once. */
    public static void launch(Context context, ShareParams params, boolean openShareMenu) {
        Intent intent = intentFor(context, SharePageType.getEditorSaveImageConfig(), params);
        intent.putExtra(EXTRA_OPEN_SHARE_MENU, openShareMenu);
        context.startActivity(intent);
    }

    public static void start(Context context, ShareParams params, boolean openShareMenu) {
        launch(context, params, openShareMenu);
    }

    /** Save page of a cut-out; {@code multiImage} when more than one picture was saved. */
    public static void launchSegmentSaved(Context context, ShareParams params, boolean multiImage) {
        Intent intent = intentFor(context, SharePageType.getEditorSaveImageConfig(), params);
        intent.putExtra(EXTRA_LAUNCH_BY, "matting");
        intent.putExtra("multi_picture", multiImage);
        context.startActivity(intent);
    }

    /** Save page after the cut-out editor; {@code position} is the report's place. */
    public static void launchMatting(Context context, ShareParams params, String position,
                                     boolean openShareMenu, String theme) {
        Intent intent = intentFor(context, SharePageType.getEditorSaveImageConfig(), params);
        intent.putExtra(EXTRA_LAUNCH_BY, "matting");
        intent.putExtra("saPosition", position != null ? position : theme);
        intent.putExtra(EXTRA_OPEN_SHARE_MENU, openShareMenu);
        context.startActivity(intent);
    }

    /** Save page after the editor saved; the result comes back to {@code activity}. */
    public static void launchEditSaved(Activity activity, ShareParams params, Uri imageUri, boolean isExport,
                                       boolean afterSave, boolean isBitmapChanged, int editorForm,
                                       int requestCode) {
        Intent intent = intentFor(activity, SharePageType.getEditorSaveImageConfig(), params);
        intent.putExtra(EXTRA_LAUNCH_BY, "edit_saved");
        intent.putExtra("editor_form", editorForm);
        intent.putExtra(EXTRA_OPEN_SHARE_MENU, isExport);
        // A save of an unchanged picture is only shown as saved again.
        intent.putExtra(ShareExtraKeys.FAKE_SAVE_KEY, afterSave && !isBitmapChanged);
        intent.setData(imageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Business card of a user's home page. */
    public static void launchUserCard(Context context, String uid, String userPage, int fromType) {
        Intent intent = intentFor(context, SharePageType.CARD_TYPE_USER, null);
        intent.putExtra("uid", uid);
        intent.putExtra("user_page", userPage);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    public static void start(Context context, String uid, String userPage, int fromType) {
        launchUserCard(context, uid, userPage, fromType);
    }

    public static void launch(Context context, String uid, String userPage, int fromType) {
        launchUserCard(context, uid, userPage, fromType);
    }

    /** Card of a picture's detail page. */
    public static void launchPicDetail(Context context, SharePicDetailParams params, String uid, int fromType) {
        Intent intent = intentFor(context, SharePageType.CARD_TYPE_PIC_DETAIL, null);
        intent.putExtra("pic_detail_params", params);
        intent.putExtra("uid", uid);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.shareActivityTouchOutside.setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            showPage();
        }
    }

    private void showPage() {
        Bundle extras = getIntent().getExtras();
        int index = extras == null ? 0 : extras.getInt(EXTRA_PAGE_TYPE, 0);
        ShareBaseFragment fragment = SharePageType.values()[index].newFragmentInstance();
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        // the page after a save fills the screen; the other pages are sheets at its bottom
        if (fragment instanceof AdShareFragmentB) {
            binding.shareActivityBottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(binding.shareActivityBottomSheet.getId(), fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /** Builds the page again, e.g. after the user's paid state changed. */
    public void reloadFragment() {
        showPage();
    }

    /** Called by the page once the share is done. */
    public void onShareFinished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof ShareBaseFragment) {
            ((ShareBaseFragment) fragment).handleResult(data);
        }
    }
}
