/*
 * Shows a dialog-style prompt that asks the user to bind an account. The prompt's container zooms
 * in when the screen is created. Close, "later" and the back key all start a single zoom-out,
 * while "now" opens AccountBindActivity and finishes right away. The region flag passed to start()
 * travels as an intent extra, is read back in onCreate (default false) and is forwarded unchanged
 * to the binding screen.
 */
package com.caldebex.fotor.account.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.core.content.res.ResourcesCompat;
import android.view.View;

import com.caldebex.fotorsdk.BaseDialogActivity;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.photoeffectstudio.R;

public class AccountBindPromptActivity extends BaseDialogActivity implements View.OnClickListener {

    private static final String EXTRA_AREA_IN_CHINA = "area_in_china";

    /**
     * Launches the prompt from any Context, storing the region flag under EXTRA_AREA_IN_CHINA so
     * onCreate can read it back.
     */
    public static void start(Context context, boolean isAreaInChina) {
        Intent intent = new Intent(context, AccountBindPromptActivity.class);
        intent.putExtra(EXTRA_AREA_IN_CHINA, isAreaInChina);
        context.startActivity(intent);
    }

    private View accountBindContainer;
    private View accountBindCloseButton;
    private DynamicHeightCardImageView accountBindBgImage;
    private View laterButton;
    private View nowButton;

    private boolean isAreaInChina;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_bind_prompt_activity);

        isAreaInChina = getIntent().getBooleanExtra(EXTRA_AREA_IN_CHINA, false);

        accountBindContainer = findViewById(R.id.account_bind_container);

        accountBindCloseButton = findViewById(R.id.account_bind_close);
        accountBindCloseButton.setOnClickListener(this);

        // The cast assumes account_bind_prompt_back resolves to a BitmapDrawable, because its raw
        // bitmap is what the card image view receives.
        BitmapDrawable backgroundImage = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.account_bind_prompt_back, getTheme());
        accountBindBgImage = (DynamicHeightCardImageView) findViewById(R.id.account_bind_bg);
        accountBindBgImage.setImageBitmap(backgroundImage.getBitmap());
        accountBindBgImage.setHeightRatio(1.0d);

        laterButton = findViewById(R.id.laterBtn);
        laterButton.setOnClickListener(this);

        nowButton = findViewById(R.id.nowBtn);
        nowButton.setOnClickListener(this);

        beginZoomIn(accountBindContainer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_bind_close:
            case R.id.laterBtn:
                dismissWithZoomOut();
                break;
            case R.id.nowBtn:
                // "Now" skips the zoom-out animation and finishes immediately after starting the
                // binding screen; the third argument is passed as null.
                AccountBindActivity.start(this, isAreaInChina, null);
                finish();
                break;
        }
    }

    /**
     * Guards against starting a second zoom-out when close, later or back are pressed again during
     * the animation; nothing resets it, so the prompt dismisses at most once.
     */
    private boolean isZoomingOut = false;

    private void dismissWithZoomOut() {
        if (!isZoomingOut) {
            beginZoomOut(accountBindContainer);
            isZoomingOut = true;
        }
    }

    /**
     * Calls the superclass back handling directly, because this class's onBackPressed only starts
     * the zoom-out; calling it here would loop back into dismissWithZoomOut.
     */
    @Override
    public void finishDialog() {
        super.onBackPressed();
    }

    /**
     * The back key animates the dismissal instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        dismissWithZoomOut();
    }
}
