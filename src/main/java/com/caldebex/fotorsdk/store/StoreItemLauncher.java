package com.caldebex.fotorsdk.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.engine.EngineHost;
import com.caldebex.fotorsdk.jump.StoreJumpUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.store.utils.StoreUtils;

public class StoreItemLauncher {

    static {
        FotorLoggerFactory.createLogger(StoreItemLauncher.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    }

    protected EngineHost engine;

    protected Cancellable cancelCheck;

    protected String[] resourceIds;

    protected Context context;

    protected boolean ready;

    public StoreItemLauncher(final EngineHost engine, String... resourceIds) {
        this(engine, true, resourceIds);
    }

    /**
     * onStart is posted only when the engine is active now and deferredStart is set, so it runs
     * after construction. ready is never refreshed.
     */
    public StoreItemLauncher(final EngineHost engine, boolean deferredStart, String... resourceId) {
        this.engine = engine;
        this.resourceIds = resourceId;
        this.context = engine.getContext2();
        ready = engine.isActive();
        if (ready && deferredStart) {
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
        // Needs at least one id; an empty array throws here.
        String id = resourceIds[0];
        // Several ids are handled as one group keyed by the first id.
        if (resourceIds.length > 1) {//特殊的，pack列表会传入多个id
            if (!StoreUtils.isGroupInstalled(id)) {
                StoreUtils.resolveGroup(id);
            }
        } else {
            // A single id is downloaded only if no asset kind has it installed.
            boolean isInstalled = StoreUtils.isAssetInstalled(id) || StoreUtils.isLutInstalled(id)
                    || StoreUtils.isBrushInstalled(id)
                    || StoreUtils.isFilterInstalled(id)
                    || StoreUtils.isTemplateInstalled(id)
                    || StoreUtils.isFontInstalled(id);
            if (!isInstalled) {
                StoreUtils.downloadAsset(id);
            }
        }
    }

    /**
     * Posted to the engine's handler when the engine is active and a deferred start was requested.
     */
    protected void onStart() {
    }

    public void launchTarget(Bitmap bitmap, String displayName) {
        // A cancelled launch skips validation, downloads and navigation.
        if (cancelCheck != null && cancelCheck.isCancelled()) {
            return;
        }
        validateResources();

        // Used when there are no ids.
        String targetId = "-1";
        if (resourceIds != null && resourceIds.length > 0) {
            targetId = resourceIds[0];
        }
        boolean isGroup = StoreUtils.resolveGroup(targetId);
        if (isGroup) {
            // A group opens a fixed store target instead of its own id.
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

    public void onNetworkChanged(boolean connected) {
    }
}
