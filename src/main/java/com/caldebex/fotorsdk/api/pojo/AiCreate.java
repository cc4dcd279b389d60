/*
 * Contract for a creation result: where its effect image is, and flags for its state.
 */
package com.caldebex.fotorsdk.api.pojo;

public interface AiCreate {
    String getEffectUrl();

    boolean isFinished();

    boolean isSucceed();

    boolean isWaiting();
    boolean isViolations();
}
