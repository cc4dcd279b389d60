/*
 * Chooses the fetcher from the type of the current load state. Each fetcher then writes the next
 * state's type into its result, and that type drives the next call here.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.caldebex.fotor.message.type.MsgGroupType;

class MsgFetcherFactory {

    // 状态类型：0 初始化，1 本地缓存，2 网络分页，3 下拉刷新
    @NonNull
    static MsgFetcher create(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        // Only the state decides which class is used. type and groupType are passed through
        // unchanged.
        final int stateType = state.getType();

        switch (stateType) {
            case 0:
                return new InitialMsgFetcher(context, type, groupType, state);
            case 1:
                return new LocalCacheMsgFetcher(context, type, groupType, state);
            case 2:
                return new PagedMsgFetcher(context, type, groupType, state);
            case 3:
                return new RefreshMsgFetcher(context, type, groupType, state);
            // State types outside 0 to 3 return null.
            default:
                return null;
        }
    }
}
