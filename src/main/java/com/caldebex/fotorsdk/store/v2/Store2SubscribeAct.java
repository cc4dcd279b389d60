/*
 * Hosts the pro subscription store: on creation it shows a Store2ProFragment, builds a help
 * dialog, and registers itself with SubscriptionManager to receive loading, toast and cancel
 * callbacks, removing itself again in onDestroy. The Restore menu item opens the help dialog, and
 * that dialog's member click calls restorePurchases(true). The action bar back button pops a
 * fragment only when the back stack holds more than one entry.
 */
package com.caldebex.fotorsdk.store.v2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeHelpDialog;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.R;

public class Store2SubscribeAct extends FotorBaseActivity implements SubscriptionManager.UiProvider {

    private SubscribeHelpDialog helpDialog;

    @Override
    protected boolean isUseDefaultActionBar() {
        return true;
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        // XOR flips the low-profile bit: it is cleared when the base options include it and set
        // when they do not.
        return super.getDefaultSystemUIOptions() ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    protected void onActionBarBackClick() {
        FragmentManager manager = getSupportFragmentManager();
        // With zero or one back stack entry, the press falls through to onBackPressed instead of
        // popping the last fragment.
        if(manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sotre2_subscribe);
        updateActionBarTitle(getText(R.string.fotor_store_title));

        // The dialog is built once per onCreate and reused by every Restore click; its
        // "key_location" argument marks it as opened from this page.
        helpDialog = new SubscribeHelpDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_location", "subscribe_page");
        helpDialog.setArguments(bundle);
        helpDialog.setMemberClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscribeManager.getInstance().restorePurchases(true);
            }
        });

        // Paired with removeUiProvider2 in onDestroy so the registration does not outlive this
        // activity.
        SubscriptionManager.getInstance().addUiProvider2(this);

        BaseStore2Fragment fragment = new Store2ProFragment();
        // Data loading is started before the fragment is attached by the transaction below.
        fragment.tryLoadData();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.store2_subscribe_fl, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Restore item opens the help dialog (onOptionsItemSelected).
        getMenuInflater().inflate(R.menu.store2_subscribe_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        SubscriptionManager.getInstance().removeUiProvider2(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fotor_store_restore) {
            helpDialog.show(getSupportFragmentManager(), "FotorStoreActivity2_helpDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subscription flow callbacks. Loading, toast and cancel are routed to shared helpers, with
     * this activity as the context.
     */
    @Override
    public void showSubscribeLoading(int type, boolean flag) {
        // Only the type is forwarded; the flag argument is not used.
        SubscribeDialogUtils.Companion.getInstance().showSubscribeLoading(this, type);
    }

    @Override
    public void dismissLoading() {
        SubscribeDialogUtils.Companion.getInstance().dismissSubscribeLoading2();
    }

    @Override
    public void showToast(String msg) {
        SubscribeManager.getInstance().showToast(this, msg);
    }

    @Override
    public void cancelPay() {
        // nothing to undo on this page: the store fragment keeps its state
    }
}
