/*
 * Settings screen with two personalization switches, a tappable privacy-policy link and a button
 * that opens the system app-details page. The switches are stored as booleans "product" and "talk"
 * in the private SharedPreferences file "fck-user-data". Each switch starts from its stored value,
 * true if never set, and every toggle writes that key at once. The link opens WebViewActivity with
 * the privacy-policy URL.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.photoeffectstudio.R;

public class UserDataSettingActivity extends BaseActivity {

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_data_setting);
        setToolbarTitle("个性化和数据");

        TextView privateView = (TextView) findViewById(R.id.text_to_private);
        // The text is a fixed prefix followed by a linked part, and the click and color spans both
        // run from start to the builder's end, so they cover only what is appended after the
        // prefix.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = "更多详情，请阅读我们的";
        builder.append(content);

        String personPrivate = "";
        int start = builder.length();
        builder.append(personPrivate);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UserDataSettingActivity.this, WebViewActivity.class);
                intent.putExtra("extra_web_url", WebUrls.getPrivacyPolicyUrl());
                startActivity(intent);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privatePolicyColor = Color.parseColor("");
        builder.setSpan(new ForegroundColorSpan(privatePolicyColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privateView.setText(builder);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without
        // this line the link text would not respond.
        privateView.setMovementMethod(LinkMovementMethod.getInstance());


        SwitchCompat productSwitch = (SwitchCompat) findViewById(R.id.switch_product);
        SwitchCompat talkSwitch = (SwitchCompat) findViewById(R.id.switch_talk);
        View settingBtn = findViewById(R.id.button_setting);
        preferences = getSharedPreferences("fck-user-data", MODE_PRIVATE);
        // A missing key reads as true, so both switches start on for a user who has never changed
        // them.
        boolean productDefault = preferences.getBoolean("product", true);
        boolean talkDefault = preferences.getBoolean("talk", true);

        productSwitch.setChecked(productDefault);
        talkSwitch.setChecked(talkDefault);

        productSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes to disk in the background, while the new value is visible at once
                // to later reads from this preferences object.
                UserDataSettingActivity.this.preferences.edit()
                        .putBoolean("product", isChecked)
                        .apply();
            }
        });

        talkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataSettingActivity.this.preferences.edit()
                        .putBoolean("talk", isChecked)
                        .apply();
            }
        });

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings();
            }
        });

    }


    private void openAppSettings() {
        // The details page opened belongs to the fixed package name in this URI, not one read at
        // runtime.
        Uri packageUri = Uri.parse("package:" + "com.caldebex.photoeffectstudio");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        startActivity(intent);
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

}
