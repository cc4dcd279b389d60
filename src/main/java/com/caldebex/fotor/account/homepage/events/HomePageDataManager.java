/*
 * Fans home-page data out to registered HomePageListener objects: each load method starts network
 * requests through ApiRequests or LoginHelper and, from their callbacks, calls every listener in
 * registration order with user info, statistics, a page of works or an error tagged with a call
 * tag. refresh and loadGuestUserInfo each fire two independent requests, statistics and profile,
 * so listeners may get onStatisticsLoaded and onUserInfoLoaded in either order. The listener list
 * is the only state, and it is walked with an ArrayList iterator. Listeners must therefore not be
 * added or removed from inside a callback, or the iterator throws ConcurrentModificationException.
 */
package com.caldebex.fotor.account.homepage.events;

import android.content.Context;

import com.caldebex.fotor.api.pojo.GuestUserInfoResp;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.api.pojo.UserStatisticsResp;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class HomePageDataManager {
    /**
     * Listeners in registration order; duplicates are kept, so a listener added twice is called
     * twice per event.
     */
    private List<HomePageListener> listeners = new ArrayList<>();

    private void notifyStatisticsChanged(UserStatistics statistics) {
        for (HomePageListener listener : listeners) {
            listener.onStatisticsLoaded(statistics);
        }
    }

    private void notifyUserInfoChanged(UserInfo userInfo, boolean cached) {
        for (HomePageListener listener : listeners) {
            listener.onUserInfoLoaded(userInfo, cached);
        }
    }


    private void loadUserStatistics(final String uid) {
        ApiRequests.fetchUserStatistics(uid, new ApiClient.ResponseCallback<UserStatisticsResp>() {
            @Override
            public void onSuccessed(UserStatisticsResp response) {
                // Statistics are loaded quietly: a null response, null data or a failure sends
                // nothing to listeners, so onStatisticsLoaded simply never fires and no onError is
                // raised.
                if (response == null) {
                    return;
                }
                UserStatistics data = response.getData();
                if (data != null) {
                    notifyStatisticsChanged(data);
                }
            }

            @Override
            public void onFailure(String errorCode) {

            }
        });
    }

    private void notifyRequestFailed(String callTag, String errorCode) {
        for (HomePageListener listener : listeners) {
            listener.onError(callTag, errorCode);
        }
    }

    /**
     * Starts the statistics request first and the profile request right after; neither waits for
     * the other. A null profile response is reported as error code "1000" under callTag, the same
     * code the other loaders use for an empty reply.
     */
    private void loadUserInfo(Context context, String uid, final String callTag) {
        loadUserStatistics(uid);
        // the own profile is asked for with the session's token, which refresh's callers pass as callTag
        LoginHelper.fetchUserInfo(context, callTag, new LoginHelper.FetchUserInfoCallback() {
            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                if (userInfoResp != null) {
                    // cached=false marks this profile as fresh from the network, unlike the
                    // session copy refresh may already have sent with true.
                    notifyUserInfoChanged(userInfoResp.data, false);
                } else {
                    notifyRequestFailed(callTag, "1000");
                }
            }

            @Override
            public void onFailure(String errorCode) {
                notifyRequestFailed(callTag, errorCode);
            }
        });
    }

    /**
     * Same flow as loadUserInfo but for another user's profile; the reply counts as failed
     * ("1000") when either the response or its data is null.
     */
    public void loadGuestUserInfo(Context context, String uid, final String callTag) {
        loadUserStatistics(uid);
        ApiRequests.fetchGuestUserInfoDefault(context, uid, callTag, new ApiClient.ResponseCallback<GuestUserInfoResp>() {
            @Override
            public void onSuccessed(GuestUserInfoResp response) {
                if (response != null && response.getData() != null) {
                    notifyUserInfoChanged(response.getData(), false);
                } else {
                    notifyRequestFailed(callTag, "1000");
                }
            }

            @Override
            public void onFailure(String errorCode) {
                notifyRequestFailed(callTag, errorCode);
            }
        });
    }

    /**
     * Loads the user's info with a page of their works (the access token lets the owner see all of
     * them) and hands it to the listeners' onWorksLoaded.
     */
    public void loadWorks(Context context, final boolean isLoadMore, String uid, String accessToken) {
        ApiRequests.fetchGuestUserInfoDefault(context, uid, accessToken, new ApiClient.ResponseCallback<GuestUserInfoResp>() {
            @Override
            public void onSuccessed(GuestUserInfoResp response) {
                if (response != null && response.getData() != null) {
                    for (HomePageListener listener : listeners) {
                        // isLoadMore is passed through unchanged from the caller.
                        listener.onWorksLoaded(response.getData(), isLoadMore);
                    }
                } else {
                    // Errors here are tagged with the accessToken argument as their call tag.
                    notifyRequestFailed(accessToken, "1000");
                }
            }

            @Override
            public void onFailure(String errorCode) {
                notifyRequestFailed(accessToken, errorCode);
            }
        });
    }

    /**
     * Only relays the flag; the manager keeps no state about the works list, so the caller decides
     * when it became empty.
     */
    public void notifyWorksEmptyChanged(boolean empty) {
        for (HomePageListener listener : listeners) {
            listener.onWorksEmptyChanged(empty);
        }
    }

    /**
     * With hasCache true and a stored session profile, listeners get that profile at once with
     * cached=true, then loadUserInfo fetches fresh data that arrives later with cached=false.
     * Example: hasCache=true and Session.hasUserInfo() true give two onUserInfoLoaded calls; if
     * either is false, only the network one comes.
     */
    public void refresh(Context context, boolean hasCache, String uid, String callTag) {
        if (hasCache && Session.hasUserInfo()) {
            Session activeSession = Session.getActiveSession();
            notifyUserInfoChanged(activeSession.getUserInfo(), true);
        }
        loadUserInfo(context, uid, callTag);
    }


    public void addListener(HomePageListener listener) {
        // A null listener is ignored rather than stored, so the notify loops never meet null.
        if (listener == null) return;
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Relays the loading state only; none of the load methods here call it, so callers must send
     * true and false themselves.
     */
    public void notifyLoadingChanged(boolean loading) {
        for (HomePageListener listener : listeners) {
            listener.onLoadingChanged(loading);
        }
    }

    public void removeListener(HomePageListener listener) {
        if (listener == null) return;
        // ArrayList.remove drops only the first matching entry, so a listener added twice must be
        // removed twice.
        listeners.remove(listener);
    }
}
