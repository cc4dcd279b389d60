package com.caldebex.fotor.domain.multi_media;

/** Where the export of a share video stands. */
public enum ExportVideoState {
    DEFALUT,
    START,
    EXPORTTING,
    FINISH
}
