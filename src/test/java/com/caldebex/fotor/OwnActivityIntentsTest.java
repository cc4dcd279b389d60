/*
 * Checks under Robolectric that intents the app builds by action or through a helper, rather than
 * by explicit class, each resolve through the package manager to the expected activity. The one
 * test starts a bare FragmentActivity to use as a context. It reads back the intent the sign-in
 * helper started, builds the other intents directly, and hands each to assertOpens, which fails
 * when nothing resolves or when a different activity wins.
 */
package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import com.caldebex.fotor.account.AccountEntranceActivity;
import com.caldebex.fotor.account.MyHomePageActivity;
import com.caldebex.fotor.contest.upload.UploadSinglePictureActivity;
import com.caldebex.fotor.login.LoginInstallActivity;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.jump.StoreJumpUtils;
import com.caldebex.fotorsdk.store.v2.Store2SubscribeAct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The actions the app starts its own screens by (rather than by class) each reach their screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OwnActivityIntentsTest {

    private static void assertOpens(Context context, Class<? extends Activity> screen, Intent intent) {
        // MATCH_DEFAULT_ONLY matches only filters that carry the DEFAULT category, as
        // startActivity does for an implicit intent, so a null result means no screen takes the
        // intent that way.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("nothing opens " + intent, info);
        // Comparing the resolved activity's class name catches a filter that leads to the wrong
        // screen, not just a missing one.
        assertEquals(screen.getName(), info.activityInfo.name);
    }

    @Test
    public void eachOwnActionOpensItsScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginHelper.launchSignIn(activity);
        // launchSignIn starts its intent instead of returning it, so the intent is taken from the
        // shadow's queue of intents the activity started.
        assertOpens(activity, AccountEntranceActivity.class, shadowOf(activity).getNextStartedActivity());
        assertOpens(activity, Store2SubscribeAct.class, StoreJumpUtils.createStore2SubscribeIntent(activity));
        assertOpens(activity, MyHomePageActivity.class, new Intent("com.caldebex.fotor.account.MYHOME"));
        assertOpens(activity, UploadSinglePictureActivity.class, new Intent("com.caldebex.fotor.contest.SINGLEUPLOAD")
                .setDataAndType(Uri.parse("content://com.caldebex.photoeffectstudio.fileprovider/share/a.jpg"), "image/*"));
        assertOpens(activity, LoginInstallActivity.class, new Intent("com.caldebex.fotor.login.LoginInstallActivity"));
    }
}
