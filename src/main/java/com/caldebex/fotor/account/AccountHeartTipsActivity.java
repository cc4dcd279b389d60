/*
 * Shows a dialog-style tip stating a user's heart count, opened through launch with the count and
 * a nickname. onCreate fills a card image at a 0.75 height ratio and a text built from the
 * nickname and the count, then zooms the content in. Either button zooms it out through
 * zoomOutOnce, whose closing flag lets the zoom-out start only once.
 */
package com.caldebex.fotor.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotorsdk.BaseDialogActivity;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.snap.corekit.It.FxEv;

public class AccountHeartTipsActivity extends BaseDialogActivity {

    private View heartsTipsContent;
    /**
     * Keeps a second tap, on either button, from starting the zoom-out again before the activity
     * closes.
     */
    private boolean closing = false;

    private void zoomOutOnce() {
        if (!closing) {
            beginZoomOut(heartsTipsContent);
            closing = true;
        }
    }

    public static void launch(Context cxt, int heartsCount, String nickName) {
        Intent intent = new Intent(cxt, AccountHeartTipsActivity.class);
        intent.putExtra("hearts_count", heartsCount);
        intent.putExtra("nick_name", nickName);
        cxt.startActivity(intent);
    }

    @Override
    public void finishDialog() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_hearts_tips_activity);

        Intent intent = getIntent();
        // A missing count is shown as 0.
        int count = intent.getIntExtra("hearts_count", 0);
        // The nickname is read under the key FxEv.UjIRTaJoxDKxSJ; null or empty becomes "" so the
        // formatted text never contains null.
        String nickName = intent.getStringExtra(FxEv.UjIRTaJoxDKxSJ);
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }

        heartsTipsContent = findViewById(R.id.hearts_tips_content);

        DynamicHeightCardImageView cardImageView = (DynamicHeightCardImageView) findViewById(R.id.hearts_tips_image_view);
        // The cast to BitmapDrawable requires the resource to load as a bitmap drawable, whose
        // bitmap is then set directly.
        cardImageView.setImageBitmap(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(),
                R.drawable.account_hearts_tips_icon, getTheme())).getBitmap());
        cardImageView.setHeightRatio(0.75);

        FotorTextView desTextView = (FotorTextView) findViewById(R.id.user_hearts_des);
        // Both format arguments are strings; for example, an empty nickname and a count of 3 are
        // passed as "" and "3".
        desTextView.setText(getString(R.string.account_user_hearts_tips_des, nickName, String.valueOf(count)));

        beginZoomIn(heartsTipsContent);
    }

    public void onCloseBtnClick(View view) {
        zoomOutOnce();
    }

    public void onHeartsOkBtnClick(View view) {
        zoomOutOnce();
    }
}
