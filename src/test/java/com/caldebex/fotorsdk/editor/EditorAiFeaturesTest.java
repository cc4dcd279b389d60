/*
 * Drives the editor's AI features end to end under Robolectric against the rule's local server.
 * Each test signs a user in and marks them paid, or leaves them signed out. It then opens the
 * editor on a picture added to the test media store and opens a feature. It waits for the server's
 * answer and checks the edit stack, the shown pixels or the saved file. editorOn takes the app's
 * own path: a host activity, then the album picker, then the launcher's intent. start records
 * every controller so closeScreens can tear them down in reverse. Private fields of features and
 * bindings are read with ReflectionHelpers, and waits go through the EditorJobsTest helpers, which
 * are given a condition.
 */
package com.caldebex.fotorsdk.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.encryption.ShadowPassedNativeEncryption;
import com.caldebex.fotorsdk.editor.feature.AbstractFeature;
import com.caldebex.fotorsdk.editor.feature.colorrize.ColorRizeFeature;
import com.caldebex.fotorsdk.editor.feature.cutout.BgRemoveFeature;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.editor.widget.ShadowAcceptedKeyFeaturesContainer;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * The editor's AI features against the stand-in server, behind the editor's two checks as in
 * EditorJobsTest: each sends the picture to the server and applies what comes back as a step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = {ShadowAcceptedKeyFeaturesContainer.class, ShadowPassedNativeEncryption.class, com.caldebex.fotor.aigc.ShadowFaceFoundDetector.class},
        instrumentedPackages = {"com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer", "com.caldebex.encryption", "com.google.mlkit.vision.face"})
public class EditorAiFeaturesTest {
    // The rule's server is where SignedInUser creates the account for the paid tests; tests that
    // skip sign-in meet the same server as a signed-out user.
    @Rule public StandInServerRule api = new StandInServerRule();
    // Holds each controller start builds, in creation order; closeScreens reverses it so the
    // editor goes down before the picker and host that launched it.
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startApp() {
        // Set before any activity starts, so every screen built in the test reads a user who is
        // not new.
        AppPrefs.setNewUser(RuntimeEnvironment.getApplication(), false);
        // Registers statistics for the root path: 1 << 20 = 1048576 blocks in all, of which 1 <<
        // 19 = 524288 are free and the same number available.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // The media store that addPicture, pick and read use below; it is installed before each
        // test.
        TestMediaStore.install();
    }

    @After
    public void closeScreens() {
        // Reversing puts the editor, started last by editorOn, first, so it is destroyed before
        // the activities beneath it.
        Collections.reverse(started);
        for (ActivityController<?> screen : started) {
            // setup had taken each controller to resumed; pause, stop and destroy walk it back in
            // lifecycle order.
            screen.pause().stop().destroy();
        }
        // Clears the subscription state so the next test does not start with what a paid test left
        // behind.
        SubscriptionManager.getInstance().setSubscribeStateInfo(null);
    }

    @Test
    public void colorizeSendsThePictureToTheServerAndAppliesItsAnswerAsAStep() throws Exception {
        // Sign-up and paid come before the editor opens, so the feature finds a signed-in paying
        // user rather than the limit offer tested further down.
        SignedInUser.signUpAndIn(api.server, "editor-ai@mail.example", "secret-pass");
        SignedInUser.paid();
        // An all-red 400 x 300 picture: any pixel that is no longer pure red shows that the
        // server's answer has reached the feature.
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        // The stack size before the feature; the step count checks below are relative to it.
        int steps = state.getEditStack().getItems().size();

        // openFeature returns an AbstractFeature; the cast gives access to getColorizedBitmap for
        // the wait below.
        ColorRizeFeature colorize = (ColorRizeFeature) EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.COLORIZE);
        // the feature shows the photo until the server's answer comes back
        EditorJobsTest.idle(() -> colorize.getColorizedBitmap().getPixel(200, 150) != Color.RED);
        // before the tick the result shows over the photo, where the editor shows it
        android.graphics.Rect picture = EditorJobsTest.shownAt(editor.getImageView()), result = EditorJobsTest.shownAt(colorize.getPreviewView());
        // contains holds only if the preview's on-screen rect reaches every edge of the image
        // view's rect, so a preview drawn smaller or shifted fails.
        assertTrue("the result " + result + " covers the picture " + picture, result.contains(picture));
        EditorJobsTest.screenshot(editor, "editor-ai-colorize-result");
        // Taps the feature's tick, which turns the shown answer into an edit step.
        EditorJobsTest.apply(editor);

