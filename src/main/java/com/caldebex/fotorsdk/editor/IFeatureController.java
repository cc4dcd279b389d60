/*
 * Declares an interface whose only member is a nested enum of eight controller states.
 */
package com.caldebex.fotorsdk.editor;

/**
 * <p>功能操作类接口</p>
 */
public interface IFeatureController {

    enum State {
        DISABLED, OPEN, OPENING, OPENED, CLOSE, CLOSING, CLOSED, READY
    }
}
