package com.caldebex.photoeffectstudio;

import android.os.Handler;
import android.os.Looper;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's live data hand their posted values to the main thread through this. Robolectric empties the main
 * looper's queue when a test ends, and a live data whose hand-off is dropped there never posts again (the next
 * test's screens would go on showing what an earlier test's user was shown): each test hands the dropped ones over
 * again.
 */
public final class LiveDataHandOffs extends TaskExecutor {
    private static final LiveDataHandOffs ALL = new LiveDataHandOffs();
    private final TaskExecutor plain = new DefaultTaskExecutor();
    private final Set<Runnable> waiting = ConcurrentHashMap.newKeySet();

    /** Routes the live data's hand-offs through here, and posts again those an earlier test's end dropped. */
    public static void install() {
        ArchTaskExecutor.getInstance().setDelegate(ALL);
        for (Runnable once : ALL.waiting) new Handler(Looper.getMainLooper()).post(once);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        plain.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return plain.isMainThread();
    }

    /** Each hand-off runs once, however often it is posted. */
    @Override
    public void postToMainThread(Runnable runnable) {
        AtomicBoolean ran = new AtomicBoolean();
        Runnable once = new Runnable() {
            @Override
            public void run() {
                if (ran.compareAndSet(false, true)) {
                    waiting.remove(this);
                    runnable.run();
                }
            }
        };
        waiting.add(once);
        new Handler(Looper.getMainLooper()).post(once);
    }
}
