package com.caldebex.fotorsdk.editor.art;

/**
 * What a processor run returns; it is an ArtLayer, so screens that take layers take it as is.
 */
public class ArtProcessResult extends ArtLayer {

    public ArtProcessResult() {
    }

    public ArtProcessResult(boolean success) {
        super(success);
    }
}
