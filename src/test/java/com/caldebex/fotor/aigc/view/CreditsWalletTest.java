package com.caldebex.fotor.aigc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.photoeffectstudio.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** fotor://credits opens the credits wallet; with no server the products stay placeholders and the failure is told. */
@RunWith(RobolectricTestRunner.class)
public class CreditsWalletTest {

    @After
    public void clear() {
        System.clearProperty("fotor.api.baseUrl");
    }

    @Test
    public void theWalletShowsTheNetworkFailureAndSellsNothing() {
        System.setProperty("fotor.api.baseUrl", "http://localhost:1/");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(JumpHelper.jump(host, "fotor://credits?extra_location=home"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CreditsActivity.class.getName(), opened.getComponent().getClassName());

        CreditsActivity wallet = Robolectric.buildActivity(CreditsActivity.class, opened).setup().get();
        long end = System.currentTimeMillis() + 20_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        assertEquals(wallet.getString(R.string.response_error_code_1000), ShadowToast.getTextOfLatestToast());
        // no balance came: no expiry line; the five placeholder products stay, none chosen; a free user is offered Pro
        assertEquals("", ((TextView) wallet.findViewById(R.id.expire_tips)).getText().toString());
        assertEquals(5, ((RecyclerView) wallet.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.pro_button).getVisibility());
        wallet.findViewById(R.id.layoutBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }
}
