/*
 * Previews effect categories applied to a user picture. The picture Uri comes from an intent extra
 * or the image picker and is decoded on a background thread to a square of half the screen width
 * less margins. The adapter then renders each category cover with that bitmap. When no cover
 * effects are cached, packs are loaded through FxEffectPackLoader and the list refills as they
 * arrive. Storage permission is requested in onCreate and again in every onResume, and denial
 * finishes the activity. Category events reload the picture, and a tap opens the effect editor
 * with the current Uri.
 */
package com.caldebex.fotor.main;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotor.SpacingItemDecoration;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectCategoryLoader;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectDataManager;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.event.EffectCategoryEvent;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.utils.permission.PermissionRequester;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FeatureEditorLauncher;
import com.tradplus.ads.FeatureEventTracker;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Effects模块所有模板界面
 */
public class AllRecommendEffectActivity extends FotorBaseActivity {
    
    
    /**
     * Shown while a picture decodes and hidden once effects are shown or decoding fails.
     */
    View loadingView;
    RecyclerView recyclerView;
    ImageView backButton;
    TextView replaceButton;
    
    MainAllRecommendEffectAdapter adapter;
    
    /**
     * The picture last loaded, from the intent extra or the picker result; item taps and category
     * events reuse it.
     */
    private Uri pictureUri;
    
    private final PermissionRequester permissionRequester = new PermissionRequester(
            new PermissionInfo[]{PermissionInfo.WRITE_EXTERNAL_STORAGE}
    );
    
    /**
     * Set when the requester sends the user to the app settings screen.
     */
    private boolean settingsRequested;
    
