package com.caldebex.fotor.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.PreferentialSubscribeAct;
import com.caldebex.photoeffectstudio.UserTap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** fotor://subscribe opens the promoted subscription; with no server it shows the network error (the purchase on the server's plan: ListsSubscribeAndAdsTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BuySubscriptionTest {

    @Test
    public void theSubscribeLinkOpensThePromotionAndShowsTheNetworkErrorWithNoServer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both query values travel with the link: type=1 and promotionsId=7.
        assertTrue(JumpHelper.jump(host, "fotor://subscribe?type=1&promotionsId=7"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PreferentialSubscribeAct.class.getName(), opened.getComponent().getClassName());

        PreferentialSubscribeAct page = Robolectric.buildActivity(PreferentialSubscribeAct.class, opened).setup().get();
        View content = page.findViewById(R.id.layout_content);
        // The page learns of the failed request asynchronously, so the test polls for up to 20
        // seconds. Each pass idles the main looper and sleeps 50 ms, and the loop stops as soon as
        // the content leaves VISIBLE.
        long end = System.currentTimeMillis() + 20_000;
        while (content.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // the promotion could not be fetched: the plan stays hidden behind the network error
        assertEquals(View.INVISIBLE, content.getVisibility());
        UserTap.assertShown(page.findViewById(R.id.place_holder_layout));
    }
}
