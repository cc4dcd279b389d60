/*
 * A result callback that passes each returned layer, with the activity captured at construction,
 * to the static IBaseArtActivity.onArtProcessResult.
 */
package com.caldebex.fotorsdk.editor.art;

public final class ArtResultCallbackA implements ArtProcessTask.ArtResultCallback {

    public final IBaseArtActivity activity;

    public ArtResultCallbackA(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onArtResultReturned(ArtLayer result) {
        IBaseArtActivity.onArtProcessResult(this.activity, result);
    }
}
