/*
 * Posts an AlbumChangeEvent on the default EventBus whenever the image collections on internal or
 * external storage change. It must be added as an observer to a lifecycle: ON_CREATE registers one
 * content observer per collection, and ON_DESTROY unregisters whichever of them exist.
 */
package com.caldebex.fotor.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.caldebex.fotorsdk.event.AlbumChangeEvent;
import kotlin.jvm.internal.Intrinsics;

import org.simple.eventbus.EventBus;

public final class AlbumContentObserver implements LifecycleObserver {
    private final Context context;
    private Handler handler;
    private MediaChangeObserver internalObserver;
    private MediaChangeObserver externalObserver;

    public AlbumContentObserver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Observers built on this handler deliver onChange on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private final void onCreate() {
        internalObserver = new MediaChangeObserver(handler);
        externalObserver = new MediaChangeObserver(handler);
        // From API 29 onward, changes to descendant URIs also trigger the observer; on earlier
        // versions only the collection URI itself does.
        this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, (ContentObserver) internalObserver);
        this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, (ContentObserver) externalObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void onDestroy() {
        // The null checks let ON_DESTROY run safely when ON_CREATE never did.
        MediaChangeObserver observer = internalObserver;
        if (observer != null) {
            this.context.getContentResolver().unregisterContentObserver((ContentObserver) observer);
        }
        observer = externalObserver;
        if (observer != null) {
            this.context.getContentResolver().unregisterContentObserver((ContentObserver) observer);
        }
    }

    private final class MediaChangeObserver extends ContentObserver {
        public MediaChangeObserver(Handler handler) {
            super(handler);
            Intrinsics.checkNotNullParameter(handler, "handler");
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Each change notification posts a new event; nothing here merges bursts of changes
            // into one.
            EventBus.getDefault().post(new AlbumChangeEvent());
        }
    }
}
