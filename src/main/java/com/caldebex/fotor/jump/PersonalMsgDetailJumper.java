package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.message.PersonalMsgActivity;
import com.caldebex.fotor.message.PersonalMsgEntranceActivity;
import com.caldebex.fotor.message.type.MsgGroupType;

/**
 * Opens the messages of the group whose id is the "type" parameter, loading the cached page
 * first as the message entrance does; without a known group, the message entrance itself.
 */
public class PersonalMsgDetailJumper extends BaseJumper {

    public PersonalMsgDetailJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        try {
            int groupId = Integer.parseInt(mUri.getQueryParameter("type"));
            for (MsgGroupType group : MsgGroupType.values()) {
                if (group.getMsgGroupId() == groupId) {
                    Intent intent = new Intent(context, PersonalMsgActivity.class);
                    intent.putExtra("load_msg_type", 2);
                    intent.putExtra("msg_group_type_item", group);
                    return intent;
                }
            }
        } catch (Exception e) {
            // no group given
        }
        return new Intent(context, PersonalMsgEntranceActivity.class);
    }
}
