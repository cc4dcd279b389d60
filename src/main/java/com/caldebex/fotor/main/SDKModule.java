package com.caldebex.fotor.main;

/**
 * The SDK module a picture is saved from: the editor or the collage (SavePictureActivity's
 * "extra_sdk_module" extra picks which saved session to render).
 */
public enum SDKModule {
    EDITOR,
    COLLAGE
}
