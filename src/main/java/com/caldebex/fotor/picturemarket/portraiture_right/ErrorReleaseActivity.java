/*
 * Shows an error-release page whose back action, from the action bar or the layout's return
 * control, either finishes the page when the "fromMsgListPage" extra is true or opens MainActivity
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.photoeffectstudio.R;

public class ErrorReleaseActivity extends BaseActivity {

    /**
     * Stores the origin flag that navigateBack later reads.
     */
    public static void start(Context context, boolean fromMsgListPage) {
        Intent intent = new Intent(context, ErrorReleaseActivity.class);
        intent.putExtra("fromMsgListPage", fromMsgListPage);
        context.startActivity(intent);
    }

    private void navigateBack() {
        // A missing extra counts as false, so the screen then goes to MainActivity; with
        // clear-top, an existing MainActivity in the task has the activities above it removed.
        if (getIntent().getBooleanExtra("fromMsgListPage", false)) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onActionBarBackClick() {
        // The superclass handling runs first, then the origin-dependent navigation.
        super.onActionBarBackClick();
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_release);
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs; it does
     * the same as the action bar back.
     */
    public void onReturnClick(View view) {
        navigateBack();
    }
}
