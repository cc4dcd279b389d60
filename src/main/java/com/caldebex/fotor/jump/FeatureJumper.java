/*
 * Maps a two-segment path of the form /<type>/<resId> to a feature screen. The type name is
 * resolved through TrailFeatureType.parseFromName and the id is parsed as an integer; a non-empty
 * "favorite" parameter picks the collect screen over photo selection. Any other path shape, an
 * unknown type or a non-numeric id yields null.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotorsdk.editor.trail.CollectResTranslucentActivity;
import com.caldebex.fotorsdk.editor.trail.SelectPhotoTranslucentActivity;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FeatureJumper extends BaseJumper {
    /**
     * Positions within the path segments: the first segment is the feature type name and the
     * second is its resource id.
     */
    private static final int TYPE_INDEX = 0, RES_ID_INDEX = 1;
    private static final String PARAM_FAVORITE_FLAG = "favorite";

    public FeatureJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        // Parses action again rather than reading mUri; both come from the same string while
        // action is unchanged.
        Uri uri = Uri.parse(action);
        List<String> list = uri.getPathSegments();
        // Exactly two segments are required. For example, segments ["x", "15"] with favorite=1
        // give resId 15 and the collect screen, provided "x" resolves to a feature type.
        if (list.size() == 2) {
            try {
                String type = list.get(TYPE_INDEX);
                int resId = Integer.parseInt(list.get(RES_ID_INDEX));
                // Any non-empty value counts, so favorite=0 also selects the collect screen.
                boolean favorite = !TextUtils.isEmpty(uri.getQueryParameter(PARAM_FAVORITE_FLAG));
                TrailFeatureType featureType = TrailFeatureType.parseFromName(type);
                if (featureType != null) {
                    if (favorite) {
                        Map<String, String> values = new HashMap<>();
                        values.put("item_id", String.valueOf(resId));
                        values.put("from", "web");
                        values.put("type", featureType.getTypeName());
                        return CollectResTranslucentActivity.createIntent(context, featureType, resId);
                    } else {
                        return SelectPhotoTranslucentActivity.createIntent(context, featureType, resId);
                    }
                }
            } catch (NumberFormatException e) {
            }
        }
        return null;
    }
}
