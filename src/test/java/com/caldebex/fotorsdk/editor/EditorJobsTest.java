package com.caldebex.fotorsdk.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.encryption.ShadowPassedNativeEncryption;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotorsdk.editor.adapter.ExpandBorderAdapter;
import com.caldebex.fotorsdk.editor.album.BeauTyImagePickerAct;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.feature.AbstractFeature;
import com.caldebex.fotorsdk.editor.feature.CropFeature;
import com.caldebex.fotorsdk.editor.feature.RecipeFeature;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicInfoAdapter;
import com.caldebex.fotorsdk.editor.feature.newfilter.FilterResourcesAdapter;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter;
import com.caldebex.fotorsdk.editor.feature.recipe.CreateNewRecipeActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.ImportCodeActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeParams;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeStorage;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.editor.widget.ShadowAcceptedKeyFeaturesContainer;
import com.caldebex.fotorsdk.editor.widget.entity.FeatureInfo;
import com.caldebex.fotorsdk.expand.BasePackageAdapter;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.entity.FilterInfo;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectBaseParams;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.store.v2.FotorStoreActivity2;
import com.caldebex.fotorsdk.store.v2.StoreScreens;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * The photo editor's jobs, each from where the user starts it. The editor's two checks stay in
 * force in the app: the tests begin behind them with test-only shadows, one standing for an
 * accepted SDK key and one for a passed integrity check. The device reports free space.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = {ShadowAcceptedKeyFeaturesContainer.class, ShadowPassedNativeEncryption.class},
        instrumentedPackages = {"com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer", "com.caldebex.encryption"})
