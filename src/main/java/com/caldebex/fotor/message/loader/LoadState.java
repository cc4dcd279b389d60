/*
 * Immutable paging snapshot. It holds the type that picks the next loader, the count of messages
 * already loaded (used as the offset), and the credentials for the request.
 */
package com.caldebex.fotor.message.loader;

class LoadState {
    /**
     * These values select the loader in `MsgLoaderFactory` and also serve as the load types
     * stamped on results.
     */
    static final int LOCAL_PAGED_DATA_STATE = 0;
    static final int LOCAL_FALLBACK_DATA_STATE = 1;
    static final int OBTAIN_MORE_MSG_STATE = 2;
    static final int OBTAIN_LATEST_MSG_STATE = 3;

    private final int type;
    private final int count;
    private final String accessToken;
    private final String userId;

    /**
     * Copy constructor; the delivery step uses it to queue the same state for a follow-up load.
     */
    LoadState(LoadState state) {
        this.type = state.type;
        this.count = state.count;
        this.accessToken = state.accessToken;
        this.userId = state.userId;
    }

    LoadState(int type, int count, String accessToken, String userId) {
        this.type = type;
        this.count = count;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
