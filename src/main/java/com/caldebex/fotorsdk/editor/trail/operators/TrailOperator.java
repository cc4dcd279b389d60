/*
 * Contract for one trail feature type: check, delete, favourite and download entries by integer
 * id, with download progress delivered through Listener as start, success with a TrailEntity
 * subtype, or a failure code.
 */
package com.caldebex.fotorsdk.editor.trail.operators;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEntity;

public interface TrailOperator<T extends TrailEntity> {
    boolean isInstalled(int id);

    boolean delete(int trailId);

    boolean collect(int trailId);

    void onDestroy();

    void download(int trailId, Listener<T> l);

    interface Listener<T extends TrailEntity> {
        void onStart();

        void onSuccess(T data);

        void onFailure(String errorCode);
    }
}
