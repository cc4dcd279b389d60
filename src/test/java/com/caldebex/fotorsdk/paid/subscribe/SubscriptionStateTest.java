/*
 * Checks the paid state across two singletons: after SubscribeManager starts with no purchase it
 * reports a free user at level zero, and once SubscriptionManager holds a server subscription, the
 * test expects SubscribeManager to report paid while that subscription is active and unexpired.
 * The shared server state is reset after each test.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paid features are locked unless a subscription is in force. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionStateTest {

    @After
    public void clearServerState() {
        // The singleton outlives each test in the JVM, so clearing it to null keeps a later test
        // from starting out paid.
        SubscriptionManager.getInstance().setSubscribeStateInfo(null);
    }

    /**
     * Builds a server reply with the given status, level and expiry in epoch milliseconds, wrapped
     * the way the manager takes it.
     */
    private static SubscribeStateResp.SubscribeStateInfo server(int status, int level, long expireDate) {
        SubscribeStateResp.Subscribe subscribe = new SubscribeStateResp.Subscribe();
        subscribe.setStatus(status);
        subscribe.setLevel(level);
        subscribe.setExpireDate(expireDate);
        SubscribeStateResp.SubscribeStateInfo info = new SubscribeStateResp.SubscribeStateInfo();
        info.setSubscribe(subscribe);
        return info;
    }

    @Test
    public void withNoPurchaseTheUserIsUnpaid() {
        SubscribeManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Runs any work that init posted to the main looper, so the checks see a settled state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SubscribeManager.getInstance().isVip());
        assertTrue(SubscribeManager.getInstance().isFreeUser());
        assertEquals(0, SubscribeManager.getInstance().getSubscribeLevel());
    }

    @Test
    public void onlyAServerSubscriptionInForceCounts() {
        SubscriptionManager state = SubscriptionManager.getInstance();
        long now = System.currentTimeMillis();
        // Status 1 at level 2, expiring a minute from now, is the one case expected to count as
        // paid.
        state.setSubscribeStateInfo(server(1, 2, now + 60_000));
        assertTrue(SubscribeManager.getInstance().isVip());
        assertTrue(SubscribeManager.getInstance().isPremium());
        // expired, or not active, is unpaid again
        state.setSubscribeStateInfo(server(1, 2, now - 60_000));
        assertFalse(state.isProUser());
        // Status 0 fails even with a future expiry, so both status and expiry must hold.
        state.setSubscribeStateInfo(server(0, 2, now + 60_000));
        assertFalse(state.isProUser());
    }
}
