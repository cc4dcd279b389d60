package com.caldebex.fotorsdk.jump;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * 代表当前ACTION跳转目标平台，新条件跳转目标时，需要实现此interface
 */
public interface JumpTarget {
    /**
     * 跳转的目标平台，由该类提供
     */
    String getAction();

    /**
     * 生成跳转的intent
     */
    Intent generateIntent(Context context);

    /**
     * 生成实际用于跳转的intent
     */
    Intent generateRealIntent(Context context);

    /**
     * @return 检测这次跳转是否有效，如果检测无效，可以实现 onJumpInterrupted 方法
     */
    boolean checkShouldJump(Context context);

    /**
     * 跳转中断的回调，如果需要提示用户，可以在该方法中进行ui提示
     */
    void onJumpInterrupted(FragmentActivity context);
}
