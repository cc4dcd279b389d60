/*
 * Keeps one process-wide queue of packs to fetch and a single worker thread that takes them in
 * order. download() adds a task, start() hands the head to the worker, and run() fetches the zip
 * with OkHttp and unpacks it into a folder named by the pack id under the effect download path.
 * run() then removes the task and calls start() again for the next one. Cancelling flags a task: a
 * waiting task is dropped at once, while the running one is stopped by cancelling its call and is
 * reported by the worker. Every listener event is posted to the main thread, and the queue and the
 * current task are guarded by the manager's own lock.
 */
package com.caldebex.fotorsdk.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorZipUtils;
import com.caldebex.fotorsdk.utils.OkHttpFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads purchased store packs one at a time, unpacks each into its own folder under the
 * effect download path, records it in the purchased-pack table and tells the listeners on the
 * main thread.
 */
public class StoreManager {
    /**
     * Error codes passed to onDownloadFailed: ERROR_NETWORK for anything that fails before
     * unpacking, ERROR_INSTALL when the zip was fully written but unpacking threw.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_INSTALL = 2;

    /** Dialogs shown for store downloads; the editor clears them when it closes. */
    public static final List<Dialog> pendingDialogs = new ArrayList<>();

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static StoreManager instance;

    /**
     * Copy-on-write, so the loops posted to the main thread iterate a snapshot, and a listener may
     * add or remove listeners from inside a callback; addListener keeps each listener at most
     * once.
     */
    private final List<PackDownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Screens added by register(). A set, so a screen registered twice counts once and one
     * unregister removes it.
     */
    private final Set<Context> hosts = new HashSet<>();
    /** Packs waiting or downloading; the head is the one in progress once started. */
    private final LinkedList<Task> queue = new LinkedList<>();
    /**
     * Packs saved or reloaded in this run, at most one entry per pack id; guarded by its own lock,
     * not the manager's.
     */
    private final List<PurchasedPack> installed = Collections.synchronizedList(new ArrayList<PurchasedPack>());
    /**
     * One thread, so packs are fetched one at a time; start() only submits when no task is
     * current.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper; post() sends every listener event through it.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The task the worker is running, or null when idle; set by start() and cleared by run() under
     * the manager's lock. While it is non-null, start() submits nothing.
     */
    private Task current;

    /**
     * One queued download. cancelled is written by the cancelling thread and read by the worker,
     * and call is written by the worker and read by cancelDownload, hence both are volatile.
     */
    private static final class Task {
        final PurchasedPack pack;
        final boolean upgrade;
        volatile boolean cancelled;
        volatile Call call;

        Task(PurchasedPack pack, boolean upgrade) {
            this.pack = pack;
            this.upgrade = upgrade;
        }
    }

    /**
     * Told about pack downloads. Each event has one name the manager calls; the other names that
     * callers use for the same event are reached from it, so a listener overrides whichever it uses.
     */
    public interface PackDownloadListener {
        default void onPackQueued(PurchasedPack pack) {}

        /**
         * Each default forwards to the next name in its chain, so an event stops at the first
         * method a listener overrides unless that override calls the default; e.g. overriding
         * onDownloadStarted gets the start event, but that listener's onPackDownloadStart is then
         * never reached.
         */
        default void onPackStart(PurchasedPack pack) { onDownloadStart(pack); }

        default void onDownloadStart(PurchasedPack pack) { onDownloadStarted(pack); }

        default void onDownloadStarted(PurchasedPack pack) { onPackDownloadStart(pack); }

        default void onPackDownloadStart(PurchasedPack pack) {}

        default void onDownloadProgress(PurchasedPack pack, float progress) { onPackProgress(pack, progress); }

        default void onPackProgress(PurchasedPack pack, float progress) { onProgress(pack, progress); }

        default void onProgress(PurchasedPack pack, float progress) {}

        default void onDownloadFinished(PurchasedPack pack, String path) { onDownloadSuccess(pack, path); }

        default void onDownloadSuccess(PurchasedPack pack, String path) { onDownloadCompleted(pack, path); }

        default void onDownloadCompleted(PurchasedPack pack, String path) { onDownloaded(pack, path); }

        default void onDownloaded(PurchasedPack pack, String path) { onPluginInstalled(pack, path); }

