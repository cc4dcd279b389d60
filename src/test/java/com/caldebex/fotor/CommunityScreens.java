package com.caldebex.fotor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.FotorApiService;
import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.fotorsdk.api.pojo.DiscoverPostReq;
import com.caldebex.fotorsdk.api.pojo.SendPostResp;
import com.caldebex.fotorsdk.api.pojo.WorksItem;
import com.caldebex.fotorsdk.utils.FotorApiManager;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the community tests share: the stand-in server, signing in, starting screens and waiting on them. */
public abstract class CommunityScreens {
    @Rule public StandInServerRule api = new StandInServerRule();
    protected App app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void finishAppInit() {
        app = (App) RuntimeEnvironment.getApplication();
        app.initIfNeeded();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        Session.setActiveSession(app, null);
    }

    /** Signs a user in through the app's own account calls (signing them up the first time); returns the uid. */
    protected String signIn(String name) {
        String email = name.toLowerCase(java.util.Locale.ROOT) + "@community.example";
        if (users.add(email)) {
            SignedInUser.signUpAndIn(api.server, email, "pass-1234");
        } else {
            SignedInUser.signIn(email, "pass-1234");
        }
        return Session.getActiveSession().getUID();
    }

    private static final java.util.Set<String> users = new java.util.HashSet<>();

    /** Posts a work as the signed-in user through the app's own API; returns its id. */
    protected static String post(String brief, String... tags) {
        JsonObject req = new JsonObject();
        req.addProperty("brief", brief);
        req.addProperty("creative_type", "textToImage");
        req.add("popular_tags", new com.google.gson.Gson().toJsonTree(tags));
        DiscoverPostReq body = new com.google.gson.Gson().fromJson(req, DiscoverPostReq.class);
        BaseModel<SendPostResp> sent = call((api, c) -> api.postWork(body, c));
        return sent.data.getWork().getWork_id();
    }

