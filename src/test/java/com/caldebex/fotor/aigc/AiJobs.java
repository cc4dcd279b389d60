package com.caldebex.fotor.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import com.makeramen.roundedimageview.RoundedDrawable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp;
import com.caldebex.fotorsdk.editor.album.MultiPickerAct;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.LiveDataHandOffs;
import com.caldebex.photoeffectstudio.UserTap;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.jump.JumpHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** What the AI jobs' tests share: following a link or a started screen, and letting the app work. */
final class AiJobs {
    private final List<ActivityController<?>> started = new ArrayList<>();

    AiJobs() {
        LiveDataHandOffs.install();
    }

    /** Follows a fotor:// link as the tools grid does and opens the screen it starts, which must be of that type. */
    <T extends Activity> T openLink(String link, Class<T> type) {
        FragmentActivity host = start(FragmentActivity.class, null);
        assertTrue(link, JumpHelper.jump(host, link));
        return next(host, type);
    }

    /** Opens the screen that from has started, which must be of that type. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Picks the photos in the image picker that screen has started for a result, as taps on them in the grid
     * do (and, in a picker that takes several, its Next button), and hands the result back.
     */
    void pick(Activity screen, Picture... photos) throws IOException {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("a picker was started", asked);
        shadowOf(screen).getNextStartedActivity(); // the same start, in the list of all starts
        ImagePickerBaseActivity picker = (ImagePickerBaseActivity) start(pickerClass(asked.intent), asked.intent);
        TestMediaStore.pick(picker, photos);
        screenshot(picker, "ai-picker-" + picker.getClass().getSimpleName());
        if (picker instanceof MultiPickerAct && !picker.isFinishing()) UserTap.tap(picker.findViewById(R.id.tvNext));
        until("the picker closes with the photos (after its checks)", picker::isFinishing);
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> pickerClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        started.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    void closeAll() {
        Collections.reverse(started);
        for (ActivityController<?> screen : started) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        started.clear();
    }

    /** Taps an item of a list, scrolled to first as a user would. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " is shown", holder);
        UserTap.tap(holder.itemView);
    }

    /** The picture the result page shows once its refresh (a minute on) finds the task done. */
    static Bitmap finishedPicture(Activity result) throws InterruptedException {
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ImageView picture = result.findViewById(R.id.image_view);
        until("the finished picture", () -> shown(picture) != null);
        UserTap.assertShown(picture);
        return shown(picture);
    }

    /** Closes a tool's first-use guide as a user does: its close mark, or where it has none its button. */
    static void closeGuide(FragmentActivity screen) {
        until("the guide", () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FaceDanceGuideDialog));
        View guide = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FaceDanceGuideDialog).findFirst().get().getView();
        View close = guide.findViewById(R.id.close);
        UserTap.tap(close.getVisibility() == View.VISIBLE ? close : guide.findViewById(R.id.layoutOpenAlbum));
    }

    /** Saves a picture of the screen to target/screens/. */
    static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The picture an image view shows, or null. */
    static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap() : null;
    }

    /** Runs one of the app's suspending calls to its end, as its coroutines do. */
    @SuppressWarnings("unchecked")
    static <T> T call(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    /** The text of the latest toast (the app's toasts carry their own view around the platform's message field), or null. */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        android.widget.TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The user's credit detail the app holds (SplashLoader's live data, which every screen shows): until a screen's
     * own request is answered, perhaps an earlier user's. Read it before opening the screen that asks.
     */
    static CreditInfoResp heldCredits() {
        return SplashLoader.getInstance().detail().getValue();
    }

    /** Whether the app holds a credit detail that came after held was read: the answer to a screen's own request. */
    static boolean creditsAnswered(CreditInfoResp held) {
        return heldCredits() != null && heldCredits() != held;
    }

    /** Lets the main looper and the app's background work (and the server) run until done, for up to 20 s. */
    static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean() && System.getenv("PROBE_STACKS") != null) Thread.getAllStackTraces().forEach((t, st) -> { if (java.util.Arrays.stream(st).anyMatch(f -> f.getClassName().contains("caldebex") || f.getClassName().contains("glide"))) { System.err.println("THREAD " + t.getName()); for (StackTraceElement f : st) System.err.println("   " + f); } });
        assertTrue("timed out waiting: " + what, done.getAsBoolean());
    }
}