        /**
         * The path is dropped here, so onPackDownloaded gets only the pack.
         */
        default void onPluginInstalled(PurchasedPack pack, String path) { onPackDownloaded(pack); }

        default void onPackDownloaded(PurchasedPack pack) {}

        default void onDownloadFailed(PurchasedPack pack, int errorCode) { onError(pack, errorCode); }

        default void onError(PurchasedPack pack, int errorCode) { onPackStatusChanged(pack, errorCode); }

        /**
         * The error code is passed on as the status, e.g. ERROR_INSTALL reaches onPackState as
         * state 2.
         */
        default void onPackStatusChanged(PurchasedPack pack, int status) { onPackState(pack, status); }

        default void onPackState(PurchasedPack pack, int state) {}

        default void onDownloadCancel(PurchasedPack pack) { onDownloadCancelled(pack); }

        default void onDownloadCancelled(PurchasedPack pack) {}

        default void onStorageNotEnough(PurchasedPack pack) {}

        default void onPackPurchased(PurchasedPack pack) {}

        default void onPackUpgraded(PurchasedPack pack, String packType) {}

        default void onPackUsed(PurchasedPack pack) {}
    }

    /**
     * Synchronized on the class, so two threads calling at once still share one instance.
     */
    public static synchronized StoreManager getInstance() {
        if (instance == null) {
            instance = new StoreManager();
        }
        return instance;
    }

    /** Same as {@link #getInstance()}. */
    public static StoreManager getManager() {
        return getInstance();
    }