    /** Calls the app's own API (FotorApiService) as the signed-in user, waiting for the answer. */
    protected static <T> T call(kotlin.jvm.functions.Function2<FotorApiService, kotlin.coroutines.Continuation<? super T>, Object> request) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> request.invoke(FotorApiManager.getInstance().getApi(), continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the AI tools' own API (NftApi) as the signed-in user, waiting for the answer. */
    protected static <T> T callAi(kotlin.jvm.functions.Function2<com.caldebex.fotor.aigc.api.NftApi, kotlin.coroutines.Continuation<? super T>, Object> request) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> request.invoke(com.caldebex.fotor.aigc.api.ApiManager.getInstance().getNftApi(), continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The like count the server gives for a work. */
    protected static int likes(String workId) {
        BaseModel<WorksItem> work = call((api, c) -> api.getWorkInfo(workId, c));
        return work.data.getLike_num();
    }

    /** The signed-in user's uid. */
    protected static String uid() {
        return Session.getActiveSession().getUID();
    }

    /** The briefs of a user's works, as their profile lists them on the server. */
    protected static String worksOf(String uid) {
        BaseModel<com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp> works = call((api, c) -> api.getUserWorks(uid, 50, "", "", c));
        StringBuilder briefs = new StringBuilder();
        for (WorksItem w : works.data.getWorks()) briefs.append(w.getBrief()).append('\n');
        return briefs.toString();
    }

    /** Opens the app on its Discover tab. */
    protected MainActivity openDiscover() {
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.layoutDiscover));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens a work from the recommend tab as a user taps it: the list of works, at that work. */
    protected com.caldebex.fotor.main.discover.ListWorksActivity openWork(String brief) {
        MainActivity main = openDiscover();
        waitFor("the work on the recommend tab", () -> shownText(root(main), brief) != null);
        UserTap.tap(rowOf(shownText(root(main), brief)));
        shadowOf(Looper.getMainLooper()).idle();
        return (com.caldebex.fotor.main.discover.ListWorksActivity) startNext();
    }

    /**
     * Taps a tab, then lets its pager slide to the page. The slide moves on the display's frames
     * (up to 0.6 s); Robolectric draws none, so the test draws them.
     */
    protected static void tapTab(View tab) {
        UserTap.tap(tab);
        View root = tab.getRootView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(frame));
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Closes a screen the test is done with. A screen that opened the next one with a shared-element
     * transition waits for the next screen's answer, which a screen started by the test never gives.
     */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : new ArrayList<>(started)) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                started.remove(controller);
            }
        }
    }

    /** The user comes back to a screen from one it opened. */
    protected void returnTo(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) controller.pause().stop().restart().start().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen of the app that was asked for next (the system's own, like the permission dialog, are passed over). */
    protected Activity startNext() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        assertTrue("no screen was asked for", next != null);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView whose text contains the given text, or null. */
    protected static TextView shownText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void dump(View v, String indent) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        System.out.println(indent + v.getClass().getSimpleName() + " id=" + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "-")
                + " vis=" + v.getVisibility() + " at " + loc[0] + "," + loc[1] + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Whether a list under root holds an item with the text (rows past a list's height are not laid out). */
    protected static boolean listed(View root, String text) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) root).getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) root).getAdapter()).getData()) {
                if (new com.google.gson.Gson().toJson(item).contains(text)) return true;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (listed(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The text of the last toast, whether the plain kind or one with a view of its own. */
    protected static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() != null ? texts(toast.getView()) : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A picture of the screen as a user sees it: the activity's window (dimmed as it asks) and its dialogs and popups over it. */
    protected static void save(Activity activity, String name) {
        save(activity, name, null);
    }

    /** The same, with a toast's view where the system shows it, centred at the foot of the screen (Robolectric hangs it in no window); returns the picture. */
    @SuppressWarnings("unchecked")
    protected static Bitmap save(Activity activity, String name, android.widget.Toast toast) {
        View root = root(activity);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.BLACK);
        List<View> windows;
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            windows = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (!windows.contains(root)) {
            windows = List.of(root); // a window not shown: the page alone
        }
        // the windows of this activity: its own, its dialogs (its token) and the popups hung on them (their tokens)
        java.util.Set<android.os.IBinder> ours = new java.util.HashSet<>();
        for (View window : windows.subList(windows.indexOf(root), windows.size())) {
            android.view.WindowManager.LayoutParams params = window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    ? (android.view.WindowManager.LayoutParams) window.getLayoutParams() : new android.view.WindowManager.LayoutParams();
            if (window == root && params.token != null) ours.add(params.token);
            if (window != root && (!window.isShown() || !ours.contains(params.token))) continue;
            if (window.getWindowToken() != null) ours.add(window.getWindowToken());
            if (window != root && (params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            // where the window's gravity puts it (a popup at the foot of the screen, a dialog in the middle)
            int vertical = params.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            int y = vertical == android.view.Gravity.BOTTOM ? root.getHeight() - window.getHeight() - params.y
                    : vertical == android.view.Gravity.CENTER_VERTICAL ? (root.getHeight() - window.getHeight()) / 2 + params.y : params.y;
            canvas.saveLayerAlpha(null, Math.round(params.alpha * 255));
            int x = (params.gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.CENTER_HORIZONTAL
                    ? (root.getWidth() - window.getWidth()) / 2 + params.x : params.x;
            canvas.translate(window == root ? 0 : x, window == root ? 0 : y);
            window.draw(canvas);
            canvas.restore();
        }
        if (toast != null) {
            View view = toast.getView();
            view.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            canvas.translate((root.getWidth() - view.getWidth()) / 2f, root.getHeight() - view.getHeight() - toastYOffset(activity));
            view.draw(canvas);
        }
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return bitmap;
    }

    /** How far above the screen's foot the system shows a toast. */
    protected static int toastYOffset(Activity activity) {
        return activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("toast_y_offset", "dimen", "android"));
    }
}
