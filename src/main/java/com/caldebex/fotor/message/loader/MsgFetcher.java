/*
 * Single-method contract implemented through BaseMsgFetcher and handed out by MsgFetcherFactory.
 */
package com.caldebex.fotor.message.loader;

interface MsgFetcher {

    /**
     * 获取消息列表
     *
     * @return 返回消息结果集。如果执行出错，不返回null，而是返回一个带错误码的MsgLoadResult
     */
    MsgLoadResult loadMessages();
}
