/*
 * Carries one generator message: a string id, a boxed type code and a nested info object with a
 * task id and status. Every field starts null and each getter returns whatever was last set, so
 * callers must check for null before unboxing messageType.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiGeneratorMessage implements INonProguard {

    private String messageId;
    private Integer messageType;
    private AiGeneratorMessageInfo messageInfo;

    public final String getMessageId() {
        return this.messageId;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final Integer getMessageType() {
        return this.messageType;
    }

    public final void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public final AiGeneratorMessageInfo getMessageInfo() {
        return this.messageInfo;
    }

    public final void setMessageInfo(AiGeneratorMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }
}
