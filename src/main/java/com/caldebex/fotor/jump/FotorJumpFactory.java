/*
 * Turns an action string into a JumpTarget. JumpType.parseFromAction picks the type, and
 * reflection builds that type's jumper class from the action and the type.
 */
package com.caldebex.fotor.jump;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.jump.JumpTarget;
import com.caldebex.fotorsdk.jump.JumpTargetFactory;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds the jumper that JumpType names for a jump URI, through its (String, JumpType)
 * constructor.
 */
public class FotorJumpFactory implements JumpTargetFactory {

    @Override
    public JumpTarget createTarget(String action, FragmentActivity context)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        JumpType type = JumpType.parseFromAction(action);
        // An unknown action fails fast with an unchecked IllegalArgumentException.
        if (type == null) {
            throw new IllegalArgumentException("no jumper for " + action);
        }
        // Each jumper class needs a public (String, JumpType) constructor, or
        // NoSuchMethodException is thrown.
        return type.getJumperClazz().getConstructor(String.class, JumpType.class).newInstance(action, type);
    }
}
