/*
 * Builds Intents that open MsgDetailActivity, and decides how a message's detail screen should
 * open. Message-box URIs of the form messagebox/public/<id> or messagebox/person/<id> become an
 * integer id extra plus the ordinal of the matching MainMsgBase.MsgType. A message object is
 * instead passed whole under one extra. getJumpType picks the display route from the message's
 * class, its flags and its target string.
 */
package com.caldebex.fotor.msgbox.utils;

import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotor.msgbox.MsgDetailActivity;
import com.caldebex.fotor.msgbox.entities.MainMsgBase;
import com.caldebex.fotor.msgbox.entities.MsgBase;
import com.caldebex.fotor.msgbox.entities.PubMsg;
import com.caldebex.fotor.msgbox.entities.SubMsg;
import com.caldebex.fotor.msgbox.jump.JumpType;

public class MsgDetailJumpUtils {

    public static Intent createIntentFromUri(final Context context, Uri uri) {
        Intent intent = null;
        int type = -1;
        UriMatcher matcher = buildUriMatcher();

        switch (matcher.match(uri)) {
            case 1:
                type = MainMsgBase.MsgType.TYPE_PUB.ordinal();
                break;

            case 2:
                type = MainMsgBase.MsgType.TYPE_PERSON.ordinal();
                break;

            default:
                break;
        }

        if (type >= 0) {
            try {
                int messageId = Integer.valueOf(uri.getLastPathSegment());
                intent = new Intent(context, MsgDetailActivity.class);
                intent.putExtra("extra_message_id", messageId);
                intent.putExtra("extra_message_type", type);
            } catch (Exception e) {
                intent = null;
            }
        }
        return intent;
    }

    public static Intent createIntent(final Context context, MsgBase msgBase) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("extra_message_data", msgBase);
        return intent;
    }

    /**
     * Only the authority and path are matched, so the scheme is never checked. The # wildcard
     * accepts a single all-digit segment, so codes 1 and 2 always come with a numeric last
     * segment.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("messagebox", "public/#", 1);
        matcher.addURI("messagebox", "person/#", 2);
        return matcher;
    }

    /**
     * Returns JUMP_TO_TARGET for null input, for classes other than SubMsg and MainMsgBase, and
     * when a non-empty target does not parse to JumpType.WEBVIEW.
     */
    public static MsgDetailJumpType getJumpType(MsgBase msg) {

        MsgDetailJumpType jumpType = MsgDetailJumpType.JUMP_TO_TARGET;

        if (msg != null) {

            if (msg instanceof SubMsg) {

                if (TextUtils.isEmpty(msg.getTarget())) {
                    jumpType = MsgDetailJumpType.OLD_STYLE;
                } else {
                    JumpType type = JumpType.parseFromAction(msg.getTarget());
                    if (type == JumpType.WEBVIEW) {
                        jumpType = MsgDetailJumpType.WEBVIEW;
                    }
                }

            } else if (msg instanceof MainMsgBase) {
                // fullscreen Ad.
                MainMsgBase mainMsg = (MainMsgBase)msg;
                // This test comes before the empty-target check, so a fullscreen ad in webview
                // style gets TRANSFER_WEBVIEW even with no target. The PubMsg cast is reached only
                // after isFullscreenAdsMsg returns true, because && short-circuits.
                if (mainMsg.isFullscreenAdsMsg() && ((PubMsg)mainMsg).isAdsWebViewStyle()) {
                    jumpType = MsgDetailJumpType.TRANSFER_WEBVIEW;
                } else if (TextUtils.isEmpty(mainMsg.getTarget())) {
                    jumpType = MsgDetailJumpType.OLD_STYLE;
                } else if (mainMsg.isPubMsg() && (((PubMsg)mainMsg).isAdsWebViewStyle())) {
                        jumpType = MsgDetailJumpType.TRANSFER_WEBVIEW;
                } else {
                    JumpType type = JumpType.parseFromAction(msg.getTarget());
                    if (type == JumpType.WEBVIEW) {
                        jumpType = MsgDetailJumpType.WEBVIEW;
                    }
                }
            }
        }
        return jumpType;
    }


    /**
     * Routes returned by getJumpType; JUMP_TO_TARGET is its default.
     */
    public enum MsgDetailJumpType {
        JUMP_TO_TARGET,
        OLD_STYLE,
        WEBVIEW,
        TRANSFER_WEBVIEW
    }
}
