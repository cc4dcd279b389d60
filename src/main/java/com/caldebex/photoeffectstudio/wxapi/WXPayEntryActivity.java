/*
 * Hands each WeChat Pay intent to the SubscribeManager singleton, whether it arrives at creation
 * or is delivered again later, then finishes at once.
 */
package com.caldebex.photoeffectstudio.wxapi;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;

public class WXPayEntryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscribeManager.getInstance().handleIntent(getIntent());
        // Finishing at once means this activity leaves no screen of its own.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the delivered intent, since getIntent still returns the first one.
        SubscribeManager.getInstance().handleIntent(intent);
        finish();
    }
}
