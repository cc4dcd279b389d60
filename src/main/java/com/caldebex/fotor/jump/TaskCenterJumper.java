package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.activity.task.TaskCenterActivity;

/**
 * Opens the task center. A link names no entrance, so FROM stays unset.
 */
public class TaskCenterJumper extends BaseJumper {

    public TaskCenterJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, TaskCenterActivity.class);
    }
}
