/*
 * Hosts one web page fragment under a back button and a title bar. The launch method packs the url
 * and title into the intent. onCreate inflates the layout and calls parseIntent, which reads those
 * extras and the optional target-action extras. parseIntent adds a fragment only while the
 * container is empty, so a recreated activity keeps the fragment that the fragment manager
 * restored. The fragment reports page titles back through onTitleChanged, which fills the title
 * only while it is still blank.
 */
package com.caldebex.fotor.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;

public class WebViewActivity extends BaseActivity implements WebViewFragment.WebViewFragmentListener {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private String url;
    ImageView backView;
    TextView titleView;
    /**
     * Holds the intent title, or the first non-empty page title if the view started out blank;
     * getPageTitle returns it.
     */
    private CharSequence title;

    /** Opens the page at url under title; an empty title gives way to the page's own. */
    public static void launch(android.content.Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewFragment.EXTRA_WEB_URL, url);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    private void parseIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.hasExtra(WebViewFragment.EXTRA_WEB_URL)) {
            url = intent.getStringExtra(WebViewFragment.EXTRA_WEB_URL);
        }

        if (intent.hasExtra("extra_title")) {
            title = intent.getCharSequenceExtra("extra_title");
        }

        final String targetAction;
        final String targetActionTitle;
        final String targetActionBtnBg;

        // Each target-action extra is null when it is absent, and the fragment hides its bottom
        // action bar when the action is empty.
        targetAction = intent.hasExtra(WebViewFragment.EXTRA_TARGET_ACTION) ? intent.getStringExtra(WebViewFragment.EXTRA_TARGET_ACTION) : null;
        targetActionTitle = intent.hasExtra(WebViewFragment.EXTRA_TARGET_ACTION_TITLE) ? intent.getStringExtra(WebViewFragment.EXTRA_TARGET_ACTION_TITLE) : null;
        targetActionBtnBg = intent.hasExtra(WebViewFragment.EXTRA_TARGET_ACTION_BTN_BG) ? intent.getStringExtra(WebViewFragment.EXTRA_TARGET_ACTION_BTN_BG) : null;

        // If building or committing the fragment throws, the activity closes instead of showing an
        // empty screen.
        try {
            WebViewFragment webViewFragment = WebViewFragment.newInstance(url, targetAction, targetActionTitle, targetActionBtnBg);
            // After a configuration change the container already holds the restored fragment, so
            // adding another would stack a second page over it.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, webViewFragment).commit();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // Empty page titles are skipped, and so is any title once the view shows text, so a title
        // passed in the intent always wins; for example, launching with "Help" keeps "Help"
        // whatever the page reports.
        if (TextUtils.isEmpty(title) || !TextUtils.isEmpty(titleView.getText())) {
            return;
        }
        this.title = title;
        titleView.setText(title);
    }

    @Override
    public void onTargetActionClicked(WebViewFragment webViewFragment) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content_activity);
        // The commit is posted rather than run at once, so the fragment's title callbacks arrive
        // after titleView is assigned below.
        parseIntent(getIntent());

        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is pressed only when FastClickUtils.safeClick accepts the tap.
                if (FastClickUtils.safeClick()) {
                    onBackPressed();
                }
            }
        });
        backView.setImageResource(R.drawable.setting_back_icon);
        // Shows the intent title, or leaves the view blank when none was given, which lets the
        // first page title fill it in through onTitleChanged.
        titleView.setText(title);
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    protected CharSequence getPageTitle() {
        return title;
    }

    protected String getUrl() {
        return url;
    }
}
