package com.caldebex.fotorsdk.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.jump.PictureToolsJumper;
import com.caldebex.fotorsdk.FotorSDKInitiator;
import com.caldebex.fotorsdk.collage.imagepicker.CollageImagePickerActivity;
import com.caldebex.fotorsdk.collage.widget.CollageCanvasContainer;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.store.db.StorePurchasedPackTable;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.FotorStoreActivity2;
import com.caldebex.fotorsdk.store.v2.adapter.Store2ListAdapter;
import com.caldebex.fotorsdk.store.v2.manage.LocalPackageDeleteAct;
import com.caldebex.fotorsdk.store.v2.manage.LocalPackageManageAct;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.photoeffectstudio.StandInServerRule;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The resource store on the stand-in server and the collage that uses its template packs: the
 * store lists the server's packs, downloads and installs one, sends a free user's pro pack to the
 * pro page; installed packs come back at the next start and can be deleted; a template installed
 * from the store lays two picked pictures side by side and the collage is saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    private static final long TWO = 9106, DOTS = 9101;

    @Rule
    public StandInServerRule api = new StandInServerRule();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    @Before
    public void startProcess() {
        // each test is a new run of the app: the services and the pack table are made afresh
        // (the JVM keeps the singletons of the test before)
        ReflectionHelpers.setStaticField(ServiceLocator.class, "instance", null);
        ReflectionHelpers.setStaticField(StorePurchasedPackTable.class, "instance", null);
        ReflectionHelpers.setField(Store2Manager.getInstance(), "pluginService", null);
        ReflectionHelpers.setField(com.caldebex.fotorsdk.store.v2.StoreManager.getInstance(), "pluginService", null);
        // what the device runs when the app's process starts
        Robolectric.setupContentProvider(EditorContentProvider.class, "com.caldebex.photoeffectstudio.EditorContentProvider");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    @Test
    public void storeListsTheServersPacksAndInstallsOne() throws Exception {
        FotorStoreActivity2 store = openStore("10");

        // the collage tab lists the server's collage packs
        Store2ListAdapter collages = list(store, "10");
        assertEquals(Arrays.asList("Two", "Plain"), names(collages));

        install(store, "10", "Two");
        File folder = new File(FotorCommonDirUtils.getDownloadEffectPath(), String.valueOf(TWO));
        assertTrue(new File(folder, "two.json").isFile());
        assertEquals(TWO, PurchasedPack.getAllPurchasePack(store).get(0).getPackID());
        assertNotNull(plugins().getFeaturePack(PluginType.COLLAGE_TMP_CLASSIC, TWO));
        // installed and current: the detail offers to use it
        assertEquals(store.getString(R.string.store_apply), detailButton(store).getText().toString());

        // a pro pack, for a free user: its detail leads to the pro page
        store.onBackPressed();
        select(store, "3", "Gold");
        TextView pro = detailButton(store);
        assertEquals(store.getString(R.string.store2_detail_pro_free), pro.getText().toString());
        pro.performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Subscribe"));
    }

    @Test
    public void packsInstalledEarlierAreThereAtTheNextStart() throws Exception {
        FotorStoreActivity2 store = openStore("3");
        install(store, "3", "Dots");

        // the next start of the app's process: its services are made afresh
        ReflectionHelpers.setStaticField(ServiceLocator.class, "instance", null);
        FotorSDKInitiator.init(RuntimeEnvironment.getApplication()); // as App.onCreate does

        FeatureInternalPack dots = plugins().getFeaturePack(PluginType.STICKER, DOTS);
        assertNotNull(dots);
        assertEquals("Dots", dots.getPackName());
    }

    @Test
    public void localPacksListsAndDeletesAnInstalledPack() throws Exception {
        FotorStoreActivity2 store = openStore("3");
        install(store, "3", "Dots");
        store.onBackPressed();

        shadowOf(store).clickMenuItem(R.id.fotor_store_manage);
        LocalPackageManageAct manage = open(LocalPackageManageAct.class, shadowOf(store).getNextStartedActivity());
        RecyclerView types = manage.findViewById(R.id.local_package_manage_rv);
        idle(() -> types.getChildCount() > 0);
        clickRow(types, 0);
        LocalPackageDeleteAct delete = open(LocalPackageDeleteAct.class, shadowOf(manage).getNextStartedActivity());
        RecyclerView packs = delete.findViewById(R.id.delete_package_rv);
        idle(() -> packs.getChildCount() > 0);
        assertEquals(1, packs.getAdapter().getItemCount());

        delete.findViewById(R.id.delete_package_select_all).performClick();
        delete.findViewById(R.id.delete_package_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(() -> false);

        assertEquals(0, packs.getAdapter().getItemCount() - emptyRows(packs));
        assertEquals(null, plugins().getFeaturePack(PluginType.STICKER, DOTS));
        assertFalse(new File(FotorCommonDirUtils.getDownloadEffectPath(), String.valueOf(DOTS)).exists());
        assertEquals(0, types.getAdapter().getItemCount() - emptyRows(types));
    }

    @Test
    public void laysTwoPicturesOutSideBySideAndSavesTheCollage() throws Exception {
        TestMediaStore.install();
        List<Picture> gallery = Arrays.asList(
                TestMediaStore.addPicture(300, 200, Color.RED), TestMediaStore.addPicture(200, 300, Color.BLUE));

        // a background and a two-picture template from the store
        FotorStoreActivity2 store = openStore("10");
        install(store, "10", "Plain");
        store.onBackPressed();
        install(store, "10", "Two");

        FotorCollageActivity collage = collage().get();

        View root = collage.getWindow().getDecorView();
        idle(() -> find(root, GridView.class) != null && find(root, GridView.class).getCount() > 0);
        GridView templates = find(root, GridView.class);
        templates.performItemClick(templates.getChildAt(0), 0, 0);
        CollageCanvasContainer canvas = find(root, CollageCanvasContainer.class);
        idle(() -> canvas.getSlotView(1) != null && canvas.getSlotView(0).getWidth() > 0);

        tap(canvas.getSlotView(0));
        ShadowActivity.IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
        CollageImagePickerActivity picker = open(CollageImagePickerActivity.class, pick.intent);
        Fragment grid = picker.getSupportFragmentManager().findFragmentByTag("fotor_imagepicker_main_fragment");
        for (Picture picture : gallery) {
            picker.onItemSelected((ImagePickerBaseFragment) grid, gallery, picture);
        }
        picker.findViewById(R.id.fotor_collage_image_picker_main_bottom_apply).performClick();
        shadowOf(collage).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(() -> canvas.getSlotView(1).hasSourceBitmap());

        Rect left = canvas.getSlotView(0).getOrgRegion().getBounds();
        Rect right = canvas.getSlotView(1).getOrgRegion().getBounds();
        assertEquals(gallery.get(0), canvas.getSlotView(0).getImageInfo().getPicture());
        assertEquals(gallery.get(1), canvas.getSlotView(1).getImageInfo().getPicture());
        assertTrue(left.right <= right.left);
        assertEquals(left.width(), right.width(), 2);
        assertEquals(left.height(), right.height());

        collage.findViewById(R.id.fotor_collage_save_button).performClick();
        Intent share = null;
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(collage).getNextStartedActivity();
            share = next != null && ShareActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        ShareParams params = share.getParcelableExtra("extra_params");
        Bitmap saved = TestMediaStore.read(params.getImageUri());
        // the 1:1 template: a square, red on the left and blue on the right
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(Color.RED & 0xF0F0F0, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2) & 0xF0F0F0);
        assertEquals(Color.BLUE & 0xF0F0F0, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2) & 0xF0F0F0);
    }

    // ---- the way through the app's screens ----

    private ActivityController<FotorCollageActivity> collage() {
        Intent jump = new PictureToolsJumper("fotor://pictureTools?type=collage", JumpType.PICTURETOOLS)
                .generateIntent(RuntimeEnvironment.getApplication());
        return start(FotorCollageActivity.class, jump);
    }

    /**
     * The store as the tools' store buttons open it (StoreLauncher: StoreNavigator.openStore on the
     * tab of their kind of pack).
     */
    private FotorStoreActivity2 openStore(String page) {
        Activity tool = open(Activity.class, new Intent());
        StoreNavigator.openStore(tool, page, false);
        Intent intent = shadowOf(tool).getNextStartedActivity();
        assertEquals(FotorStoreActivity2.class.getName(), intent.getComponent().getClassName());
        return open(FotorStoreActivity2.class, intent);
    }

    private static Fragment page(FotorStoreActivity2 store, String type) {
        Fragment tabs = store.getSupportFragmentManager().findFragmentByTag("store2");
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            com.caldebex.fotorsdk.store.v2.bean.StoreResourceType pageType =
                    page.getArguments() == null ? null : page.getArguments().getParcelable("KEY_TYPE");
            if (pageType != null && type.equals(pageType.type)) {
                return page;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The tab's pack list, once the server's packs are in it (the tab is shown first). */
    private static Store2ListAdapter list(FotorStoreActivity2 store, String type) throws Exception {
        idle(() -> store.getSupportFragmentManager().findFragmentByTag("store2") != null
                && store.getSupportFragmentManager().findFragmentByTag("store2").getView() != null);
        androidx.viewpager.widget.ViewPager pager = store.findViewById(R.id.fotor_store2_vp);
        idle(() -> pager.getAdapter() != null);
        Fragment tabs = store.getSupportFragmentManager().findFragmentByTag("store2");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (type.equals(((com.caldebex.fotorsdk.store.v2.adapter.StorePageAdapter) pager.getAdapter()).getPageType(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        RecyclerView rows = page(store, type).getView().findViewById(R.id.fotor_store2_list_list);
        idle(() -> !((Store2ListAdapter) rows.getAdapter()).getData().isEmpty());
        return (Store2ListAdapter) rows.getAdapter();
    }

    private static List<String> names(Store2ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (com.caldebex.fotorsdk.store.v2.bean.Store2ListBean bean : adapter.getData()) {
            names.add(bean.name);
        }
        return names;
    }

    /** Taps the pack's row: its detail page opens. */
    private static void select(FotorStoreActivity2 store, String type, String name) throws Exception {
        Store2ListAdapter adapter = list(store, type);
        RecyclerView rows = adapter.getRecyclerView();
        int position = adapter.getHeaderLayoutCount() + names(adapter).indexOf(name);
        idle(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(() -> store.getSupportFragmentManager().findFragmentByTag("store2_detail") != null
                && store.getSupportFragmentManager().findFragmentByTag("store2_detail").getView() != null);
    }

    /** The detail page's main button (download, apply, or the pro page's). */
    private static TextView detailButton(FotorStoreActivity2 store) {
        View detail = store.getSupportFragmentManager().findFragmentByTag("store2_detail").getView();
        return detail.findViewById(R.id.store2_detail_button_2);
    }

    /** Opens the pack's detail and taps its download button; waits until it is installed. */
    private static void install(FotorStoreActivity2 store, String type, String name) throws Exception {
        select(store, type, name);
        detailButton(store).performClick();
        idle(() -> store.getString(R.string.store_apply).contentEquals(detailButton(store).getText()));
    }

    private static PluginService plugins() {
        return ServiceLocator.getInstance().getService(PluginService.class);
    }

    private static void clickRow(RecyclerView rows, int position) throws Exception {
        idle(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int emptyRows(RecyclerView rows) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getEmptyViewCount();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
