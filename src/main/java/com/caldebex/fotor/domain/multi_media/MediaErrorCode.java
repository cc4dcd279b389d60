package com.caldebex.fotor.domain.multi_media;

/** Why a video merge or export ended without a result. */
public enum MediaErrorCode {
    DEFALUT,
    CANCEL,
    FIAL
}
