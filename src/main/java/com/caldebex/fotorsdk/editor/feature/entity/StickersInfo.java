package com.caldebex.fotorsdk.editor.feature.entity;

/**
 * One item of the sticker list, holding the sticker it shows.
 */
public class StickersInfo {
    public StickersEntity stickersEntity;
}
