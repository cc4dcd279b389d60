/*
 * Invite-a-friend share screen built on ShareBaseActivity. onCreate fixes the MIME type and title.
 * Each tapped target gets an ACTION_SEND intent with the invite subject and a text that embeds the
 * market download URL. Two tracking events follow every tap.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;
import android.os.Bundle;

import com.caldebex.fotor.App;
import com.caldebex.fotor.share.ShareBaseActivity;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.photoeffectstudio.R;

import java.util.HashMap;
import java.util.Map;

public class InviteActivity extends ShareBaseActivity {

    @Override
    protected void onShareItemClick(ShareTarget targetInfo) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Setting the package sends the intent straight to that target's app rather than to any
        // app that accepts ACTION_SEND.
        intent.setPackage(targetInfo.getId());
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.setting_invite_subjuect));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.setting_invite_content, App.marketType.getDownloadURL()));

        try {
            startActivity(intent);
        } catch (Exception e) {
            showShareFailed(targetInfo.getName());
        }

        // Tracking runs whether or not the launch failed, and a null target name is recorded as
        // "unknown".
        CharSequence name = targetInfo.getName();
        trackEvent("Fotor_Invite_Friend_Itme_Click");
        Map<String, String> _map = new HashMap<String, String>();
        _map.put("Fotor_Invite_Friend_Itme_Name", (name != null ? name.toString() : "unknown"));
        trackEvent("Fotor_Invite_Friend_Itme_Name", _map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent();
        mimeType = "text/plain";
        title = getText(R.string.setting_main_other_invite_friends);
        // The MIME type and title are assigned before super.onCreate, so they are already set
        // while the base class is being created.
        super.onCreate(savedInstanceState);
    }
}
