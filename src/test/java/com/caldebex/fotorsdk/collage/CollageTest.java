/*
 * Runs four store and collage flows against the server from the api rule, each starting from the
 * fresh run that startProcess sets up. The store flows open FotorStoreActivity2 through openStore
 * and use the StoreScreens helpers to list, select and install packs. They check the results on
 * disk, in PurchasedPack, and in the PluginService taken from ServiceLocator. The collage flow
 * opens FotorCollageActivity through PictureToolsJumper, once for two pictures and once for three,
 * and feeds the picker's result back in. It then checks the preview and the saved file's pixels
 * and waits for ShareActivity. Screens go through start or open so that closeScreens can end the
 * ones still alive.
 */
package com.caldebex.fotorsdk.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.caldebex.fotorsdk.store.v2.StoreScreens.detailButton;
import static com.caldebex.fotorsdk.store.v2.StoreScreens.install;
import static com.caldebex.fotorsdk.store.v2.StoreScreens.list;
import static com.caldebex.fotorsdk.store.v2.StoreScreens.names;
import static com.caldebex.fotorsdk.store.v2.StoreScreens.select;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.jump.PictureToolsJumper;
import com.caldebex.fotorsdk.FotorSDKInitiator;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.imagepicker.CollageImagePickerActivity;
import com.caldebex.fotorsdk.collage.widget.CollageCanvasContainer;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.v2.FotorStoreActivity2;
import com.caldebex.fotorsdk.store.v2.StoreScreens;
import com.caldebex.fotorsdk.store.v2.adapter.Store2ListAdapter;
import com.caldebex.fotorsdk.store.v2.manage.LocalPackageDeleteAct;
import com.caldebex.fotorsdk.store.v2.manage.LocalPackageManageAct;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.caldebex.photoeffectstudio.UserTap;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The resource store on the stand-in server and the collage: the store lists the server's packs,
 * downloads and installs one, sends a free user's pro pack to the pro page; installed packs come
 * back at the next start, and Manage lists and deletes an installed collage pack; a new user, with
 * no pack installed, lays out two and then three pictures on the app's own templates, saves each
 * collage and the share page opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CollageTest {
    /**
     * These pack ids are compared with getPackID and used as folder names under the download path;
     * CLASSIC is the app's own template pack, which must survive deletion.
     */
    private static final long TWO = 9106, DOTS = 9101, CLASSIC = 9202;

    @Rule
    public StandInServerRule api = new StandInServerRule();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * start returns the controller, for a test that must end its screen itself; open returns just
     * the activity. Both record the controller in screens.
     */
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
        // each test is a new run of the app
        StoreScreens.newRun();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // The collage test destroys its own screens, so screens already destroyed are skipped
            // instead of being driven through the lifecycle again.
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
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(store, "store-list");
        // Header rows come before the packs, so the position getHeaderLayoutCount holds the first
        // pack.
        UserTap.assertShown(row(collages.getRecyclerView(), collages.getHeaderLayoutCount()).findViewById(R.id.item_store2_res_title)); // "Two"
        assertEquals(Arrays.asList("Two", "Plain"), names(collages));

        install(store, "10", "Two");
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(store, "store-detail");
        // The install must leave the pack's files in a folder named by its id under the download
        // path, with two.json inside it.
        File folder = new File(FotorCommonDirUtils.getDownloadEffectPath(), String.valueOf(TWO));
        assertTrue(new File(folder, "two.json").isFile());
        // Taking get(0) relies on this being the only purchase in the fresh run.
        assertEquals(TWO, PurchasedPack.getAllPurchasePack(store).get(0).getPackID());
        assertNotNull(plugins().getFeaturePack(PluginType.COLLAGE_TMP_CLASSIC, TWO));
        // installed and current: the detail offers to use it
        assertEquals(store.getString(R.string.store_apply), detailButton(store).getText().toString());

        // a pro pack, for a free user: its detail leads to the pro page
        store.onBackPressed();
        // Back first returns from the detail to the list, and only then is the pack on page 3
        // selected.
        select(store, "3", "Gold");
        TextView pro = detailButton(store);
        assertEquals(store.getString(R.string.store2_detail_pro_free), pro.getText().toString());
        UserTap.tap(pro);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertNotNull(next);
        // Only the class name is checked, for containing Subscribe; the same name doubles as the
        // assertion's message.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Subscribe"));
    }

    @Test
    public void packsInstalledEarlierAreThereAtTheNextStart() throws Exception {
        FotorStoreActivity2 store = openStore("3");
        install(store, "3", "Dots");

        // the next start of the app's process: its services are made afresh
        ReflectionHelpers.setStaticField(ServiceLocator.class, "instance", null);
        FotorSDKInitiator.init(RuntimeEnvironment.getApplication()); // as App.onCreate does

        // The pack is looked up as STICKER, the type of the pack installed from page 3 above.
        FeatureInternalPack dots = plugins().getFeaturePack(PluginType.STICKER, DOTS);
        assertNotNull(dots);
        assertEquals("Dots", dots.getPackName());
    }

    @Test
    public void manageListsAndDeletesAnInstalledCollagePack() throws Exception {
        FotorStoreActivity2 store = openStore("10");
        install(store, "10", "Two");
        store.onBackPressed();

        UserTap.tap(store.findViewById(R.id.fotor_store_manage));
        LocalPackageManageAct manage = open(LocalPackageManageAct.class, shadowOf(store).getNextStartedActivity());
        RecyclerView types = manage.findViewById(R.id.local_package_manage_rv);
        idle(() -> types.getChildCount() > 0);
        // one kind: the collages, classic and poster templates together
        assertEquals(1, types.getAdapter().getItemCount() - emptyRows(types));
        UserTap.tap(row(types, 0));
        LocalPackageDeleteAct delete = open(LocalPackageDeleteAct.class, shadowOf(manage).getNextStartedActivity());
        RecyclerView packs = delete.findViewById(R.id.delete_package_rv);
        idle(() -> packs.getChildCount() > 0);
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(manage, "store-manage");
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(delete, "store-manage-delete");
        // This is the adapter's own data list, read before deletion; the size check of 0 below
        // relies on the deletion emptying this same list.
        List<?> listed = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) packs.getAdapter()).getData();
        // the pack from the store; the app's own templates are not offered for removal
        assertEquals(1, listed.size());
        assertEquals(TWO, ((FeatureInternalPack) listed.get(0)).getPackID());
        UserTap.tap(row(packs, 0));
        UserTap.tap(delete.findViewById(R.id.delete_package_delete));
        // Confirms by tapping the positive button of the most recently shown dialog.
        UserTap.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // A fixed wait: no condition is checked, so all 30 rounds run, about 3 s of sleep plus 3 s
        // of looper time.
        idle(() -> false);

        assertEquals(0, listed.size());
        assertEquals(null, plugins().getFeaturePack(PluginType.COLLAGE_TMP_CLASSIC, TWO));
        assertFalse(new File(FotorCommonDirUtils.getDownloadEffectPath(), String.valueOf(TWO)).exists());
        // the app's own templates stay
        assertNotNull(plugins().getFeaturePack(PluginType.COLLAGE_TMP_CLASSIC, CLASSIC));
        // The manage screen is still alive, so its kinds list must now show no real rows, since
        // the only store pack is gone.
        assertEquals(0, types.getAdapter().getItemCount() - emptyRows(types));
    }

    @Test
    public void aNewUserLaysOutTwoAndThreePicturesAndSavesEachCollage() throws Exception {
        TestMediaStore.install();
        // The colours are in the same order as the gallery pictures, and slot i is expected to
        // show colors[i].
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
        // larger than their slots on the screen: the saved file is drawn at its own scale
        List<Picture> gallery = Arrays.asList(TestMediaStore.addPicture(300, 600, colors[0]),
                TestMediaStore.addPicture(500, 500, colors[1]), TestMediaStore.addPicture(640, 360, colors[2]));
        // nothing installed from the store: the collage opens on the app's own packs
        assertTrue(PurchasedPack.getAllPurchasePack(RuntimeEnvironment.getApplication()).isEmpty());

        for (int count = 2; count <= 3; count++) {
            ActivityController<FotorCollageActivity> screen = collage();
            FotorCollageActivity collage = screen.get();
            View root = collage.getWindow().getDecorView();
            // find runs twice in each check: the grid must exist and hold templates before it is
            // searched.
            idle(() -> find(root, GridView.class) != null && find(root, GridView.class).getCount() > 0);
            GridView templates = find(root, GridView.class);
            int holes = count;
            int position = 0;
            // Takes the first template with as many holes as pictures, so the first two-hole
            // template in round 2 and the first three-hole one in round 3.
            while (((TemplateInfo2) templates.getItemAtPosition(position)).getTemplate().getNumberOfHole() != holes) {
                position++;
            }
            // A GridView has children only for its visible positions, so the child index is the
            // adapter position minus the first visible position.
            UserTap.touch(templates.getChildAt(position - templates.getFirstVisiblePosition()));
            CollageCanvasContainer canvas = find(root, CollageCanvasContainer.class);
            // Waits until the last slot exists and the first slot is laid out with a width, so
            // that the touch lands on a sized view.
            idle(() -> canvas.getSlotView(holes - 1) != null && canvas.getSlotView(0).getWidth() > 0);

            UserTap.touch(canvas.getSlotView(0));
            // Touching the slot starts the picker for a result; the picker is opened from that
            // intent.
            ShadowActivity.IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
            CollageImagePickerActivity picker = open(CollageImagePickerActivity.class, pick.intent);
            TestMediaStore.pick(picker, R.id.fotor_collage_image_picker_main_bottom_apply,
                    gallery.subList(0, count).toArray(new Picture[0]));
            // The picker's result code and intent are delivered back to the collage screen under
            // the intent it was started with.
            shadowOf(collage).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle(() -> canvas.getSlotView(holes - 1).hasSourceBitmap());
            // the preview shows what will be saved: each picture covers its slot, up to its top
            Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.draw(new Canvas(shown));
            int[] origin = new int[2];
            canvas.getLocationInWindow(origin);
            for (int i = 0; i < count; i++) {
                View slot = canvas.getSlotView(i);
                int[] at = new int[2];
                slot.getLocationInWindow(at);
                // These are the slot's centre across and one tenth down, in canvas coordinates:
                // window position minus the canvas origin. For example, a slot 400x500 at window
                // (100, 300) inside a canvas at (0, 200) gives x 300 and y 150.
                int x = at[0] - origin[0] + slot.getWidth() / 2;
                int y = at[1] - origin[1] + slot.getHeight() / 10;
                assertEquals(colors[i] & 0xF0F0F0, shown.getPixel(x, y) & 0xF0F0F0);
            }

            // a border (the slider's middle) in a background colour from the app's own pack, the third swatch
            UserTap.tap(root.findViewWithTag(NormalFooter.OperationType.MARGIN));
            // Touching the slider at its centre sets the border width.
            UserTap.touch(collage.findViewById(R.id.sbValue));
            UserTap.tap(root.findViewWithTag(NormalFooter.OperationType.BACKGROUND));
            RecyclerView swatches = collage.findViewById(R.id.fotor_collage_bg_res_list);
            // Position 2 is the third swatch.
            UserTap.tap(row(swatches, 2));
            com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(collage, "collage-" + count);

            UserTap.tap(collage.findViewById(R.id.fotor_collage_save_button));
            Intent share = null;
            // Other screens started along the way are skipped; only an intent for ShareActivity
            // ends the loop, which runs at most 100 rounds. If none comes, open receives null.
            for (int i = 0; i < 100 && share == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(collage).getNextStartedActivity();
                share = next != null && ShareActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            ShareActivity sharePage = open(ShareActivity.class, share);
            // A fixed 30-round wait before the share page's views are checked.
            idle(() -> false);
            UserTap.assertShown(sharePage.findViewById(R.id.lottie));
            UserTap.assertShown(sharePage.findViewById(R.id.fotor_share_platform_title)); // "Share to"

            ShareParams params = share.getParcelableExtra("extra_params");
            Bitmap saved = TestMediaStore.read(params.getImageUri());
            // the 1:1 grid of the app's pack: a square, the pictures side by side in their order, each
            // filling its slot to near its corners, in a border of the picked colour
            int size = saved.getWidth();
            assertEquals(size, saved.getHeight());
            for (int i = 0; i < count; i++) {
                // Samples slot i at one fifth and four fifths of its width, size/count, and at one
                // twelfth and eleven twelfths of the height. For size 1200 and count 2, slot 0 is
                // sampled at x 120 and 480, slot 1 at x 720 and 1080, and both at y 100 and 1100.
                for (int x : new int[] {size * (5 * i + 1) / (5 * count), size * (5 * i + 4) / (5 * count)}) {
                    for (int y : new int[] {size / 12, size * 11 / 12}) {
                        assertEquals(colors[i] & 0xF0F0F0, saved.getPixel(x, y) & 0xF0F0F0);
                    }
                }
            }
            // The left edge at mid-height, x = size/100, must show the border colour, compared
            // with the same mask.
            assertEquals(0xF2C94C & 0xF0F0F0, saved.getPixel(size / 100, size / 2) & 0xF0F0F0);
            // the user leaves for Home and comes back for the next one
            screen.pause().stop().destroy();
        }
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
        // A bare Activity serves as the launching tool, and its shadow records the start intent
        // that openStore produces.
        Activity tool = open(Activity.class, new Intent());
        StoreNavigator.openStore(tool, page, false);
        Intent intent = shadowOf(tool).getNextStartedActivity();
        assertEquals(FotorStoreActivity2.class.getName(), intent.getComponent().getClassName());
        return open(FotorStoreActivity2.class, intent);
    }

    private static PluginService plugins() {
        return ServiceLocator.getInstance().getService(PluginService.class);
    }

    private static View row(RecyclerView rows, int position) throws Exception {
        // Waits for the row to be bound; if it never is, the next line throws.
        idle(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int emptyRows(RecyclerView rows) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getEmptyViewCount();
    }

    /**
     * Searches depth-first in child order, checking the root view itself first; returns the first
     * view of the type, or null if none matches.
     */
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
        // Checks done before each round, with at most 30 rounds of a 100 ms sleep plus 100 ms of
        // main-looper time, about 3 s each. On timeout it returns quietly, leaving the failure to
        // the caller.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
