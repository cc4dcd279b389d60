/*
 * Opens screens by key, using the JumpTargetFactory held in a static field; setFactory must run
 * before any jump. The target the factory returns builds the Intent and decides whether the jump
 * may go ahead. The three shorter jump methods all pass through to jumpWithConfigurerForResult,
 * using null for no configurer and -1 for a plain start.
 */
package com.caldebex.fotorsdk.jump;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class JumpUtils {
    static JumpTargetFactory factory;

    public static void setFactory(JumpTargetFactory mFactory) {
        factory = mFactory;
    }

    public static boolean jump(FragmentActivity activity, String jumpKey) {
        return jumpWithConfigurer(activity, jumpKey, null);
    }

    public static boolean jumpForResult(FragmentActivity activity, String jumpKey, int requestCode) {
        return jumpWithConfigurerForResult(activity, jumpKey, null, requestCode);
    }

    public static boolean jumpWithConfigurer(FragmentActivity activity, String jumpKey, IntentConfigurer intentConfigurer) {
        return jumpWithConfigurerForResult(activity, jumpKey, intentConfigurer, -1);
    }

    public static boolean jumpWithConfigurerForResult(FragmentActivity activity, String jumpKey, IntentConfigurer intentConfigurer, int requestCode) {
        // This check sits outside the try, so a missing factory throws to the caller instead of
        // returning false.
        if (factory == null) {
            throw new NullPointerException("the Factory is not set,please call JumpUtils.setFactory to set a instance");
        }
        try {
            JumpTarget jumpAction = factory.createTarget(jumpKey, activity);
            // The Intent is built before the check, so generateIntent runs even when the jump is
            // then refused.
            Intent intent = jumpAction.generateIntent(activity);
            if (!jumpAction.checkShouldJump(activity)) {
                jumpAction.onJumpInterrupted(activity);
                return false;
            }
            if (intentConfigurer != null) {
                intentConfigurer.configure(intent);
            }
            // -1 is the value the plain jump methods pass; any other value, 0 included, goes
            // through startActivityForResult.
            if (requestCode == -1) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
