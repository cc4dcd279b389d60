/*
 * Each constant fixes which executor classes a share sheet shows and in what order.
 * DIGITA_NO_TIKOK and INVITE_TO_WEB list the same two targets, without TiktokShareExecutor.
 */
package com.caldebex.fotor.aigc.share;

import com.caldebex.fotor.aigc.share.executor.BaseExecutor;
import com.caldebex.fotor.aigc.share.executor.TiktokShareExecutor;
import com.caldebex.fotor.aigc.share.executor.WeChatShareExecutor;
import com.caldebex.fotor.aigc.share.executor.WhatsAppShareExecutor;

import java.util.Arrays;
import java.util.List;

/** The share targets each share sheet lists, in order; ShareManager builds one executor each. */
public enum ShareListType {
    GALLERY(TiktokShareExecutor.class, WhatsAppShareExecutor.class, WeChatShareExecutor.class),
    DIGITAL(TiktokShareExecutor.class, WhatsAppShareExecutor.class, WeChatShareExecutor.class),
    DIGITA_NO_TIKOK(WhatsAppShareExecutor.class, WeChatShareExecutor.class),
    INVITE_TO_WEB(WhatsAppShareExecutor.class, WeChatShareExecutor.class);

    private final List<Class<? extends BaseExecutor>> clazzes;

    @SafeVarargs
    ShareListType(Class<? extends BaseExecutor>... clazzes) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so callers of
        // getClazzes can't add or remove classes; trying throws UnsupportedOperationException.
        this.clazzes = Arrays.asList(clazzes);
    }

    public List<Class<? extends BaseExecutor>> getClazzes() {
        return clazzes;
    }
}