        // the server's answer (the picture made grey) is the new step's picture
        assertEquals(steps + 1, state.getEditStack().getItems().size());
        EditStackItem step = state.getEditStack().getItems().getLast();
        // Only the step's first params entry is checked; its type marks the step as the colorize
        // one.
        assertEquals(BaseParams.ParamsType.COLORIZE, step.params[0].getParamType());
        Bitmap shown = EditorJobsTest.shownPicture(editor);
        // The step keeps the source width of 400.
        assertEquals(400, shown.getWidth());
        // (200, 150) is the centre of the 400 x 300 picture.
        int middle = shown.getPixel(200, 150);
        // A grey pixel has equal red, green and blue channels, which the red photo's pixel (255,
        // 0, 0) never has.
        assertTrue("grey: " + Integer.toHexString(middle), Color.red(middle) == Color.green(middle) && Color.green(middle) == Color.blue(middle));
        // Besides being grey, the pixel must have red under 200, so white or a pale grey near it
        // fails too.
        assertTrue("not the red photo", Color.red(middle) < 200);
        EditorJobsTest.screenshot(editor, "editor-ai-colorize");
    }

    @Test
    public void faceUnblurKeepsTheServersAnswerThroughItsEnhancePass() throws Exception {
        SignedInUser.signUpAndIn(api.server, "editor-unblur@mail.example", "secret-pass");
        SignedInUser.paid();
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        // Baseline for the one new step expected after apply.
        int steps = state.getEditStack().getItems().size();

        // a dark answer goes through the executor's enhance pass, which recycles what it hands in
        AbstractFeature unblur = EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.FACE_UNBLUR);
        // effectApplied is a private flag of the feature read by reflection; the wait ends once
        // the feature marks the answer as applied.
        EditorJobsTest.idle(() -> ReflectionHelpers.<Boolean>getField(unblur, "effectApplied"));
        // Applied only after the flag is set, so the step holds the answer that went through the
        // enhance pass.
        EditorJobsTest.apply(editor);

        // the server's answer (the picture lightened) is the new step's picture
        assertEquals(steps + 1, state.getEditStack().getItems().size());
        // The new step's first params entry must carry the face unblur type.
        assertEquals(BaseParams.ParamsType.FACE_UNBLUR, state.getEditStack().getItems().getLast().params[0].getParamType());
        int middle = EditorJobsTest.shownPicture(editor).getPixel(200, 150);
        // The photo's red had green 0, so green above 40 with red above 200 shows the centre pixel
        // was lightened rather than left as it was.
        assertTrue("lighter than the red photo: " + Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) > 40);
    }

    @Test
    public void backgroundRemoverKeepsTheServersCutoutOverThePickedColour() throws Exception {
        SignedInUser.signUpAndIn(api.server, "editor-bg@mail.example", "secret-pass");
        SignedInUser.paid();
        // a red subject on white: the stand-in's cutout keeps what differs from the corner's colour
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The rectangle spans x 120 to 280 and y 60 to the bottom edge at 300, so the corners stay
        // white and the lower-centre point checked later is red.
        new Canvas(photo).drawRect(120, 60, 280, 300, red);
        // addPicture here takes the prepared bitmap instead of a size and a colour.
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(photo));
        EditorState state = editor.getEditorPresenter();
        int steps = state.getEditStack().getItems().size();

        // the menu item's handler opens the remover, which sends the picture to the cutout service
        state.onClick(FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER);
        // Both parts must hold: the remover is current, and its private resultReceived flag, read
        // by reflection, is true.
        EditorJobsTest.idle(() -> state.getCurrentFeature() instanceof BgRemoveFeature
                && ReflectionHelpers.<Boolean>getField(state.getCurrentFeature(), "resultReceived"));
        // Cast only after the wait, when the current feature is known to be the remover.
        BgRemoveFeature remover = (BgRemoveFeature) state.getCurrentFeature();
        // the colour tab, then its third item (blue; the first is the original), as a tap on it does
        Object tabs = ReflectionHelpers.getField(remover, "mBinding");
        EditorJobsTest.screenshot(editor, "editor-ai-background-remover-open");
        // Tapping layoutColor switches the remover to its colour tab, whose list is recyclerColor.
        UserTap.tap(ReflectionHelpers.<View>getField(tabs, "layoutColor"));
        androidx.recyclerview.widget.RecyclerView colours = ReflectionHelpers.getField(tabs, "recyclerColor");
        // Scrolling and then idling the main looper lets the RecyclerView lay out position 2, so
        // findViewHolderForAdapterPosition does not return null for an item off screen.
        colours.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(colours.findViewHolderForAdapterPosition(2).itemView);
        // previewResult turns non-null once the picked colour has been rendered behind the cutout.
        EditorJobsTest.idle(() -> ReflectionHelpers.getField(remover, "previewResult") != null);
        EditorJobsTest.apply(editor);

        // Exactly one step is added by the remover, whatever the taps before it.
        assertEquals(steps + 1, state.getEditStack().getItems().size());
        assertEquals(BaseParams.ParamsType.BACKGROUND, state.getEditStack().getItems().getLast().params[0].getParamType());
        Bitmap shown = EditorJobsTest.shownPicture(editor);
        // The corner at (2, 2) is in the white background; the middle point at half the width and
        // two thirds of the height, (200, 200) for 400 x 300, falls inside the red rectangle.
        int corner = shown.getPixel(2, 2), middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 2 / 3);
        // Blue above 200 with red below 40 is taken as the picked blue.
        assertTrue("the background is the picked blue: " + Integer.toHexString(corner), Color.blue(corner) > 200 && Color.red(corner) < 40);
        // Exact equality: subject pixels must come through the cutout unchanged.
        assertEquals("the subject stays", Color.RED, middle);
        EditorJobsTest.screenshot(editor, "editor-ai-background-remover");
    }

    @Test
    public void backgroundRemoverBackOnTheOriginalAppliesNoPickedColour() throws Exception {
        SignedInUser.signUpAndIn(api.server, "editor-bg-origin@mail.example", "secret-pass");
        SignedInUser.paid();
        // The same red-on-white picture as the test before, so the cutout keeps the same subject.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(120, 60, 280, 300, red);
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(photo));
        EditorState state = editor.getEditorPresenter();
        state.onClick(FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER);
        EditorJobsTest.idle(() -> state.getCurrentFeature() instanceof BgRemoveFeature
                && ReflectionHelpers.<Boolean>getField(state.getCurrentFeature(), "resultReceived"));
        // Cast only once the wait has seen the remover as current.
        BgRemoveFeature remover = (BgRemoveFeature) state.getCurrentFeature();
        Object tabs = ReflectionHelpers.getField(remover, "mBinding");
        UserTap.tap(ReflectionHelpers.<View>getField(tabs, "layoutColor"));
        androidx.recyclerview.widget.RecyclerView colours = ReflectionHelpers.getField(tabs, "recyclerColor");
        // Picks the blue item at position 2 exactly as the test before does.
        colours.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(colours.findViewHolderForAdapterPosition(2).itemView);
        // Reads the remover's current preview: "none" when there is none yet, otherwise the colour
        // in its params, which is null for the original.
        java.util.function.Supplier<String> previewColour = () -> {
            kotlin.Pair<?, com.caldebex.fotorsdk.editor.filter.params.BackgroundRemoverParams> preview =
                    ReflectionHelpers.getField(remover, "previewResult");
            return preview == null ? "none" : preview.getSecond().getColor();
        };
        // Waits for a preview with a colour, the blue render; each get reads the field afresh.
        EditorJobsTest.idle(() -> previewColour.get() != null && !previewColour.get().equals("none"));

        // the user goes back to the original (the first item) and applies: no blue background
        EditorJobsTest.dismissGuide(editor);
        // Back to position 0, laid out by the idle below before its holder is looked up.
        colours.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(colours.findViewHolderForAdapterPosition(0).itemView);
        // a late second render of the blue may come first: wait for the original's (no colour)
        EditorJobsTest.idle(() -> previewColour.get() == null);
        // the original is a pro item: the bar shows its pro (or free-trial text) apply button instead of the icon
        View apply = remover.navigationBar.getApplyButton();
        for (String pro : new String[] {"proApplyButton", "applyTextButton"}) {
            View button = ReflectionHelpers.getField(remover.navigationBar, pro);
            // isShown needs the view and all its ancestors visible, so a pro button inside a
            // hidden container is passed over.
            apply = button.isShown() ? button : apply;
        }
        // The tap goes to whichever button the loop chose.
        UserTap.tap(apply);
        // The feature closes itself once the apply has gone through.
        EditorJobsTest.idle(() -> state.getCurrentFeature() == null);
        // A further second of looper time lets work posted after closing run before the shown
        // picture is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        int corner = EditorJobsTest.shownPicture(editor).getPixel(2, 2);
        // assertFalse on the same blue test as the other remover test: the corner may be any
        // colour except that blue.
        assertFalse("not the picked blue: " + Integer.toHexString(corner), Color.blue(corner) > 200 && Color.red(corner) < 40);
    }


    @Test
    public void colorizeForAFreeSignedOutUserOffersProAndItsButtonOpensTheSubscribePage() throws Exception {
        // No sign-in here, so the feature's request is sent for a signed-out user.
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        int steps = state.getEditStack().getItems().size();

        // the server finds no free use for a signed-out user (510): the feature's limit offer, Pro
        EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.COLORIZE);
        // Both the fragment and its Dialog must exist, since a DialogFragment's Dialog is created
        // after the fragment is added.
        EditorJobsTest.idle(() -> limitDialog(editor) != null && limitDialog(editor).getDialog() != null);
        android.app.Dialog offer = limitDialog(editor).getDialog();
        // The dialog draws in its own window, so its decor view is captured instead of the editor.
        EditorJobsTest.screenshot(offer.getWindow().getDecorView(), "editor-ai-colorize-offer");
        // The offer's text must be the upgrade-to-Pro string from the app's resources.
        assertEquals(editor.getString(com.caldebex.photoeffectstudio.R.string.aigc_limit_pop_upgrade_pro_desc2),
                ((android.widget.TextView) offer.findViewById(com.caldebex.photoeffectstudio.R.id.tv_remind_content)).getText().toString());
        // its button opens the subscribe page, and nothing is added
        UserTap.tap(offer.findViewById(com.caldebex.photoeffectstudio.R.id.tv_remind_active_btn));
        // getNextStartedActivity takes the intent the tap recorded on the editor's shadow.
        Intent subscribe = shadowOf(editor).getNextStartedActivity();
        assertEquals(com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct.class.getName(), subscribe.getComponent().getClassName());
        // The offer path leaves the stack at the size it had before the feature opened.
        assertEquals(steps, state.getEditStack().getItems().size());
    }

    @Test
    public void theProOfferClosesWhenTheEditorIsRecreatedAsOnATurnOfThePhone() throws Exception {
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.COLORIZE);
        EditorJobsTest.idle(() -> limitDialog(editor) != null && limitDialog(editor).getDialog() != null);

        // rebuilt with the editor, the offer has lost its texts and its buttons' callbacks: it closes, not left empty
        FotorEditorActivity again = (FotorEditorActivity) started.get(started.size() - 1).recreate().get();
        // Idling lets the restored fragments run their start-up before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // No limit dialog may remain on the rebuilt editor's fragment manager.
        org.junit.Assert.assertNull(limitDialog(again));
    }

    @Test
    public void aFailedInviteCodeRequestStopsTheInviteSharesLoading() throws Exception {
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        // No sign-in, so GoArt meets the same signed-out limit as colorize.
        EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.GOART);
        // GoArt's limit offer with its invite button (as with invites turned on); the stand-in has no invite code
        ReflectionHelpers.<com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant>getField(
                editor.getEditorPresenter().getCurrentFeature(), "limitAssistant").postShowLimitedInviteDialog(null);
        // Waits for both the fragment and its Dialog, as the colorize offer test does.
        EditorJobsTest.idle(() -> limitDialog(editor) != null && limitDialog(editor).getDialog() != null);
        // The offer's second button opens the invite share dialog.
        UserTap.tap(limitDialog(editor).getDialog().findViewById(com.caldebex.photoeffectstudio.R.id.tv_remind_inactive_btn));
        // The invite dialog is added as a fragment; the wait ends once one is attached.
        EditorJobsTest.idle(() -> editor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.caldebex.fotorsdk.share.AigcLimitedInviteDialog));
        // Taken only after the wait has seen one, so findFirst has a value.
        com.caldebex.fotorsdk.share.AigcLimitedInviteDialog invite = (com.caldebex.fotorsdk.share.AigcLimitedInviteDialog)
                editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.caldebex.fotorsdk.share.AigcLimitedInviteDialog).findFirst().get();

        // the request fails: the loading stops and the close button is there to tap
        EditorJobsTest.idle(() -> invite.getDialog().findViewById(com.caldebex.photoeffectstudio.R.id.viewLottieLoading).getVisibility() != View.VISIBLE);
        // The close button must still be shown once the loading has stopped.
        UserTap.assertShown(invite.getDialog().findViewById(com.caldebex.photoeffectstudio.R.id.ivClose));
    }

    // Returns the first AigcLimitDialog among the editor's fragments as a DialogFragment, or null
    // when none is attached; the tests call it inside their waits.
    private static androidx.fragment.app.DialogFragment limitDialog(FotorEditorActivity editor) {
        for (androidx.fragment.app.Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.caldebex.fotorsdk.dialog.AigcLimitDialog) {
                return (androidx.fragment.app.DialogFragment) f;
            }
        }
        // No such fragment on the editor.
        return null;
    }

    @Test
    public void goArtListsTheServersStyles() throws Exception {
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(400, 300, Color.RED));
        EditorState state = editor.getEditorPresenter();
        // the first opening lists the styles the app ships and fetches the server's list
        EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.GOART);
        // The wait ends once the preferences file goart_fx_v2_list holds a non-empty
        // goart_fx_list_data string, where the fetched list is stored.
        EditorJobsTest.idle(() -> !com.blankj.utilcode.util.SPUtils.getInstance("goart_fx_v2_list").getString("goart_fx_list_data").isEmpty());
        // and lists them (read with the favourites from its database: closed before that, Room's open and close deadlock)
        EditorJobsTest.idle(() -> !((BaseQuickAdapter<?, ?>) ReflectionHelpers.getField(state.getCurrentFeature(), "fxAdapter")).getData().isEmpty());
        // Cancel closes the feature, so the next opening starts fresh and reads the stored list.
        UserTap.tap(state.getCurrentFeature().navigationBar.getCancelButton());
        // Opening again before the feature has gone would meet the old instance.
        EditorJobsTest.idle(() -> state.getCurrentFeature() == null);

        // opened again, it lists the server's styles (each with its cover on the server)
        EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.GOART);
        // The adapter is read by reflection and typed to FxV2Entity so each item's name and cover
        // URL can be read.
        BaseQuickAdapter<com.caldebex.fotorsdk.editor.feature.goart.FxV2Entity, ?> styles =
                ReflectionHelpers.getField(state.getCurrentFeature(), "fxAdapter");
        // Returns the index of the Sketch style whose cover URL ends with the server's goart7
        // path, or -1 while none is listed; it scans the adapter's data afresh on every call, so
        // the index follows changes to the list.
        java.util.function.IntSupplier sketch = () -> {
            for (int i = 0; i < styles.getData().size(); i++) {
                com.caldebex.fotorsdk.editor.feature.goart.FxV2Entity style = styles.getData().get(i);
                if ("Sketch".equals(style.getName()) && style.getUrl() != null && style.getUrl().endsWith("/store/covers/goart7.png")) {
                    return i;
                }
            }
            return -1;
        };
        // Waits until the Sketch style is in the list.
        EditorJobsTest.idle(() -> sketch.getAsInt() >= 0);
        androidx.recyclerview.widget.RecyclerView list = styles.getRecyclerView();
        // The index is computed again, after the wait, from the current data.
        list.scrollToPosition(sketch.getAsInt());
        shadowOf(Looper.getMainLooper()).idle();
        // The item must be laid out and shown on screen after the scroll and idle.
        UserTap.assertShown(list.findViewHolderForAdapterPosition(sketch.getAsInt()).itemView);
        EditorJobsTest.screenshot(editor, "editor-ai-goart");
    }

    @Test
    public void aiBeautyMakeupAppliesItsResultOnceAndSaveKeepsIt() throws Exception {
        SignedInUser.signUpAndIn(api.server, "editor-makeup@mail.example", "secret-pass");
        SignedInUser.paid();
        // 640 x 480 halves, red on the left and blue on the right, so each half's change can be
        // checked on its own.
        Bitmap photo = halves();
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(photo));
        EditorState state = editor.getEditorPresenter();
        // Baseline for the single step the makeup adds.
        int steps = state.getEditStack().getItems().size();

        // the Beauty tab's AI makeup: a style sent to the server, its answer applied as one step.
        // The tab's first opening shows the AI skin guide over the screen, which a touch closes.
        UserTap.tap(editor.findViewById(com.caldebex.photoeffectstudio.R.id.layout_beauty));
        // Looked up before the touch, so the same view can be checked for closing afterwards.
        View skinGuide = editor.findViewById(com.caldebex.photoeffectstudio.R.id.tv_got_it);
        EditorJobsTest.screenshot(editor, "editor-ai-skin-guide");
        UserTap.touch(skinGuide);
        // Once the guide has closed, the view is no longer shown.
        assertTrue("the guide is closed", !skinGuide.isShown());
        EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.AI_BEAUTY_MAKEUP);
        // the makeup's own guide, once the face is found: its Got it, then the help tip's taps
        EditorJobsTest.idle(() -> editor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.caldebex.fotorsdk.dialog.FeatureGuideDialog));
        // Guarded by the wait above, so the stream's get finds the guide's Dialog.
        android.app.Dialog guide = editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.caldebex.fotorsdk.dialog.FeatureGuideDialog).findFirst()
                .map(f -> ((androidx.fragment.app.DialogFragment) f).getDialog()).get();
        EditorJobsTest.screenshot(guide.getWindow().getDecorView(), "editor-ai-makeup-guide");
        // llConfirm is the guide's confirm control.
        UserTap.tap(guide.findViewById(com.caldebex.photoeffectstudio.R.id.llConfirm));
        EditorJobsTest.closeFirstUseDialogs(editor);
        EditorJobsTest.dismissGuide(editor);
        // The style list sits in the feature's footer binding as rvStyles, reached through two
        // reflective reads.
        androidx.recyclerview.widget.RecyclerView styles = ReflectionHelpers.getField(
                ReflectionHelpers.getField(state.getCurrentFeature(), "footerBinding"), "rvStyles");
        EditorJobsTest.screenshot(editor, "editor-ai-makeup");
        // Tapping the style at position 1 sends the request; the feature closes itself once the
        // result is applied, which the next wait watches.
        UserTap.tap(styles.findViewHolderForAdapterPosition(1).itemView);
        EditorJobsTest.idle(() -> state.getCurrentFeature() == null);
        // Two seconds of looper time let posted work after closing finish before the stack is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(steps + 1, state.getEditStack().getItems().size());
        assertEquals(BaseParams.ParamsType.AI_BEAUTY_MAKEUP, state.getEditStack().getItems().getLast().params[0].getParamType());
        // The shown picture after apply, kept to compare with the saved file.
        Bitmap made = EditorJobsTest.shownPicture(editor);

        // Save: the saved file holds the makeup's result (the halves lightened), not the photo
        UserTap.tap(editor.findViewById(com.caldebex.photoeffectstudio.R.id.fotor_main_apply));
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        EditorJobsTest.idle(() -> shadowOf(editor).peekNextStartedActivity() != null);
        EditorJobsTest.screenshot(editor, "editor-ai-makeup-saved");
        // The started activity's data is the saved file's uri, read back as a bitmap.
        Bitmap saved = TestMediaStore.read(shadowOf(editor).getNextStartedActivity().getData());
        // The save keeps the photo's full width of 640.
        assertEquals(640, saved.getWidth());
        // x 160 and 480 are the centres of the red and blue halves.
        for (int x : new int[] {160, 480}) {
            // Maps x from the 640-wide file to the shown bitmap: at a shown width of 320, 160
            // becomes 80 and 480 becomes 240, at the shown bitmap's middle row, as row 240 is of
            // 480.
            int want = made.getPixel(x * made.getWidth() / 640, made.getHeight() / 2), got = saved.getPixel(x, 240);
            // The shown pixel must differ from the photo's, and each channel of the saved pixel
            // must lie within 15 of it.
            assertTrue("the result " + Integer.toHexString(want) + ", not the photo: " + Integer.toHexString(got),
                    want != photo.getPixel(x, 240) && Math.abs(Color.red(got) - Color.red(want)) < 16
                    && Math.abs(Color.green(got) - Color.green(want)) < 16 && Math.abs(Color.blue(got) - Color.blue(want)) < 16);
        }
    }

    @Test
    public void aiHairstyleListsItsStylesAndSaveKeepsItsResult() throws Exception {
        SignedInUser.signUpAndIn(api.server, "editor-hair@mail.example", "secret-pass");
        SignedInUser.paid();
        // The same red and blue halves, whose inverted colours the check below expects.
        Bitmap photo = halves();
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(photo));
        EditorState state = editor.getEditorPresenter();
        // Baseline for the single step the hairstyle adds.
        int steps = state.getEditStack().getItems().size();

        // the Beauty tab (its skin guide, shown once, closed by a touch), AI Hairstyle, its guide video's Got it
        UserTap.tap(editor.findViewById(com.caldebex.photoeffectstudio.R.id.layout_beauty));
        // The skin guide shows only on the tab's first opening, so the touch is skipped when the
        // view is absent.
        if (editor.findViewById(com.caldebex.photoeffectstudio.R.id.tv_got_it) != null) {
            UserTap.touch(editor.findViewById(com.caldebex.photoeffectstudio.R.id.tv_got_it));
        }
        // the styles the editor asked the server for on opening (the feature lists them only if they have come)
        EditorJobsTest.idle(() -> com.caldebex.fotorsdk.utils.EditResourceLoaderHelper.getInstance().getChangeHairResp() != null);
        // Opened only after the wait above, since the feature lists the styles only if they have
        // come.
        EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.BEAUTY_HAIR_AI);
        // Waits for the hairstyle's guide dialog, found by the guide helper below.
        EditorJobsTest.idle(() -> guide(editor) != null);
        EditorJobsTest.screenshot(guide(editor).getWindow().getDecorView(), "editor-ai-hair-guide");
        // layoutOpenAlbum is the guide control that closes it here.
        UserTap.tap(guide(editor).findViewById(com.caldebex.photoeffectstudio.R.id.layoutOpenAlbum));
        EditorJobsTest.dismissGuide(editor);
        EditorJobsTest.screenshot(editor, "editor-ai-hair");
        // the server's styles; a style of one colour is asked for at once, and its result applied as one step
        androidx.recyclerview.widget.RecyclerView styles = ReflectionHelpers.getField(
                ReflectionHelpers.getField(state.getCurrentFeature(), "footerBinding"), "recyclerView");
        // The list must show exactly three items before one is picked.
        EditorJobsTest.idle(() -> styles.getAdapter().getItemCount() == 3);
        // The third item must be laid out and shown as well.
        UserTap.assertShown(styles.findViewHolderForAdapterPosition(2).itemView);
        // Tapping position 1 sends the request; the next wait sees the feature close once its
        // result is applied.
        UserTap.tap(styles.findViewHolderForAdapterPosition(1).itemView);
        EditorJobsTest.idle(() -> state.getCurrentFeature() == null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The hairstyle adds exactly one step.
        assertEquals(steps + 1, state.getEditStack().getItems().size());
        assertEquals(BaseParams.ParamsType.BEAUTY_HAIR_AI, state.getEditStack().getItems().getLast().params[0].getParamType());
        EditorJobsTest.screenshot(editor, "editor-ai-hair-applied");

        // Save: the saved file holds the hairstyle's result (the halves' colours turned round)
        UserTap.tap(editor.findViewById(com.caldebex.photoeffectstudio.R.id.fotor_main_apply));
        EditorJobsTest.idle(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Bitmap saved = TestMediaStore.read(shadowOf(editor).getNextStartedActivity().getData());
        // The save keeps the photo's full width of 640.
        assertEquals(640, saved.getWidth());
        for (int x : new int[] {160, 480}) {
            // The expected colour is the photo's inverted: ~ flips every bit, so red ff ff 00 00
            // becomes 00 00 ff ff, and OR with 0xff000000 restores full alpha, giving 0xff00ffff;
            // the blue half 0xff0000ff gives 0xffffff00.
            int want = ~photo.getPixel(x, 240) | 0xff000000, got = saved.getPixel(x, 240);
            // Each channel of the saved pixel must lie within 15 of the inverted colour.
            assertTrue("the result " + Integer.toHexString(want) + ", not the photo: " + Integer.toHexString(got),
                    Math.abs(Color.red(got) - Color.red(want)) < 16 && Math.abs(Color.green(got) - Color.green(want)) < 16 && Math.abs(Color.blue(got) - Color.blue(want)) < 16);
        }
    }

    @Test
    public void aiOutfitsShowsItsCreditsAndItsResultNotDimmed() throws Exception {
        SignedInUser.signUpAndIn(api.server, "editor-outfits@mail.example", "secret-pass");
        SignedInUser.paid();
        // The halves picture, as the other Beauty tab tests use.
        FotorEditorActivity editor = editorOn(TestMediaStore.addPicture(halves()));
        UserTap.tap(editor.findViewById(com.caldebex.photoeffectstudio.R.id.layout_beauty));
        // The skin guide shows only on the tab's first opening, so it is touched only when
        // present.
        if (editor.findViewById(com.caldebex.photoeffectstudio.R.id.tv_got_it) != null) {
            UserTap.touch(editor.findViewById(com.caldebex.photoeffectstudio.R.id.tv_got_it));
        }
        // The returned feature is kept for the reflective reads of its bindings below.
        AbstractFeature outfits = EditorJobsTest.openFeature(editor, FotorFeaturesFactory.FeatureType.BEAUTY_CLOTHES_AI);
        // Closes any guide over the feature before its widgets are checked.
        EditorJobsTest.dismissGuide(editor);
        // the credits the user holds, in the band below the title bar
        UserTap.assertShown(ReflectionHelpers.<androidx.viewbinding.ViewBinding>getField(outfits, "creditsWidgetBinding").getRoot());
        // Captured with the credits band on screen.
        EditorJobsTest.screenshot(editor, "editor-ai-outfits");
        // generateBtn sits inside layoutGenerate, inside footerBinding: three reflective reads.
        View generate = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(outfits, "footerBinding"), "layoutGenerate"), "generateBtn");
        Thread.sleep(250); // the button takes a tap 200 ms after the last one (FastClickUtils)
        // The sleep moves real time past the window, and idleFor moves the main looper's clock by
        // the same 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // This tap sends the photo to the server.
        UserTap.tap(generate);
        // the server's answer (the photo made grey) is shown, with nothing dimming the screen over it
        EditorJobsTest.idle(() -> outfits.navigationBar.getApplyButton().isEnabled());
        // Captured once the apply button is enabled.
        EditorJobsTest.screenshot(editor, "editor-ai-outfits-result");
        // The result image must be shown.
        UserTap.assertShown(ReflectionHelpers.<View>getField(ReflectionHelpers.getField(outfits, "mBinding"), "goartImage"));
        // The generate button must still be shown with the result on screen.
        UserTap.assertShown(generate);
    }

    // Returns the Dialog of the first FaceDanceGuideDialog among the editor's fragments, or null
    // when no such fragment is attached.
    private static android.app.Dialog guide(FotorEditorActivity editor) {
        return editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog)
                .map(f -> ((androidx.fragment.app.DialogFragment) f).getDialog()).findFirst().orElse(null);
    }

    /** Red and blue halves. */
    private static Bitmap halves() {
        // Mutable ARGB_8888 bitmap of 640 x 480, filled red before the right half is drawn.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The rectangle covers x 320 to 640 over the full 480 height, so the right half turns blue
        // and the left stays red.
        new Canvas(photo).drawRect(320, 0, 640, 480, blue);
        return photo;
    }

    /** The editor the app opens on a photo picked from the album, in the picker Home's Photo Editor opens (which loads the editor's lists). */
    FotorEditorActivity editorOn(Picture photo) throws Exception {
        // A plain FragmentActivity launches the picker and the editor; its shadow records the
        // editor's intent.
        Activity host = start(FragmentActivity.class, new Intent());
        // The picker is started with its options intent, and the photo is picked in it, before the
        // launch.
        TestMediaStore.pick(start(com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity.class,
                com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity.createIntentWithOptions(host, null, null, true, null, false)), photo);
        // The launcher takes the host and the photo's uri; under Robolectric a started activity is
        // only recorded, not run.
        com.caldebex.fotor.EditorLauncher.launchEditorFromAlbum(host, photo.getImageUri(), "1", false);
        // The editor is started by hand from the intent the launcher recorded on the host's
        // shadow.
        FotorEditorActivity editor = start(FotorEditorActivity.class, shadowOf(host).getNextStartedActivity());
        // Ready only once both the presenter and a shown picture exist; the tests read both at
        // once.
        EditorJobsTest.idle(() -> editor.getEditorPresenter() != null && EditorJobsTest.shownPicture(editor) != null);
        return editor;
    }

    // Builds the activity with the given intent, takes it through setup to resumed, records its
    // controller for closeScreens, and returns the activity.
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and makes the activity visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Recorded so closeScreens destroys it after the test.
        started.add(screen);
        // Runs the work the activity posted on start-up before the caller uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }
}
