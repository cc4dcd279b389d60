/*
 * Defines the message-center groups and maps raw message type codes onto them. Each constant
 * carries a title string, an empty-state string, an icon and a numeric group id. Callers pass a
 * type code to the static getMsgGroupId(int) and get back the id of one of the constants, or -1
 * when the code belongs to no group. The per-constant getters then supply the resources used to
 * render that group.
 */
package com.caldebex.fotor.message.type;

import com.caldebex.photoeffectstudio.R;

public enum MsgGroupType {
    TYPE_COMMUNITY(R.string.msg_group_type_community, R.string.msg_group_type_no_community_text, R.drawable.msg_group_type_community_icon, 1),
    TYPE_FANS(R.string.msg_group_type_fans, R.string.msg_group_type_no_fans_text, R.drawable.msg_group_type_fans_icon, 2),
    TYPE_COLLECTION(R.string.user_photo_be_likes, R.string.msg_group_type_no_collection_text, R.drawable.msg_group_type_collection_icon, 3),
    TYPE_INCOME(R.string.msg_group_type_income, R.string.msg_group_type_no_income_text, R.drawable.msg_group_type_income_icon, 4),
    TYPE_PHOTO_SELL_STATUS(R.string.msg_group_type_photo_sell_status, R.string.msg_group_type_no_photo_sell_status_text, R.drawable.msg_group_type_photo_sell_status_icon, 5),
    TYPE_PORTRAIT_STATUS(R.string.msg_group_type_portrait_status, R.string.msg_group_type_no_portrait_status_text, R.drawable.msg_group_type_portrait_status_icon, 6),
    TYPE_PHOTO_COMMENT(R.string.msg_group_type_photo_comment, R.string.msg_group_type_photo_no_comment_text, R.drawable.msg_group_type_photo_comment_icon, 7),
    /**
     * TYPE_JOIN_PXBEE passes 0 as its empty-state resource, so getNoMesResId() returns 0 for it
     * rather than a real string id.
     */
    TYPE_JOIN_PXBEE(R.string.msg_group_type_join_pxbee_text, 0, R.drawable.messages_item_pxbee_icon, 8);

    /**
     * Holds the same value that the static getMsgGroupId(int) returns for unmapped codes.
     */
    public static final int NO_GROUP_TYPE = -1;

    /**
     * Maps a raw type code to a group id. For example, codes 0 to 9, 20 and 22 give community (1),
     * and 23 gives fans (2). No code yields TYPE_JOIN_PXBEE's id 8. Codes outside the listed set,
     * such as 35 or any negative value, fall to the default and give -1.
     */
    public static int getMsgGroupId(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 20:
            case 22:
                return TYPE_COMMUNITY.getMsgGroupId();
            case 16:
            case 17:
            case 10:
            case 11:
            case 21:
            case 18:
            case 14:
            case 15:
            case 19:
                return TYPE_PORTRAIT_STATUS.getMsgGroupId();
            case 23:
                return TYPE_FANS.getMsgGroupId();
            case 33:
            case 32:
                return TYPE_PHOTO_COMMENT.getMsgGroupId();
            case 34:
            case 24:
                return TYPE_COLLECTION.getMsgGroupId();
            case 30:
            case 13:
            case 12:
            case 29:
            case 31:
                return TYPE_PHOTO_SELL_STATUS.getMsgGroupId();
            case 25:
            case 26:
            case 27:
            case 28:
                return TYPE_INCOME.getMsgGroupId();
            default:
                return -1;
        }
    }

    public int getIconResId() {
        return iconResId;
    }

    private final int iconResId;

    public int getMsgGroupId() {
        return msgGroupId;
    }

    private final int msgGroupId;

    public int getNoMesResId() {
        return noMesResId;
    }

    private final int noMesResId;

    /**
     * The argument order is text, empty-state text, icon, group id, which differs from the field
     * declaration order. As declared, the group ids run 1 to 8 with no duplicates.
     */
    MsgGroupType(int textRes, int noMesResId, int iconResId, int msgGroupId) {
        this.textResId = textRes;
        this.iconResId = iconResId;
        this.noMesResId = noMesResId;
        this.msgGroupId = msgGroupId;
    }

    public int getTextResId() {
        return textResId;
    }

    private final int textResId;
}
