/*
 * Checks that the broadcast receiver the app declares for the Xiaomi RECEIVE_MESSAGE action starts
 * SplashActivity when given a push whose JSON content carries a title and a url, passing both as
 * extras with the from_gcm_push flag set. The receiver class comes from the package manager, not
 * from a name in the test, so the test follows whatever the manifest declares.
 */
package com.caldebex.fotor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.caldebex.fotor.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A tapped Xiaomi push reaches the receiver the manifest names, which opens the app on the push's link. */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {

    @Test
    public void tappedPushOpensSplashWithItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Restricting the intent to the app's own package leaves out other packages' receivers, so
        // a count of exactly one means the manifest declares a single handler.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        // The class is instantiated by reflection through its no-argument constructor, and the
        // cast fails if the declared class is not a PushMessageReceiver.
        PushMessageReceiver receiver = (PushMessageReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();

        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"title\":\"New likes\",\"url\":\"fotor://home\"}");
        receiver.b(app, message);

        // This takes the next recorded start off the application's queue; if nothing was started
        // it is null and the next line throws.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("fotor://home", opened.getStringExtra("extra_push_jump_action"));
        assertEquals("New likes", opened.getStringExtra("push_jump_message_title"));
        assertTrue(opened.getBooleanExtra("from_gcm_push", false));
    }
}