public class EditorJobsTest {
    /** The server's packs (stubs/server/data.json's store section) and their colours. */
    private static final long TILES = 9105;
    private static final int DOTS = 0xFFFF3366, TILES_COLOR = 0xFF3366CC;
    /** The text colour tab's yellow (fotor_feature_text_colors). */
    private static final int TEXT_YELLOW = 0xFFFDD835, TEXT_BLUE = 0xFF1E88E5;
    private Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.setNewUser(app, false);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        TestMediaStore.install();
        StoreScreens.newRun();
    }

    @After
    public void closeScreens() {
        Collections.reverse(started);
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void homeEditEntryAndToolsLinkOpenThePickedPhotoInTheEditor() throws Exception {
        Picture photo = TestMediaStore.addPicture(400, 300, Color.RED);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));

        // the tools grid's link: the picker's pick goes to the home screen, which opens the editor on crop
        assertTrue(JumpHelper.jump(main, "fotor://pictureTools?type=editor&subType=Crop"));
        Intent linkPick = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorImagePickerActivity.class.getName(), linkPick.getComponent().getClassName());
        choose(start(EditorImagePickerActivity.class, linkPick), photo);
        Intent cropEditor = shadowOf(main).getNextStartedActivity();
        assertEquals("Crop", cropEditor.getStringExtra("subType"));
        FotorEditorActivity linked = openEditor(cropEditor);
        idle(() -> linked.getEditorPresenter().getCurrentFeature() instanceof CropFeature);
        close(linked);

        // Home's edit entry
        UserTap.tap(main.findViewById(R.id.viewHomeEditor));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EditorImagePickerActivity.class.getName(), pick.getComponent().getClassName());

        EditorImagePickerActivity picker = start(EditorImagePickerActivity.class, pick);
        choose(picker, photo);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        FotorEditorActivity editor = openEditor(shadowOf(main).getNextStartedActivity());

        Bitmap shown = shownPicture(editor);
        assertEquals(400, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(200, 150));
        RecyclerView menu = editor.getEditorPresenter().getFeaturesContainer().getRecyclerView();
        assertTrue("the feature menu lists the tools", menu.getAdapter().getItemCount() > 10);
        screenshot(editor, "editor-open");
    }

    @Test
    public void basicEditsChangeThePictureAndUndoRedoStepThroughThem() throws Exception {
        // a 400 x 300 photo, red on the left, blue on the right
        Bitmap halves = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Canvas right = new Canvas(halves);
        right.clipRect(200, 0, 400, 300);
        right.drawColor(Color.BLUE);
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(halves));

        // rotate right: 300 x 400, the red half on top
        AbstractFeature rotate = openFeature(editor, FotorFeaturesFactory.FeatureType.ROTATE);
        UserTap.tap(rotate.getOperationPanel().findViewById(R.id.fotor_rotate_right));
        apply(editor);
        Bitmap rotated = shownPicture(editor);
        assertSize(rotated, 300, 400);
        assertEquals(Color.RED, rotated.getPixel(150, 50));
        assertEquals(Color.BLUE, rotated.getPixel(150, 350));

        // flip vertically: blue on top
        rotate = openFeature(editor, FotorFeaturesFactory.FeatureType.ROTATE);
        UserTap.tap(rotate.getOperationPanel().findViewById(R.id.fotor_flip_v));
        apply(editor);
        Bitmap flipped = shownPicture(editor);
        assertSize(flipped, 300, 400);
        assertEquals(Color.BLUE, flipped.getPixel(150, 50));
        assertEquals(Color.RED, flipped.getPixel(150, 350));

        // resize to a square: 300 x 300
        AbstractFeature resize = openFeature(editor, FotorFeaturesFactory.FeatureType.RESIZE);
        tapRatio(resize.getOperationPanel().findViewById(R.id.llResize), CommonRatioInfo.Ratio.crop_instagram_square);
        apply(editor);
        assertSize(shownPicture(editor), 300, 300);

        // crop to 4:3: 300 x 225
        CropFeature crop = (CropFeature) openFeature(editor, FotorFeaturesFactory.FeatureType.CROP);
        tapRatio(crop.getOperationPanel().findViewById(R.id.fotor_crop_operation_container), CommonRatioInfo.Ratio.CROP_4_3);
        apply(editor);
        Bitmap cropped = shownPicture(editor);
        assertSize(cropped, 300, 225);

        // adjust, filter, effects, tilt-shift and structure run through the renderer stand-in,
        // which hands its input back: each step leaves the picture as it was
        FotorFeaturesFactory.FeatureType[] rendered = {FotorFeaturesFactory.FeatureType.ADJUST,
                FotorFeaturesFactory.FeatureType.FILTER, FotorFeaturesFactory.FeatureType.FX_EFFECTS,
                FotorFeaturesFactory.FeatureType.TILT_SHIFT, FotorFeaturesFactory.FeatureType.ENHANCE};
        int steps = editor.getEditorPresenter().getEditStack().getItems().size();
        for (FotorFeaturesFactory.FeatureType type : rendered) {
            AbstractFeature feature = openFeature(editor, type);
            if (type == FotorFeaturesFactory.FeatureType.ADJUST) {
                // brightness raised, contrast lowered, on the value slider (100 is zero)
                View slider = ReflectionHelpers.getField(feature, "valueSeekBar");
                tapAdjustTool(feature, "BRIGHTNESS");
                slide(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() * 0.8f, slider.getHeight() / 2f);
                tapAdjustTool(feature, "CONTRAST");
                slide(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() * 0.2f, slider.getHeight() / 2f);
            }
            if (type == FotorFeaturesFactory.FeatureType.FILTER) {
                pickBright(editor);
                screenshot(editor, "editor-filter");
                // the preview lies where the editor's picture is, covering it
                android.graphics.Rect picture = shownAt(editor.getImageView()), preview = shownAt(feature.getDrawPanel().findViewById(R.id.fotor_fx_effect_imageview));
                assertTrue("the preview " + preview + " covers the picture " + picture, preview.contains(picture));
            }
            if (type == FotorFeaturesFactory.FeatureType.FX_EFFECTS) {
                // with no effect pack installed, the panel says so once its packs are loaded (apply closes it)
                idle(() -> editor.getSupportFragmentManager().findFragmentByTag("Install_Effect") != null);
            }
            apply(editor);
            assertTrue(type + " leaves the picture as it was", shownPicture(editor).sameAs(cropped));
            if (type == FotorFeaturesFactory.FeatureType.ADJUST) {
                com.caldebex.fotorsdk.filter.params.AdjustParams step = (com.caldebex.fotorsdk.filter.params.AdjustParams) lastStep(editor);
                assertTrue("brightness raised: " + step.getDisplayBrightness(), step.getDisplayBrightness() > 10);
                assertTrue("contrast lowered: " + step.getDisplayContrast(), step.getDisplayContrast() < -10);
            }
            if (type == FotorFeaturesFactory.FeatureType.FILTER) {
                // the server's Bright filter file holds one script, handed to the renderer as the step's
                assertEquals("Bright's script", "@adjust brightness 0.1", ((EffectBaseParams) lastStep(editor)).getEffectScript().trim());
            }
        }
        assertEquals(steps + rendered.length, editor.getEditorPresenter().getEditStack().getItems().size());
        screenshot(editor, "editor-basic");

        // undo steps back over the rendered steps and the crop to the resized square; redo brings the crop back
        View undo = editor.findViewById(R.id.fotor_main_btn_undo);
        for (int i = 0; i <= rendered.length; i++) {
            assertTrue(undo.isEnabled());
            UserTap.tap(undo);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle(() -> shownPicture(editor).getHeight() == 300);
        assertSize(shownPicture(editor), 300, 300);
        UserTap.tap(editor.findViewById(R.id.fotor_main_btn_redo));
        idle(() -> shownPicture(editor).getHeight() == 225);
        assertSize(shownPicture(editor), 300, 225);

        // shape: the picture cut to the diamond of the server's shape pack, installed from the
        // store's page of it (as a message's store link opens it), transparent outside it
        installByLink("9110");
        openFeature(editor, FotorFeaturesFactory.FeatureType.SHAPE);
        apply(editor);
        Bitmap shaped = shownPicture(editor);
        assertEquals("outside the diamond", 0, Color.alpha(shaped.getPixel(1, 1)));
        int middle = shaped.getPixel(shaped.getWidth() / 2, shaped.getHeight() / 2);
        assertTrue("inside it, the photo", Color.alpha(middle) > 0 && Color.red(middle) == 255 && Color.blue(middle) == 0);
    }

    @Test
    public void resizeOfAPhotoUnderTheMinimumSavesTheSizeItsFieldsShow() throws Exception {
        // 40 x 30 is under the 60 px minimum: the resize fields show 80 x 60, and the save has that size
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(40, 30, Color.RED));
        AbstractFeature resize = openFeature(editor, FotorFeaturesFactory.FeatureType.RESIZE);
        assertEquals("80", ((android.widget.TextView) resize.getOperationPanel().findViewById(R.id.edit_width)).getText().toString());
        apply(editor);
        UserTap.tap(editor.findViewById(R.id.fotor_main_apply));
        assertSize(TestMediaStore.read(awaitStarted(editor).getData()), 80, 60);
    }

    @Test
    public void shapeOpensWhileNoShapePackIsInstalled() throws Exception {
        // a fresh install has no shape pack: the shape tool opens on the photo with an empty list
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        AbstractFeature shape = openFeature(editor, FotorFeaturesFactory.FeatureType.SHAPE);
        assertEquals(FotorFeaturesFactory.FeatureType.SHAPE, shape.getFeatureType());
    }

    @Test
    public void distortGridIsHiddenWhenTheToolCloses() throws Exception {
        // the distort tool's grid shows over the photo while it is open, and goes with the tool
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        AbstractFeature distort = openFeature(editor, FotorFeaturesFactory.FeatureType.DISTORT);
        View grid = find(distort.getContentView(), v -> v instanceof com.caldebex.fotorsdk.editor.widget.FotorNetView);
        idle(() -> grid.getVisibility() == View.VISIBLE);
        UserTap.tap(distort.navigationBar.getCancelButton());
        idle(() -> state.getCurrentFeature() == null);
        assertEquals("the grid is hidden", View.INVISIBLE, grid.getVisibility());
    }

    @Test
    public void reshapeStrokeIsKeptAsAStepThatUndoTakesBack() throws Exception {
        // a finger drawn across the photo in the reshape tool: undo and apply come on for that stroke
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        UserTap.tap(editor.findViewById(R.id.layout_beauty));
        shadowOf(Looper.getMainLooper()).idle();
        AbstractFeature reshape = openFeature(editor, FotorFeaturesFactory.FeatureType.BEAUTY_SHAPE);
        closeFirstUseDialogs(editor);
        dismissGuide(editor);
        View canvas = reshape.getContentView().findViewById(R.id.fotor_feature_reshape_canvas);
        View undo = reshape.getContentView().findViewById(R.id.fotor_feature_shape_undo);
        slide(canvas, canvas.getWidth() / 2f - 60, canvas.getHeight() / 2f, canvas.getWidth() / 2f + 60, canvas.getHeight() / 2f);
        assertTrue("undo is on", undo.isEnabled());
        assertTrue("apply is on", reshape.navigationBar.getApplyButton().isEnabled());
        UserTap.tap(undo);
        assertFalse("undo took the only stroke back", undo.isEnabled());
    }

    @Test
    public void saveWritesTheEditedJpegAndOpensShareAndAProStepOpensTheSubscribePage() throws Exception {
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        UserTap.tap(openFeature(editor, FotorFeaturesFactory.FeatureType.ROTATE).getOperationPanel()
                .findViewById(R.id.fotor_rotate_right));
        apply(editor);

        UserTap.tap(editor.findViewById(R.id.fotor_main_apply));
        Intent share = awaitStarted(editor);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Uri saved = share.getData();
        try (InputStream in = app.getContentResolver().openInputStream(saved)) {
            assertEquals("a JPEG", 0xFF, in.read());
            assertEquals("a JPEG", 0xD8, in.read());
        }
        assertSize(TestMediaStore.read(saved), 300, 400);
        screenshot(editor, "editor-saved");
        // the share page opens on the saved picture
        ShareActivity sharePage = start(ShareActivity.class, share);
        ImageView preview = sharePage.findViewById(R.id.ivPreImg);
        idle(() -> preview.getVisibility() == View.VISIBLE);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals("the rotated picture's shape", shown.getWidth() * 4, shown.getHeight() * 3);
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue("the red photo", Color.red(middle) > 240 && Color.green(middle) < 16 && Color.blue(middle) < 16);
        // a free user's page has the Pro strip at its foot
        screenshot(sharePage, "editor-share");
        UserTap.assertShown(sharePage.findViewById(R.id.join_text));

        // skin smoothing is a pro step: a free user with no free use left gets the subscribe page
        // for it, and nothing is applied or saved
        int savedBefore = savedPictures();
        int steps = editor.getEditorPresenter().getEditStack().getItems().size();
        UserTap.tap(editor.findViewById(R.id.layout_beauty));
        shadowOf(Looper.getMainLooper()).idle();
        EditorState state = editor.getEditorPresenter();
        openFeature(editor, FotorFeaturesFactory.FeatureType.BEAUTY_SKIN);
        closeFirstUseDialogs(editor);
        dismissGuide(editor);
        UserTap.tap(state.getCurrentFeature().navigationBar.getApplyButton());
        Intent subscribe = awaitStarted(editor);
        assertEquals(FOSubscribeTestCAct.class.getName(), subscribe.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("nothing applied", steps, state.getEditStack().getItems().size());
        assertEquals("nothing saved", savedBefore, savedPictures());
    }

    @Test
    public void beautyLinkOpensTheLocalToolsAndTheFaceToolsFindNoFace() throws Exception {
        Picture photo = TestMediaStore.addPicture(400, 300, Color.RED);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        assertTrue(JumpHelper.jump(main, "fotor://beauty?type=BEAUTY_TOOTH"));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(BeauTyImagePickerAct.class.getName(), pick.getComponent().getClassName());
        choose(start(BeauTyImagePickerAct.class, pick), photo);
        FotorEditorActivity editor = openEditor(shadowOf(main).getNextStartedActivity());
        EditorState state = editor.getEditorPresenter();
        idle(() -> state.getCurrentFeature() != null && state.getCurrentFeature().getFeatureType() == FotorFeaturesFactory.FeatureType.BEAUTY_TOOTH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // teeth whitening, blemish removal and red eye apply as steps of the picture
        Bitmap before = shownPicture(editor);
        int steps = state.getEditStack().getItems().size();
        apply(editor);
        for (FotorFeaturesFactory.FeatureType local : new FotorFeaturesFactory.FeatureType[]{
                FotorFeaturesFactory.FeatureType.BEAUTY_FRECKLE, FotorFeaturesFactory.FeatureType.BEAUTY_EYE}) {
            openFeature(editor, local);
            apply(editor);
        }
        assertEquals(steps + 3, state.getEditStack().getItems().size());
        assertTrue(shownPicture(editor).sameAs(before));
        screenshot(editor, "editor-beauty");

        // AI skin retouch looks for a face first: the face detection stand-in finds none
        openFeature(editor, FotorFeaturesFactory.FeatureType.BEAUTY_AI);
        idle(() -> editor.getSupportFragmentManager().findFragmentByTag("local_ai_skin_small_dialog") != null);
    }

    @Test
    public void beautyLinkWhileTheEditorIsOpenTurnsItToTheBeautyTool() throws Exception {
        com.blankj.utilcode.util.Utils.init(app); // the open-screen list follows this test's application, as at a process start
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        assertTrue(JumpHelper.jump(editor, "fotor://beauty?type=BEAUTY_TOOTH"));
        started.get(started.size() - 1).newIntent(shadowOf(editor).getNextStartedActivity());
        EditorState state = editor.getEditorPresenter();
        idle(() -> state.getCurrentFeature() != null && state.getCurrentFeature().getFeatureType() == FotorFeaturesFactory.FeatureType.BEAUTY_TOOTH);
    }

    @Test
    public void frameFromTheFramesPanelStoreIsAppliedToThePhoto() throws Exception {
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        int steps = state.getEditStack().getItems().size();
        // the tick with no frame picked closes the panel as its cancel does
        openFeature(editor, FotorFeaturesFactory.FeatureType.BORDER);
        // the first time, with no frame pack installed, an alert says so
        idle(() -> editor.getSupportFragmentManager().findFragmentByTag("Install_Frame") != null);
        closeFirstUseDialogs(editor);
        dismissGuide(editor);
        screenshot(editor, "editor-frame-empty");
        apply(editor);
        assertEquals(steps, state.getEditStack().getItems().size());

        // the server's Line frame, installed from the frames panel's store button
        installFromPanelStore(editor, FotorFeaturesFactory.FeatureType.BORDER, "4", "Line");
        pickFromPack(editor, ExpandBorderAdapter.class, 9103);
        // the pack's frames show their previews, drawn from the photo in the background
        idle(() -> find(editor.getWindow().getDecorView(), v -> v.getId() == R.id.fotor_fx_effect_effects_listview_item_imageview
                && ((ImageView) v).getDrawable() instanceof BitmapDrawable) != null);
        screenshot(editor, "editor-frame");
        apply(editor);
        assertEquals(BaseParams.ParamsType.BORDER, lastStep(editor).getParamType());
        assertSize(shownPicture(editor), 400, 300);
    }

    @Test
    public void effectFromTheEffectsPanelStoreIsAppliedAsItsStep() throws Exception {
        // the server's Warm effect, installed from the effects panel's store button, picked and applied
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        installFromPanelStore(editor, FotorFeaturesFactory.FeatureType.FX_EFFECTS, "2", "Warm");
        // the effects list shows the pack's effects themselves (the effect table the loaded packs fill)
        RecyclerView effects = (RecyclerView) find(editor.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof com.caldebex.fotorsdk.editor.adapter.FxEffectInfoAdapter);
        BasePackageAdapter effectAdapter = (BasePackageAdapter) effects.getAdapter();
        idle(() -> position(effectAdapter, ExpandData.TYPE_ITEM, 9102) >= 0);
        tapItem(effects, position(effectAdapter, ExpandData.TYPE_ITEM, 9102));
        screenshot(editor, "editor-effect");
        apply(editor);
        EffectBaseParams step = (EffectBaseParams) lastStep(editor);
        assertEquals("Warm's id", 91021, step.getId());
        assertNotNull("Warm's script", step.getEffectScript());
        assertSize(shownPicture(editor), 400, 300);
    }

    @Test
    public void textStickerAndMosaicFromAFreshInstallAreInTheSavedPicture() throws Exception {
        // text on a fresh install: the text tool's first text takes the font the app ships.
        // Opened and cancelled first, it leaves the picture as it was: its empty item goes with it.
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        View screen = editor.getWindow().getDecorView();
        openFeature(editor, FotorFeaturesFactory.FeatureType.TEXT);
        idle(() -> editor.getTextCanvasView().getCurrentItem() != null);
        dismissGuide(editor);
        UserTap.tap(state.getCurrentFeature().navigationBar.getCancelButton());
        idle(() -> state.getCurrentFeature() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap overPicture = render(editor.getTextCanvasView());
        assertEquals("no text over the picture", overPicture.getWidth() * overPicture.getHeight(), count(overPicture, Color.TRANSPARENT));
        openFeature(editor, FotorFeaturesFactory.FeatureType.TEXT);
        idle(() -> editor.getTextCanvasView().getCurrentItem() != null);
        dismissGuide(editor);
        screenshot(editor, "editor-text");
        // the tool's title on the header's dark ground, over the picture drawn up to the top
        UserTap.assertShown(state.getCurrentFeature().navigationBar.findViewById(R.id.fotor_navigation_title));
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_keyboard_button));
        androidx.fragment.app.DialogFragment input = (androidx.fragment.app.DialogFragment)
                editor.getSupportFragmentManager().findFragmentByTag("TEXT_FEATURE_INPUT_TAG");
        ((android.widget.EditText) input.getDialog().findViewById(R.id.text_input_et)).setText("Sunny day 42");
        UserTap.tap(input.getDialog().findViewById(R.id.text_input_done));
        // the letters spaced out from the option tab, and yellow from the colour tab's swatches
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_option_button));
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_letter_spacing_add_button));
        screenshot(editor, "editor-text-options");
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_color_button));
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_color_item_view && v.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) v.getBackground()).getColor() == TEXT_YELLOW));
        // a second text from Add, blue from the colour tab's swatches (the tab still chosen), then a finger drag where both lie
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_add_button));
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_keyboard_button));
        input = (androidx.fragment.app.DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TEXT_FEATURE_INPUT_TAG");
        ((android.widget.EditText) input.getDialog().findViewById(R.id.text_input_et)).setText("Hello 7");
        UserTap.tap(input.getDialog().findViewById(R.id.text_input_done));
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_color_button));
        screenshot(editor, "editor-text-second-color");
        UserTap.tap(find(screen, v -> v.getId() == R.id.fotor_text_color_item_view && v.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) v.getBackground()).getColor() == TEXT_BLUE));
        List<com.caldebex.fotorsdk.editor.feature.text.TextItem> onCanvas = editor.getTextCanvasView().getTextItemParams();
        com.caldebex.fotorsdk.editor.feature.text.TextItemModel first = (com.caldebex.fotorsdk.editor.feature.text.TextItemModel) onCanvas.get(0),
                second = (com.caldebex.fotorsdk.editor.feature.text.TextItemModel) onCanvas.get(1);
        float bothX = (first.getPositionX() + second.getPositionX()) / 2, bothY = (first.getPositionY() + second.getPositionY()) / 2;
        slide(editor.getTextCanvasView(), bothX, bothY, bothX, bothY + 60);
        apply(editor);
        List<com.caldebex.fotorsdk.editor.feature.text.TextItemModel> texts = state.getEditStack().getTextsParams().getItemParams();
        assertEquals("the two texts typed", 2, texts.size());
        assertEquals("Sunny day 42", texts.get(0).getText());
        assertEquals(TEXT_YELLOW, texts.get(0).getTextColor());
        assertEquals("Hello 7", texts.get(1).getText());
        assertEquals(TEXT_BLUE, texts.get(1).getTextColor());
        assertEquals(Color.RED, shownPicture(editor).getPixel(5, 5));
        assertSize(shownPicture(editor), 400, 300);

        // a sticker from the server's Dots pack, installed from the stickers panel's store, drawn into the picture
        installFromPanelStore(editor, FotorFeaturesFactory.FeatureType.STICKERS, "3", "Dots");
        java.util.function.Supplier<RecyclerView> stickerList = () -> (RecyclerView) find(editor.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                        && ((RecyclerView) v).getAdapter().getClass().getSimpleName().equals("StickersAdapter"));
        idle(() -> stickerList.get() != null && stickerList.get().getAdapter().getItemCount() > 0);
        RecyclerView items = stickerList.get();
        UserTap.tap(find(items.findViewHolderForAdapterPosition(0).itemView, View::hasOnClickListeners));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the sticker's width on the canvas, as a share of the picture's width there
        com.caldebex.fotorsdk.editor.widget.StickerItemWidget sticker = (com.caldebex.fotorsdk.editor.widget.StickerItemWidget)
                ((com.caldebex.fotorsdk.editor.widget.FotorStickerCanvasView) find(editor.getWindow().getDecorView(),
                        v -> v instanceof com.caldebex.fotorsdk.editor.widget.FotorStickerCanvasView)).getAdornItemsList().get(0);
        float stickerShare = sticker.getSticker().getDrawableWidth() * sticker.getScale() / sticker.getBounds().width();
        screenshot(editor, "editor-sticker");
        // the texts lie on the editor's picture, not the tool's: hidden while it is open, shown again after
        assertFalse("no texts over the sticker tool's picture", editor.getTextCanvasView().isShown());
        apply(editor);
        assertTrue("the texts over the picture again", editor.getTextCanvasView().isShown());
        Bitmap stickered = shownPicture(editor);
        assertSize(stickered, 400, 300);
        assertTrue("the sticker is in the picture", count(stickered, DOTS) > 1000);

        // mosaic with the server's Tiles texture, installed from the mosaic panel's store, brushed across the picture under the texts
        installFromPanelStore(editor, FotorFeaturesFactory.FeatureType.PIXELATE, "11", "Tiles");
        pickFromPack(editor, MosaicInfoAdapter.class, TILES);
        // the texture loads in the background (Glide)
        idle(() -> { View p = find(editor.getWindow().getDecorView(), v -> v instanceof MosaicPainter); return p != null && ((MosaicPainter) p).getTextureUri() != null; });
        View painter = find(editor.getWindow().getDecorView(), v -> v instanceof MosaicPainter);
        drag(painter, painter.getHeight() / 2f + 100);
        apply(editor);
        Bitmap brushed = shownPicture(editor);
        assertSize(brushed, 400, 300);
        assertTrue("the brushed texture is in the picture", count(brushed, TILES_COLOR) > count(stickered, TILES_COLOR) + 5000);
        screenshot(editor, "editor-decorate");

        // saved: the file holds the text (white on the red photo) and the sticker at its canvas size
        UserTap.tap(editor.findViewById(R.id.fotor_main_apply));
        Bitmap saved = TestMediaStore.read(awaitStarted(editor).getData());
        assertSize(saved, 400, 300);
        // the text, yellow, in one line across (its letters spaced, not stacked)
        int[] text = {400, 300, -1, -1};
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                if (near(saved.getPixel(x, y), TEXT_YELLOW, 60)) {
                    text = new int[]{Math.min(text[0], x), Math.min(text[1], y), Math.max(text[2], x), Math.max(text[3], y)};
                }
            }
        }
        assertTrue("the text is in the saved picture", count(saved, TEXT_YELLOW, 60) > 50);
        assertTrue("the second text is in the saved picture", count(saved, TEXT_BLUE, 60) > 50);
        assertTrue("the text runs across: " + java.util.Arrays.toString(text), text[2] - text[0] > 3 * (text[3] - text[1]));
        // put at the middle of the picture in the text tool, it lies at the middle of the saved picture
        assertEquals("the text's middle across: " + java.util.Arrays.toString(text), 200, (text[0] + text[2]) / 2f, 4);
        assertEquals("the text's middle down: " + java.util.Arrays.toString(text), 150, (text[1] + text[3]) / 2f, 4);
        int stickerColumns = columns(saved, DOTS);
        assertTrue("the sticker is in the saved picture", stickerColumns > 0);
        float savedShare = stickerColumns / 400f;
        assertEquals("the sticker's share of the width, saved as on the canvas", stickerShare, savedShare, 0.1f * stickerShare);
        int tiles = count(saved, TILES_COLOR, 40);
        assertTrue("the brushed band, and only it, is tiled in the saved picture: " + tiles, tiles > 5000 && tiles < 400 * 300 / 3);
    }

    /**
     * Closes what a panel shows the first time it opens, as a user does: OK on an alert (no pack
     * installed yet), the close button of a guide (mosaic, beauty tools).
     */
    static void closeFirstUseDialogs(FotorEditorActivity editor) {
        for (androidx.fragment.app.Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof androidx.fragment.app.DialogFragment)) {
                continue;
            }
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
            if (dialog == null || !dialog.isShowing()) {
                continue;
            }
            View close = dialog.findViewById(R.id.close);
            if (close != null && close.isShown()) {
                UserTap.tap(close);
            } else if (dialog instanceof android.app.AlertDialog) {
                UserTap.tap(((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                UserTap.tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            }
        }
    }

    /** Whether a dialog's or popup's window stands over the activity's. */
    @SuppressWarnings("unchecked")
    private static boolean windowsAbove(Activity activity) {
        List<View> roots;
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (int i = roots.indexOf(activity.getWindow().getDecorView()) + 1; i > 0 && i < roots.size(); i++) {
            if (roots.get(i).isShown()) {
                return true;
            }
        }
        return false;
    }

    /** Taps through the first-use guide over a screen (each tap shows its next tip) until it is gone. */
    public static void dismissGuide(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 10; i++) {
            View guide = find(screen.getWindow().getDecorView(), v -> v instanceof com.caldebex.fotorsdk.widget.FOTipsGuideView && v.isShown());
            if (guide == null) {
                return;
            }
            UserTap.tap(guide);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        throw new AssertionError("the guide stays");
    }

    /** The columns where the colour (give or take the file's compression) stands at least 20 pixels high: a solid sticker's width. */
    private static int columns(Bitmap picture, int color) {
        int columns = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            int n = 0;
            for (int y = 0; y < picture.getHeight(); y++) {
                if (near(picture.getPixel(x, y), color, 40)) {
                    n++;
                }
            }
            if (n >= 20) {
                columns++;
            }
        }
        return columns;
    }

    private static boolean near(int pixel, int color, int tolerance) {
        return Math.abs(Color.red(pixel) - Color.red(color)) <= tolerance && Math.abs(Color.green(pixel) - Color.green(color)) <= tolerance
                && Math.abs(Color.blue(pixel) - Color.blue(color)) <= tolerance;
    }

    private static int count(Bitmap picture, int color, int tolerance) {
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (near(picture.getPixel(x, y), color, tolerance)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static int count(Bitmap picture, int color) {
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Position of the pack's row (a pack or one of its items) in a material list; -1 when absent. */
    private static int position(BasePackageAdapter adapter, int type, long packId) {
        List<ExpandData> rows = adapter.getAllData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getType() == type && rows.get(i).getPackID() == packId) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the list to the row at that position and taps it. */
    private static void tapItem(RecyclerView list, int position) {
        assertTrue(position >= 0);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(find(list.findViewHolderForAdapterPosition(position).itemView, View::hasOnClickListeners));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // taps come apart, as a finger's do
    }

    /** A finger drawn across the view from its left to its right edge at height y. */
    private static void drag(View view, float y) {
        slide(view, 1, y, view.getWidth() - 1, y);
    }

    /** A finger put on the view (shown, as UserTap checks) at x0, y0 and moved in steps of about 10 px to x1, y1. */
    private static void slide(View view, float x0, float y0, float x1, float y1) {
        UserTap.assertShown(view);
        long t = android.os.SystemClock.uptimeMillis();
        int steps = Math.max(1, Math.round(Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * steps + 300, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the adjust panel's tool of that name. */
    private static void tapAdjustTool(AbstractFeature adjust, String name) {
        ViewGroup tools = adjust.getOperationPanel().findViewById(R.id.fotor_adjust_pan_container);
        Object[] toolTypes = ReflectionHelpers.getField(adjust, "filterTypes");
        UserTap.tap(tools.getChildAt(java.util.Arrays.asList(toolTypes).indexOf(Enum.valueOf(
                (Class) toolTypes.getClass().getComponentType(), name))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recipeIsCreatedFromTheStepsAppliedToAnotherPhotoSharedAndImportedByCode() throws Exception {
        // an adjust step (the slider moved as a drag moves it), then the recipe button's "add": a recipe of the steps
        FotorEditorActivity first = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        AbstractFeature adjust = openFeature(first, FotorFeaturesFactory.FeatureType.ADJUST);
        tapAdjustTool(adjust, "BRIGHTNESS");
        SeekBar slider = ReflectionHelpers.getField(adjust, "valueSeekBar");
        ((SeekBar.OnSeekBarChangeListener) adjust).onProgressChanged(slider, 150, true);
        ((SeekBar.OnSeekBarChangeListener) adjust).onStopTrackingTouch(slider);
        apply(first);
        RecyclerView recipes = openRecipes(first);
        tapItem(recipes, 1);
        android.widget.PopupWindow addMenu = ReflectionHelpers.getField(first.getEditorPresenter().getCurrentFeature(), "addMenu");
        screenshot(first, "editor-recipes");
        screenshot(addMenu.getContentView().getRootView(), "editor-recipe-add-menu");
        UserTap.tap(addMenu.getContentView().findViewById(R.id.ll_create));
        saveRecipe(awaitStarted(first), "Brighter");
        List<RecipeData> saved = savedRecipes();
        assertEquals(1, saved.size());
        assertEquals("Brighter", saved.get(0).name);
        assertNotNull(saved.get(0).params.get(0).adjusts.brightness);
        close(first);

        // applied to another photo: a recipe step, rendered by the stand-in, leaves the picture as it was
        FotorEditorActivity second = editorOn(TestMediaStore.addPicture(300, 200, Color.BLUE));
        Bitmap before = shownPicture(second);
        recipes = openRecipes(second);
        tapItem(recipes, 2);
        idle(() -> !windowsAbove(second)); // the recipe's loading shows while it applies
        apply(second);
        EditStackItem step = second.getEditorPresenter().getEditStack().getItems().getLast();
        assertEquals(BaseParams.ParamsType.RECIPE, step.params[0].getParamType());
        assertEquals("Brighter", ((RecipeParams) step.params[0]).recipeData.name);
        assertTrue(shownPicture(second).sameAs(before));

        // shared, the recipe gets a code from the server; imported by that code, it comes back as a new recipe
        recipes = openRecipes(second);
        // a tap selects the recipe (its loading shows while it applies); a tap on the selected one opens its menu
        tapItem(recipes, 2);
        idle(() -> !windowsAbove(second));
        tapItem(recipes, 2);
        android.widget.PopupWindow editMenu = ReflectionHelpers.getField(second.getEditorPresenter().getCurrentFeature(), "editMenu");
        assertTrue(editMenu.isShowing());
        UserTap.tap(editMenu.getContentView().findViewById(R.id.ll_share));
        Intent shared = awaitStarted(second);
        String code = shared.getStringExtra("code");
        assertNotNull(code);
        // deleted here (a free user keeps one recipe), it is imported again by its code
        idle(() -> !windowsAbove(second));
        tapItem(recipes, 2);
        Thread.sleep(100); // the menu takes taps 50 ms apart (FastClickUtils, real time)
        UserTap.tap(editMenu.getContentView().findViewById(R.id.ll_delete));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(250); // the dialog takes a tap 200 ms after the last one (FastClickUtils)
        UserTap.tap(((androidx.fragment.app.DialogFragment) second.getSupportFragmentManager().findFragmentByTag("Save"))
                .getDialog().findViewById(R.id.fotor_action_dialog_button_pov));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, savedRecipes().size());
        ImportCodeActivity.Companion.start(second, false);
        ImportCodeActivity importer = start(ImportCodeActivity.class, shadowOf(second).getNextStartedActivity());
        importer.inputView.setText(code);
        screenshot(importer, "editor-recipe-code");
        UserTap.tap(importer.findViewById(R.id.submit));
        saveRecipe(awaitStarted(importer), "Imported");
        saved = savedRecipes();
        assertEquals(1, saved.size());
        assertEquals("Imported", saved.get(0).name);
        assertNotNull(saved.get(0).params.get(0).adjusts.brightness);
    }

    /** Opens the editor's recipes (the recipe button) and waits for its list. */
    private static RecyclerView openRecipes(FotorEditorActivity editor) throws Exception {
        EditorState state = editor.getEditorPresenter();
        UserTap.tap(editor.findViewById(R.id.layout_recipe_view));
        idle(() -> state.getCurrentFeature() instanceof RecipeFeature);
        RecyclerView list = state.getCurrentFeature().getOperationPanel().findViewById(R.id.fotor_recipe_recyclerview);
        idle(() -> list.getAdapter().getItemCount() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.fragment.app.Fragment help = editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.caldebex.fotorsdk.editor.feature.recipe.RecipeHelpDialog).findFirst().orElse(null);
        if (help != null && help.isVisible()) {
            // the first visit's help reads over the editor: its video, then Close
            UserTap.assertShown(help.getView().findViewById(R.id.close));
            screenshot(((androidx.fragment.app.DialogFragment) help).getDialog().getWindow().getDecorView(), "editor-recipe-help");
        }
        closeFirstUseDialogs(editor);
        dismissGuide(editor);
        return list;
    }

    /** Names the recipe on the create screen and saves it. */
    private void saveRecipe(Intent create, String name) throws Exception {
        assertEquals(CreateNewRecipeActivity.class.getName(), create.getComponent().getClassName());
        CreateNewRecipeActivity creator = start(CreateNewRecipeActivity.class, create);
        ((android.widget.EditText) creator.findViewById(R.id.et_name)).setText(name);
        UserTap.tap(creator.findViewById(R.id.right_text));
        idle(creator::isFinishing);
    }

    /** The recipes the app has stored. */
    private static List<RecipeData> savedRecipes() throws Exception {
        List<List<RecipeData>> found = new ArrayList<>();
        RecipeStorage.loadRecipes(new RecipeStorage.RecipeLoadCallback() {
            @Override
            public void onRecipesLoaded(List<RecipeData> recipes) {
                found.add(recipes == null ? new ArrayList<>() : recipes);
            }

            @Override
            public void cancel() {
            }
        });
        idle(() -> !found.isEmpty());
        return found.get(0);
    }

    /** The first view under root that the test accepts. */
    private static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The feature's panel's store button opens the store on the tab of the feature's packs; the pack's Download there fetches it from the stand-in server and
     * installs it. Back in the editor, the feature opened again lists it.
     */
    private void installFromPanelStore(FotorEditorActivity editor, FotorFeaturesFactory.FeatureType type, String tab, String name) throws Exception {
        EditorState state = editor.getEditorPresenter();
        openFeature(editor, type);
        // the first time, once their packs are loaded, stickers and effects say in an alert that none is
        // installed, and mosaic shows its guide
        String alert = type == FotorFeaturesFactory.FeatureType.STICKERS ? "Install_Sticker"
                : type == FotorFeaturesFactory.FeatureType.FX_EFFECTS ? "Install_Effect"
                : type == FotorFeaturesFactory.FeatureType.PIXELATE ? "guide" : null;
        if (alert != null) {
            idle(() -> editor.getSupportFragmentManager().findFragmentByTag(alert) != null);
        }
        closeFirstUseDialogs(editor);
        dismissGuide(editor);
        UserTap.tap(find(editor.getWindow().getDecorView(), v -> v.getId() == R.id.sticker_bottom_tool_button_store && v.isShown()));
        FotorStoreActivity2 store = start(FotorStoreActivity2.class, shadowOf(editor).getNextStartedActivity());
        StoreScreens.install(store, tab, name);
        close(store);
        shadowOf(Looper.getMainLooper()).idle();
        if (state.getCurrentFeature() != null) {
            UserTap.tap(state.getCurrentFeature().navigationBar.getCancelButton());
            idle(() -> state.getCurrentFeature() == null);
        }
        openFeature(editor, type);
    }

    /** The store's page of a pack (as a message's store link opens it): its Download installs it. */
    private void installByLink(String packId) throws Exception {
        FotorStoreActivity2 store = start(FotorStoreActivity2.class, StoreNavigator.getStoreDetailIntent(app, packId));
        idle(() -> store.getSupportFragmentManager().findFragmentByTag("store2_detail") != null
                && store.getSupportFragmentManager().findFragmentByTag("store2_detail").getView() != null);
        UserTap.tap(StoreScreens.detailButton(store));
        idle(() -> store.getString(R.string.store_apply).contentEquals(StoreScreens.detailButton(store).getText()));
        close(store);
    }

    /** In the open feature's material list, taps the pack and then its last item. */
    private static void pickFromPack(FotorEditorActivity editor, Class<? extends BasePackageAdapter> kind, long packId) throws Exception {
        RecyclerView list = (RecyclerView) find(editor.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && kind.isInstance(((RecyclerView) v).getAdapter()));
        BasePackageAdapter adapter = (BasePackageAdapter) list.getAdapter();
        idle(() -> position(adapter, ExpandData.TYPE_PACKAGE, packId) >= 0);
        tapItem(list, position(adapter, ExpandData.TYPE_PACKAGE, packId));
        // the pack's last item (a frame pack's items begin with its "Original", no frame)
        int item = position(adapter, ExpandData.TYPE_ITEM, packId);
        while (item + 1 < adapter.getAllData().size() && adapter.getAllData().get(item + 1).getType() == ExpandData.TYPE_ITEM
                && adapter.getAllData().get(item + 1).getPackID() == packId) {
            item++;
        }
        tapItem(list, item);
    }

    /** In the open filter panel's list (the server's filters), taps Bright once its file is downloaded. */
    private static void pickBright(FotorEditorActivity editor) throws Exception {
        RecyclerView list = (RecyclerView) find(editor.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof FilterResourcesAdapter);
        FilterResourcesAdapter adapter = (FilterResourcesAdapter) list.getAdapter();
        java.util.function.IntSupplier bright = () -> java.util.stream.IntStream.range(0, adapter.getData().size())
                .filter(i -> "Bright".equals(adapter.getData().get(i).title)).findFirst().orElse(-1);
        idle(() -> bright.getAsInt() >= 0);
        list.scrollToPosition(bright.getAsInt()); // shown, its file downloads
        idle(() -> adapter.getData().get(bright.getAsInt()).isInstalled);
        tapItem(list, bright.getAsInt());
    }

    /** The next screen the activity starts, waiting for the app's background work. */
    private static Intent awaitStarted(Activity activity) throws Exception {
        idle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Pictures in the test media store (the gallery's and the saved ones). */
    private int savedPictures() {
        return new File(app.getFilesDir(), "media").list().length;
    }

    /** Taps the ratio's button in a feature's list of ratios. */
    private static void tapRatio(ViewGroup ratios, CommonRatioInfo.Ratio ratio) throws Exception {
        idle(() -> ratios.getChildCount() > 0);
        for (int i = 0; i < ratios.getChildCount(); i++) {
            View button = ratios.getChildAt(i).findViewById(R.id.fotor_crop_ratio_button);
            if (button.getTag() == ratio) {
                UserTap.tap(button);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no ratio " + ratio);
    }

    private static BaseParams lastStep(FotorEditorActivity editor) {
        return editor.getEditorPresenter().getEditStack().getItems().getLast().params[0];
    }

    private static void assertSize(Bitmap picture, int width, int height) {
        assertEquals("width", width, picture.getWidth());
        assertEquals("height", height, picture.getHeight());
    }

    /** The editor the app opens on a photo picked from the album. */
    private FotorEditorActivity editorOn(Picture photo) throws Exception {
        Activity host = start(FragmentActivity.class, new Intent());
        com.caldebex.fotor.EditorLauncher.launchEditorFromAlbum(host, photo.getImageUri(), "1", false);
        return openEditor(shadowOf(host).getNextStartedActivity());
    }

    /** Taps the feature's item in the editor's menu and waits until the feature is open. */
    static AbstractFeature openFeature(FotorEditorActivity editor, FotorFeaturesFactory.FeatureType type) throws Exception {
        RecyclerView menu = editor.getEditorPresenter().getFeaturesContainer().getRecyclerView();
        int position = -1;
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            FeatureInfo info = ReflectionHelpers.callInstanceMethod(menu.getAdapter(), "getItem",
                    ReflectionHelpers.ClassParameter.from(int.class, i));
            if (info.getFeatureType() == type) {
                position = i;
            }
        }
        assertTrue("the menu lists " + type, position >= 0);
        closeFirstUseDialogs(editor);
        dismissGuide(editor);
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder item = menu.findViewHolderForAdapterPosition(position);
        UserTap.tap(item.itemView.findViewById(R.id.fotor_navigation_button));
        EditorState state = editor.getEditorPresenter();
        idle(() -> state.getCurrentFeature() != null && state.getCurrentFeature().getFeatureType() == type);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return state.getCurrentFeature();
    }

    /** Taps the open feature's apply button and waits until the editor has closed it. */
    static void apply(FotorEditorActivity editor) throws Exception {
        EditorState state = editor.getEditorPresenter();
        closeFirstUseDialogs(editor);
        dismissGuide(editor);
        UserTap.tap(state.getCurrentFeature().navigationBar.getApplyButton());
        idle(() -> state.getCurrentFeature() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the photo in the picker's grid. */
    private static void choose(EditorImagePickerActivity picker, Picture photo) {
        TestMediaStore.pick(picker, photo);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    private FotorEditorActivity openEditor(Intent intent) throws Exception {
        assertNotNull("a screen was started", intent);
        assertEquals(FotorEditorActivity.class.getName(), intent.getComponent().getClassName());
        FotorEditorActivity editor = start(FotorEditorActivity.class, intent);
        idle(() -> editor.getEditorPresenter() != null && shownPicture(editor) != null);
        return editor;
    }

    /** Where an image view shows its picture, in its window (to the pixel). */
    static android.graphics.Rect shownAt(ImageView view) {
        android.graphics.RectF shown = new android.graphics.RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        view.getImageMatrix().mapRect(shown);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        shown.offset(at[0], at[1]);
        android.graphics.Rect pixels = new android.graphics.Rect();
        shown.round(pixels);
        return pixels;
    }

    static Bitmap shownPicture(FotorEditorActivity editor) {
        BitmapDrawable drawable = (BitmapDrawable) editor.getImageView().getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private void close(Activity activity) {
        for (ActivityController<?> screen : started) {
            if (screen.get() == activity) {
                screen.pause().stop().destroy();
                started.remove(screen);
                return;
            }
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        started.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Lets the main looper and the app's background work run until done, for up to 10 s. */
    static void idle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void dump(View v, String indent) {
        System.out.println("VIEW " + indent + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Saves a picture of the screen to target/screens/. */
    public static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /** What the view draws, as a picture of its size. */
    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves a picture of the window's root view (an activity's, a popup's) to target/screens/. */
    public static void screenshot(View root, String name) throws Exception {
        save(render(root), name);
    }

    /** Saves a picture of the whole screen as a user sees it (a dialog over its dimmed page) to target/screens/. */
    public static void screenAsSeen(String name) throws Exception {
        save(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot(), name);
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
