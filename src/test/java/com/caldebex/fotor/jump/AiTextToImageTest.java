package com.caldebex.fotor.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.photoeffectstudio.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** fotor://AI_Image_Generator opens the text-to-image screen; with its web API unreachable it tells of the failed load, and a free user without credits is sent to subscribe. */
@RunWith(RobolectricTestRunner.class)
public class AiTextToImageTest {

    @After
    public void clear() {
        System.clearProperty("fotor.api.baseUrl");
    }

    @Test
    public void theGeneratorLinkOpensTheScreenWhichReportsTheUnreachableServerAndGatesAFreeUser() {
        System.setProperty("fotor.api.baseUrl", "http://localhost:1/");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(JumpHelper.jump(host, "fotor://AI_Image_Generator?defaultText=a%2520red%2520fox"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AiGeneratorToolActivity.class.getName(), opened.getComponent().getClassName());

        AiGeneratorToolActivity screen = Robolectric.buildActivity(AiGeneratorToolActivity.class, opened).setup().get();
        EditText input = screen.findViewById(R.id.input_desc);
        assertEquals("a red fox", input.getText().toString());
        long end = System.currentTimeMillis() + 20_000;
        while (screen.getSupportFragmentManager().findFragmentByTag("NetErrorDialog") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // no styles could be loaded: the network error dialog, and a tap on generate asks for a style
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("NetErrorDialog"));
        screen.findViewById(R.id.ll_img_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the app's toasts carry their own view around the platform's message field
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.gen_select_no_style), toast.getText().toString());

        // with a style chosen and one picture asked for, a free user with no credits is sent to the subscribe page
        AiGeneratorToolType style = new AiGeneratorToolType();
        style.setId("style-1");
        screen.getMViewModel().setSelectStyle(style);
        TextView count = screen.findViewById(R.id.tv_generate_num);
        assertEquals("-", count.getText().toString());
        screen.findViewById(R.id.fl_sub_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", count.getText().toString());
        SystemClock.sleep(100); // past the double-tap guard
        screen.findViewById(R.id.ll_img_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent subscribe = shadowOf(screen).getNextStartedActivity();
        assertEquals(FOSubscribeTestCAct.class.getName(), subscribe.getComponent().getClassName());
        assertTrue(subscribe.getBooleanExtra(FOSubscribeHelper.EXTRA_TYPE_AIGC, false));
        assertFalse(SubscribeManager.getInstance().isVip());
    }
}