    /**
     * Ignores null and a listener already present (by equals), so adding twice still gives one
     * callback per event.
     */
    public void addListener(PackDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PackDownloadListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(PackDownloadListener listener) { addListener(listener); }

    public void unregisterListener(PackDownloadListener listener) { removeListener(listener); }

    public void addDownloadListener(PackDownloadListener listener) { addListener(listener); }

    public void removeDownloadListener(PackDownloadListener listener) { removeListener(listener); }

    /** A listener for the whole run of the app, e.g. one that records bought packs. */
    public void addPurchaseListener(PackDownloadListener listener) { addListener(listener); }

    /** A screen that uses the store. */
    public synchronized void register(Context host) {
        hosts.add(host);
    }

    /** When the last screen that used the store goes, the downloads still waiting are dropped. */
    public void unregister(Context host) {
        // Filled under the lock and reported after it, so no cancel event is posted while the lock
        // is held.
        List<Task> dropped = new ArrayList<>();
        synchronized (this) {
            hosts.remove(host);
            // Another screen still uses the store, so nothing is dropped.
            if (!hosts.isEmpty()) {
                return;
            }
            for (Task t : queue) {
                // The running task is kept: it goes on and reports its own outcome from run().
                if (t != current) dropped.add(t);
            }
            queue.removeAll(dropped);
        }
        for (Task t : dropped) {
            dispatchCancel(t.pack);
        }
    }

    /** Queues a pack; {@code upgrade} marks a newer version of an installed pack. */
    public void download(PurchasedPack pack, boolean upgrade) {
        synchronized (this) {
            // A pack id already waiting or downloading is ignored, and no second onPackQueued is
            // sent.
            if (indexOfPack(pack.getPackID()) >= 0) {
                return;
            }
            // Only queues; nothing is fetched until start() is called.
            queue.add(new Task(pack, upgrade));
        }
        post(() -> { for (PackDownloadListener l : listeners) l.onPackQueued(pack); });
    }

    public void downloadPack(PurchasedPack pack, boolean upgrade) { download(pack, upgrade); }

    /** Starts the queued downloads, one after another. */
    public synchronized void start() {
        // Does nothing while a task is current, because run() calls start() itself when it
        // finishes; extra calls therefore have no effect.
        if (current == null && !queue.isEmpty()) {
            current = queue.getFirst();
            // Copied to a final local so the lambda runs this task even after current changes.
            final Task task = current;
            worker.execute(() -> run(task));
        }
    }

    public void startDownloads() { start(); }

    /** Position of the pack in the queue, or -1. */
    public synchronized int indexOfPack(long packId) {
        // Searches the whole queue, including the running head, which sits at index 0 once
        // started.
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).pack.getPackID() == packId) return i;
        }
        return -1;
    }

    /**
     * Null when the pack is neither waiting nor downloading.
     */
    public synchronized PurchasedPack getDownloadingPack(long packId) {
        int i = indexOfPack(packId);
        return i < 0 ? null : queue.get(i).pack;
    }

    public void cancel(PurchasedPack pack) {
        cancelDownload(pack.getPackID());
    }

    public void cancelDownload(long packId) {
        Task task;
        synchronized (this) {
            int i = indexOfPack(packId);
            // Unknown id: nothing to cancel and no event.
            if (i < 0) return;
            task = queue.get(i);
            // Set before the call is cancelled, so the worker, whether blocked in the request or
            // between reads, sees the flag and reports a cancel rather than a failure.
            task.cancelled = true;
            Call call = task.call;
            // The call is null until the worker builds the request; the flag alone then stops it
            // at its check before execute.
            if (call != null) call.cancel();
            if (task == current) return; // the worker reports it and moves on
            // A waiting task is removed here and reported at once, outside the lock.
            queue.remove(task);
        }
        dispatchCancel(task.pack);
    }

    /**
     * Records the pack as installed, hands the unpacked folder (when there is one) to the plugin
     * service the features and the collage read their packs from, and tells the listeners.
     */
    public void notifyDownloadFinished(PurchasedPack pack, String path) {
        // notify is false, so a finished download never raises onPackPurchased.
        savePack(pack, false);
        PluginType type = pluginTypeOf(pack.getType());
        // A type that is not a number, or a null or empty path, still saves the pack and tells the
        // listeners but installs nothing.
        if (type != null && path != null && !path.isEmpty()) {
            Store2Manager.getInstance().installPack(new FeatureDownloadedPack(pack.getPackID(), pack.getPackName(),
                    pack.getVersionCode(), type, path));
        }
        post(() -> { for (PackDownloadListener l : listeners) l.onDownloadFinished(pack, path); });
    }

    /**
     * Parses the stored type text as an int; text that is not a number, null included
     * (Integer.parseInt throws NumberFormatException on null), gives null.
     */
    private static PluginType pluginTypeOf(String packType) {
        try {
            return PluginType.getTypeFromIntValue(Integer.parseInt(packType));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Writes the pack into the purchased-pack table; {@code notify} tells the listeners it was bought. */
    public void savePack(PurchasedPack pack, boolean notify) {
        // Replaces any row with the same pack id (see bulkInsert).
        PurchasedPack.bulkInsert(ToastUtils.context, Collections.singletonList(pack));
        synchronized (installed) {
            // Walks from the end so a removal doesn't shift entries not yet checked; the new copy
            // is then added, keeping one entry per id.
            for (int i = installed.size() - 1; i >= 0; i--) {
                if (installed.get(i).getPackID() == pack.getPackID()) installed.remove(i);
            }
            installed.add(pack);
        }
        if (notify) {
            post(() -> { for (PackDownloadListener l : listeners) l.onPackPurchased(pack); });
        }
    }

    /**
     * Reads the installed packs again from the purchased-pack table and hands the plugin service
     * each one whose unpacked folder is still there (at start, the packs of earlier runs).
     */
    public void reload() {
        // Newest purchase first, as query orders them.
        List<PurchasedPack> all = PurchasedPack.getAllPurchasePack(ToastUtils.context);
        synchronized (installed) {
            installed.clear();
            installed.addAll(all);
        }
        PluginService service = ServiceLocator.getInstance().getService(PluginService.class);
        for (PurchasedPack pack : all) {
            // The same folder run() unpacks into, e.g. pack 42 gives <effect download path>/42.
            File dir = new File(FotorCommonDirUtils.getDownloadEffectPath(), String.valueOf(pack.getPackID()));
            PluginType type = pluginTypeOf(pack.getType());
            // A pack whose folder is gone, or whose type is not a number, stays in the table but
            // is not given to the service; with no service found, no pack is.
            if (service != null && type != null && dir.isDirectory()) {
                service.addPack(new FeatureDownloadedPack(pack.getPackID(), pack.getPackName(), pack.getVersionCode(), type,
                        dir.getPath()));
            }
        }
    }

    private void run(Task task) {
        PurchasedPack pack = task.pack;
        // Sent on every attempt, including one cancelled before its request is made.
        post(() -> { for (PackDownloadListener l : listeners) l.onPackStart(pack); });
        File dir = new File(FotorCommonDirUtils.getDownloadEffectPath(), String.valueOf(pack.getPackID()));
        // Temporary zip named by the pack id; the finally block deletes it whatever the outcome.
        File zip = new File(FotorCommonDirUtils.getTemporaryPath(), pack.getPackID() + ".zip");
        // 0 means no error so far; it is set to ERROR_INSTALL just before unpacking so the catch
        // can tell which step failed.
        int error = 0;
        // Stays -1 when the server sends no length (contentLength is then -1), and then neither
        // progress nor the storage check happens.
        long length = -1;
        try {
            zip.getParentFile().mkdirs();
            task.call = OkHttpFactory.create().newCall(new Request.Builder().url(pack.getResourceUrl()).build());
            // Catches a cancel that came before task.call was set, when cancelDownload had no call
            // to cancel.
            if (task.cancelled) throw new IOException("cancelled");
            try (Response response = task.call.execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as a network error.
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                length = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zip)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n;
                    // read returns -1 at the end of the body; each chunk checks the cancel flag
                    // before it is written, so a cancelled task stops within one read.
                    while ((n = in.read(buf)) > 0) {
                        if (task.cancelled) throw new IOException("cancelled");
                        out.write(buf, 0, n);
                        done += n;
                        if (length > 0) {
                            // Fraction of the bytes received so far, e.g. 8192 of 32768 bytes
                            // gives 0.25; one event is posted per read, so their number and
                            // spacing vary.
                            float progress = (float) done / length;
                            post(() -> { for (PackDownloadListener l : listeners) l.onDownloadProgress(pack, progress); });
                        }
                    }
                }
            }
            // Reached only after the whole body is written.
            error = ERROR_INSTALL;
            FotorZipUtils.unzip(zip.getPath(), dir.getPath());
            error = 0;
        } catch (IOException | RuntimeException e) {
            // error is still 0 for anything thrown before unpacking, so it becomes ERROR_NETWORK,
            // while a throw from unzip keeps ERROR_INSTALL. RuntimeException is caught too, so the
            // task is still removed and the next one started.
            if (error == 0) error = ERROR_NETWORK;
        } finally {
            zip.delete();
        }
        // The task leaves the queue before any outcome is posted, so a listener that queues the
        // same pack again is not ignored as a duplicate.
        synchronized (this) {
            queue.remove(task);
            current = null;
        }
        // A cancel outranks the error it causes, e.g. the IOException from call.cancel() leads to
        // onDownloadCancel, not onDownloadFailed.
        if (task.cancelled) {
            dispatchCancel(pack);
        } else if (error != 0 && length > 0 && dir.getParentFile() != null
                && dir.getParentFile().getUsableSpace() < length) {
            // A failure whose known length exceeds the free space of the folder above the pack's
            // folder is reported as lack of storage instead, e.g. a 50 MB pack with 20 MB free.
            post(() -> { for (PackDownloadListener l : listeners) l.onStorageNotEnough(pack); });
        } else if (error != 0) {
            final int code = error;
            post(() -> { for (PackDownloadListener l : listeners) l.onDownloadFailed(pack, code); });
        } else {
            // Saves the pack, hands its folder to the plugin service and posts onDownloadFinished;
            // for an upgrade, onPackUpgraded follows with the pack's type.
            notifyDownloadFinished(pack, dir.getPath());
            if (task.upgrade) {
                post(() -> { for (PackDownloadListener l : listeners) l.onPackUpgraded(pack, pack.getType()); });
            }
        }
        // Moves on to the next queued pack; current was cleared above, so start() submits it.
        start();
    }

    /**
     * unregister, cancelDownload and run all report cancels through here.
     */
    private void dispatchCancel(PurchasedPack pack) {
        post(() -> { for (PackDownloadListener l : listeners) l.onDownloadCancel(pack); });
    }

    /**
     * Every listener callback runs on the main thread, in the order posted.
     */
    private void post(Runnable r) {
        main.post(r);
    }
}
