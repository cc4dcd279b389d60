/*
 * Turns a deep link into an intent for the model release detail page, taking the id from the value
 * of the first query pair whatever that pair's name is.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.portraiture_right.PortraitRightDetailActivity;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class PortraitDetailJumper extends BaseJumper {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(PortraitDetailJumper.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private static final String TAG = "PortraitDetailJumper";

    public PortraitDetailJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(Context context) {
        try {
            String query = mUri.getQuery();
            if(TextUtils.isEmpty(query)) {
                return null;
            }
            logger.d("portrait detail params : " + query);
            // For query a=42&b=7 the first pair a=42 splits into [a, 42], so the id is 42; a pair
            // such as a or a=1=2 fails the length check and gives null.
            String[] ids = query.split("&")[0].split("=");
            if(ids != null && ids.length == 2) {
                String id = ids[1];
                // A non-numeric value throws here and is caught, so the method returns null.
                int modelReleaseId = Integer.parseInt(id);
                Intent intent = new Intent(context, PortraitRightDetailActivity.class);
                intent.putExtra("key_model_release_id", modelReleaseId);
                return intent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
