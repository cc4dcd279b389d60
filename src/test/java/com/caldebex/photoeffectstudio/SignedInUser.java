package com.caldebex.photoeffectstudio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.caldebex.fotor.App;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.tradplus.ads.FotorApi;
import java.util.concurrent.atomic.AtomicReference;
import server.StandInServer;

/**
 * Signs a user up and in on the stand-in server through the app's own account calls, as its login
 * screens do: the sign-up code to the email, the register call with that code, the password login,
 * the session made from its token, and the own profile stored in the session. Tests call it to
 * begin signed in.
 */
public final class SignedInUser {
    private SignedInUser() {
    }

    /** Signs up email (its code read from the server's mail box) and signs in; returns the session. */
    public static Session signUpAndIn(StandInServer server, String email, String password) {
        SignedInUser.<BaseModel>await(done -> FotorApi.sendEmailCode(App.instance, email, callback(done)));
        String code = server.accounts.codeSentTo(email);
        SignedInUser.<LoginResp>await(done -> FotorApi.loginWithEmail(App.instance, email, password, code, callback(done)));
        return signIn(email, password);
    }

    /** Signs in with a password as the login screen does; returns the session. */
    public static Session signIn(String email, String password) {
        LoginResp login = await(done -> FotorApi.loginWithUsername(App.instance, email, password, callback(done)));
        Session.createWithAccessToken(login.createAccessTokenObj(0), App.instance);
        UserInfoResp home = await(done -> LoginHelper.fetchUserInfo(App.instance, Session.tryToGetAccessToken(),
                new LoginHelper.FetchUserInfoCallback() {
                    @Override
                    public void onSuccess(UserInfoResp resp) {
                        done.set(resp);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        throw new AssertionError("own profile refused: " + errorCode);
                    }
                }));
        Session.getActiveSession().setUserInfo(App.instance, home.data);
        return Session.getActiveSession();
    }

    private static <T> ApiRequests.ResponseCallback<T> callback(AtomicReference<T> done) {
        return new ApiRequests.ResponseCallback<T>() {
            @Override
            public void onSuccessed(T data) {
                if (data instanceof BaseModel && !(data instanceof LoginResp) && !((BaseModel) data).isSuccess()) {
                    onFailure(((BaseModel) data).code);
                }
                done.set(data);
            }

            @Override
            public void onFailure(String errorCode) {
                throw new AssertionError("the stand-in server refused: " + errorCode);
            }
        };
    }

    private static <T> T await(java.util.function.Consumer<AtomicReference<T>> call) {
        AtomicReference<T> done = new AtomicReference<>();
        call.accept(done);
        long end = System.currentTimeMillis() + 20_000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (done.get() == null) throw new AssertionError("no answer from the stand-in server");
        return done.get();
    }

    /** Test code alone sets billing paid: the subscription the server reports, in force for an hour. */
    public static void paid() {
        SubscribeStateResp.Subscribe subscribe = new SubscribeStateResp.Subscribe();
        subscribe.setStatus(1);
        subscribe.setLevel(2);
        subscribe.setExpireDate(System.currentTimeMillis() + 3_600_000);
        SubscribeStateResp.SubscribeStateInfo info = new SubscribeStateResp.SubscribeStateInfo();
        info.setSubscribe(subscribe);
        SubscriptionManager.getInstance().setSubscribeStateInfo(info);
    }
}
