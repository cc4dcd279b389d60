/*
 * Sends the user to a store page chosen from one or more resource ids. The constructor captures
 * the engine's context and whether the engine is active, and may post onStart to the engine's
 * handler. launchTarget first consults the optional Cancellable set through setCallback, then
 * classifies the ids and takes the first id, or "-1" when there is none. It replaces any collage
 * id with "10" and jumps to the store. Subclasses hook into onStart and onNetworkChanged.
 */
package com.caldebex.fotorsdk.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.engine.EngineHost;
import com.caldebex.fotorsdk.jump.StoreJumpUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;

public class StoreItemLauncher {

    static {
        FotorLoggerFactory.createLogger(StoreItemLauncher.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    }

    protected EngineHost engine;

    /**
     * Stays null until setCallback is called, and while it is null launchTarget never stops early.
     */
    protected Cancellable cancelCheck;

    protected String[] resourceIds;

    protected Context context;

    /**
     * Read once from engine.isActive() in the constructor and not refreshed afterwards.
     */
    protected boolean ready;

    /**
     * Defaults deferredStart to true, so onStart is posted whenever the engine is active.
     */
    public StoreItemLauncher(final EngineHost engine, String... resourceIds) {
        this(engine, true, resourceIds);
    }

    public StoreItemLauncher(final EngineHost engine, boolean deferredStart, String... resourceId) {
        this.engine = engine;
        this.resourceIds = resourceId;
        this.context = engine.getContext2();
        ready = engine.isActive();
        if (ready && deferredStart) {
            // Posting defers onStart to the handler's queue instead of running it inside this
            // constructor.
            engine.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    onStart();
                }
            });
        }
        setup();
    }

    private void setup() {
    }

    private void validateResources() {
        // With no ids there is nothing to classify.
        if (resourceIds == null || resourceIds.length == 0) {
            return;
        }
        String id = resourceIds[0];
        // Several ids are classified as one group by the first id.
        boolean isKnownType;
        if (resourceIds.length > 1) {//特殊的，pack列表会传入多个id
            isKnownType = PluginTypeUtils.isAssetType(id) || PluginTypeUtils.isCollage(id);
        } else {
            // A single id is checked against each plugin type.
            isKnownType = PluginTypeUtils.isBorder(id) || PluginTypeUtils.isEffect(id)
                    || PluginTypeUtils.isFont(id)
                    || PluginTypeUtils.isSticker(id)
                    || PluginTypeUtils.isCollageClassic(id)
                    || PluginTypeUtils.isCollagePoster(id)
                    || PluginTypeUtils.isCollageBackground(id);
        }
    }

    /**
     * Posted to the engine's handler when the engine is active and a deferred start was requested.
     */
    protected void onStart() {
    }

    public void launchTarget(Bitmap bitmap, String displayName) {
        // A cancelled launch returns before any classification or store jump.
        if (cancelCheck != null && cancelCheck.isCancelled()) {
            return;
        }
        validateResources();

        // With null or empty ids the store is opened with "-1".
        String targetId = "-1";
        if (resourceIds != null && resourceIds.length > 0) {
            targetId = resourceIds[0];
        }
        // Only the first id is classified here, even when several ids were passed.
        boolean isGroup = PluginTypeUtils.isCollage(targetId);
        if (isGroup) {
            // Every collage type opens the same store target, "10".
            targetId = "10";
        }
        StoreJumpUtils.jumpToStore(context, targetId, false);
    }

    public void setCallback(Cancellable cancelCheck) {
        this.cancelCheck = cancelCheck;
    }

    public interface Cancellable {
        /**
         * Return true to prevent target launch
         */
        public abstract boolean isCancelled();
    }

    /**
     * Empty by default; subclasses override it to react to connectivity changes.
     */
    public void onNetworkChanged(boolean connected) {
    }
}