    /**
     * The "extra_picture" key must match the one loadPictureFromIntent reads back.
     */
    public static void start2(Activity activity, Uri picture) {
        Intent intent = new Intent(activity, AllRecommendEffectActivity.class);
        intent.putExtra("extra_picture", picture);
        activity.startActivity(intent);
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        return super.getDefaultSystemUIOptions() ^ 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_all_category_effect);
        loadingView = findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_all_art);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        
        TextView title = (TextView) findViewById(R.id.title_template);
        title.setText(R.string.main_effects_title);
        
        backButton = (ImageView) findViewById(R.id.back);
        
        // 防止穿透点击
        loadingView.setOnClickListener(AllRecommendEffectActivity::onLoadingClick);
        backButton.setOnClickListener(this::onBackClick);
        
        replaceButton = (TextView) findViewById(R.id.replace_effect_photo);
        replaceButton.setOnClickListener(this::onReplaceClick);
        
        adapter = new MainAllRecommendEffectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> onItemClick(quickAdapter, view, position));
        
        recyclerView.addItemDecoration(new SpacingItemDecoration(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SpacingItemDecoration.GridDisplayType.V_GRID, 2));
        
        // Loads at once only when startRequest returns true; otherwise onAllGranted loads later,
        // and denial finishes via the callback. Request code 1013 is shared with onResume.
        if (permissionRequester.startRequest(this, 1013, (requestCode, deniedList) -> onPermissionDeniedFinish(requestCode, deniedList))) {
            loadPictureFromIntent();
        }
        
        // A 76dp full-width footer is appended after the list items.
        adapter.addFooterView(createFooterView());
    
        // Registered after the views exist, since events reach loadPicture, which touches
        // loadingView; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }
    
    private View createFooterView() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated with a null root, so the layout params are set explicitly on the next line.
        View footer = inflater.inflate(R.layout.footer_all_recommend_effect_list, null);
        footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(76)));
        return footer;
    }
    
    private static void onLoadingClick(View view) {
    
    }
    
    private void onBackClick(View view) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        onBackPressed();
        FeatureEventTracker.trackMoreEffectClick("close");
    }
    
    private void onReplaceClick(View view) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        pickImage();
        FeatureEventTracker.trackMoreEffectClick("replace_picture");
    }
    
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        EffectAllUIInfo info = ((MainAllRecommendEffectAdapter) quickAdapter).getItem(position);
        if (info == null) {
            return;
        }
        // Passes the current pictureUri with the item's category and pack ids converted to
        // strings.
        FeatureEditorLauncher.openForEffect(
                this,
                pictureUri,
                "",
                false,
                "Effect",
                String.valueOf(info.categoryId),
                false,
                String.valueOf(info.packId),
                "home",
                false,
                "",
                "",
                ""
        );
        // Tracks the item's own id rather than its pack or category id.
        FeatureEventTracker.trackMoreEffectClick(String.valueOf(info.id));
    }
    
    private void pickImage() {
        Intent intent = EditorImagePickerActivity.createIntent(this, null, null, true, null);
        // Request code 1012 is the one onActivityResult matches to take the chosen picture.
        startActivityForResult(intent, 1012);
    }
    
    private void onPermissionDeniedFinish(int requestCode, List<PermissionInfo> deniedList) {
        finish();
    }
    
    private void onResumeDeniedFinish(int requestCode, List<PermissionInfo> deniedList) {
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current picture and list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            pictureUri = data.getData();
            loadPicture(pictureUri);
        }
    }
    
    private void loadPictureFromIntent() {
        Intent intent = getIntent();
        // Without the extra nothing is loaded and the list stays empty. This runs from onCreate,
        // after a permission grant and on a category event with no picture yet, so the same picture can be decoded
        // more than once.
        if (intent.hasExtra("extra_picture")) {
            pictureUri = intent.getParcelableExtra("extra_picture");
            loadPicture(pictureUri);
        }
    }
    
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
    
    private void loadPicture(final Uri picture) {
        // Made visible on the calling thread before the worker starts; showEffects or hideLoading
        // hides it again.
        loadingView.setVisibility(View.VISIBLE);
        // Each call starts its own thread, so overlapping loads each post results and the last to
        // finish sets the adapter.
        Thread thread = new Thread(() -> decodePicture(picture));
        thread.start();
    }
    
    private void decodePicture(Uri picture) {
        Bitmap bitmap = null;
        int screenWidth = ScreenUtils.getScreenWidth();
        int complement = SizeUtils.dp2px(45);
        // Removes 45dp (15dp left, centre and right spacing) and halves the rest: 1080px at
        // density 3 gives (1080-135)/2 = 472.5, cast to 472.
        int decodeWidth = (int) ((screenWidth * 1f - complement) / 2);
        try {
            // submit().get() blocks, which is why this runs on the worker thread rather than the
            // UI thread.
            bitmap = (Bitmap) ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .override(decodeWidth, decodeWidth))
                .load(picture)
                .submit()
                .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // When Glide fails or is interrupted, a second decode at the same size is attempted.
            bitmap = BitmapDecodeUtils.decode(this, picture, decodeWidth, decodeWidth);
        }
    
        // With no bitmap only the loading view is hidden; the list keeps its previous contents.
        if (bitmap == null) {
            // TODO 失败逻辑
            runOnUiThread(AllRecommendEffectActivity.this::hideLoading);
            return;
        }
        
        // When isTransportBitmap reports true, the bitmap is replaced by the result of
        // convertToWhiteBackground before use.
        if (BitmapDecodeUtils.isTransportBitmap(this, picture)) {
            bitmap = BitmapDecodeUtils.convertToWhiteBackground(bitmap);
        }
        
        List<EffectAllUIInfo> effects = FxEffectDataManager.getInstance(getApplicationContext()).getCategoryCoverEffects();
        // An empty cover list triggers a pack load; otherwise the cached covers are shown at once.
        if (effects.isEmpty()) {
            processWithPlugin(picture, bitmap);
        } else {
            prepareEffects(picture, bitmap);
        }
    }
    
    private void processWithPlugin(final Uri picture, Bitmap bitmap) {
        // Category ids are reloaded synchronously on this worker thread when none are known,
        // before any packs are requested.
        if (EffectCategoryLoader.getInstance().getCategoryIdsMap().size() == 0) {
            EffectCategoryLoader.getInstance().reloadSync();
        }
        PluginService service = (PluginService) ServiceLocator
                .getInstance()
                .getService(PluginService.class);
        
        final FxEffectPackLoader loader = new FxEffectPackLoader(this, service);
    
        loader.setCallback(new FxEffectPackLoader.LoadCallback() {
            @Override
            public void onLoadStart() {
            
            }
    
            @Override
            public void onPacksLoaded(EffectDataWrapper packData, boolean listEnd) {
                FxEffectDataManager dataManager = FxEffectDataManager.getInstance(AllRecommendEffectActivity.this);
                dataManager.applyData(packData, listEnd);
                // This uses the decoded picture argument, matching the bitmap. It runs
                // for every loaded pack, so the list may be partial until listEnd, and each call
                // replaces the adapter data.
                prepareEffects(picture, bitmap);
            }
        });
        
        loader.requestLoad(false);
    }
    
    private void prepareEffects(Uri picture, Bitmap bitmap) {
        // Re-reads the covers at call time, so each pack callback shows everything applied so far.
        List<EffectAllUIInfo> effects = FxEffectDataManager.getInstance(getApplicationContext()).getCategoryCoverEffects();
        // Adapter and view updates are posted to the UI thread because this runs on the worker or
        // loader thread.
        runOnUiThread(() -> showEffects(bitmap, picture, effects));
    }
    
    private void showEffects(Bitmap bitmap, Uri picture, List<EffectAllUIInfo> effects) {
        // Bitmap and Uri are set before setNewData so the rebound rows draw the new picture.
        adapter.setBitmap(bitmap);
        adapter.setUri(picture);
        adapter.setNewData(effects);
        
        // The replace button appears only after the first successful load.
        replaceButton.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionRequester.PermissionResultListener() {
            @Override
            public void onAllGranted(int requestCode) {
                // A grant after the prompt performs the load that onCreate skipped.
                loadPictureFromIntent();
            }
            
            @Override
            public void onGoToAppSetting(int requestCode) {
                settingsRequested = true;
            }
            
            @Override
            public void onPermissionDenied(int requestCode, List<PermissionInfo> deniedList) {
                finish();
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate and the return from
        // app settings; denial here also finishes.
        permissionRequester.startRequest(this, 1013, (requestCode, deniedList) -> onResumeDeniedFinish(requestCode, deniedList));
    }
    
    /**
     * Delivered through the registration in onCreate; each event starts a fresh decode thread.
     */
    @Subscriber
    public void onEffectCategoryUpdate(EffectCategoryEvent event) {
        // Reloads the current picture, or the intent extra when none is set yet.
        if (pictureUri != null) {
            loadPicture(pictureUri);
        } else {
            loadPictureFromIntent();
        }
    }
    
}
