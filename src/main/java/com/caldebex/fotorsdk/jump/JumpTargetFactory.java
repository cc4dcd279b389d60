package com.caldebex.fotorsdk.jump;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.InvocationTargetException;

/**
 * 跳转目标条件扩展，实现此接口
 */
public interface JumpTargetFactory {
    /**
     * 根据action创建跳转目标
     */
    JumpTarget createTarget(String action, FragmentActivity context)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException;
}
