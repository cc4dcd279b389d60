package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.aigc.api.pojo.Floor;
import com.caldebex.fotor.main.MainAllRecommendActivity;
import com.caldebex.fotor.utils.SplashLoader;

/**
 * Opens the full list of one home floor, found by its id among the loaded floors, as the floor's
 * "all" button does. An unknown floor opens nothing.
 */
public class MoreFloorToolsJumper extends BaseJumper {

    public MoreFloorToolsJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String id = mUri.getQueryParameter("id");
        for (Floor floor : SplashLoader.getInstance().getHomeFloorsCopy()) {
            if (!TextUtils.isEmpty(id) && TextUtils.equals(id, floor.getId())) {
                Intent intent = new Intent(context, MainAllRecommendActivity.class);
                intent.putExtra("extra_data", floor);
                intent.putExtra("extra_aitools", false);
                return intent;
            }
        }
        return null;
    }
}
