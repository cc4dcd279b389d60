package com.caldebex.fotor.aigc.share;

/** Where a share sheet was opened from; travels as its ordinal. */
public enum ShareFromSource {
    FROM_INVITE_CODE,
    FROM_IMAGE,
    FROM_GOART_APP,
    FROM_SETTING_GOART_APP,
    FROM_AI_CREATE_DETAIL,
    WEBVIEW_VIDEO,
    AI_RESULT,
    AI_DETAILPAGE
}
