/*
 * Opens the in-app store on a list or detail page chosen by the action's host. parseAction reads
 * the feature type from the path and, for the detail hosts, builds a DetailPageInfo holding a
 * numeric id or tid. generateIntent then initialises the store utilities. It either returns the
 * store intent or, when the store is unavailable, shows a dialog and throws.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.api.ApiCallbacks;
import com.caldebex.fotorsdk.store.FotorStoreActivity;
import com.caldebex.fotorsdk.store.entity.DetailPageInfo;
import com.caldebex.fotorsdk.store.utils.StoreDialogs;
import com.caldebex.fotorsdk.store.utils.StoreUtils;

import java.util.List;

public class StoreJumper extends BaseJumper {

    // No initializers: these are set by parseAction() from the super constructor
    String type;
    /**
     * Stays null for store.list, for unknown hosts, and when the second segment fails to parse.
     */
    DetailPageInfo detailPageInfo;
    
    public StoreJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        StoreUtils.init((Context) context, (ApiCallbacks.Callback) null);
        if (StoreUtils.isAvailable()) {
            Intent intent = new Intent(context, FotorStoreActivity.class);
            intent.putExtra("arg_feature_type", type);
            if(detailPageInfo!=null){
                intent.putExtra("arg_package_info", detailPageInfo);
            }
            return intent;
        } else {
            StoreDialogs.showUnavailable(context);
            // Callers must handle this exception; the unavailable dialog has already been shown.
            throw new IllegalStateException("store is not available");
        }
    }

    @Override
    public void parseAction() {
        super.parseAction();
        String host = mUri.getAuthority();
        // With host store.list only the last segment is read, so path /a/b gives type "b" and no
        // detail info.
        if("store.list".equals(host)){
            type = mUri.getLastPathSegment();
        } else if("store.detail".equals(host)) {
            List<String> segments = mUri.getPathSegments();
            type = segments.get(0);
            try {
                // An id that does not parse as an int is caught. This leaves detailPageInfo null
                // while type stays set from the first segment.
                int id = Integer.valueOf(segments.get(1));
                detailPageInfo = new DetailPageInfo();
                detailPageInfo.id = id;
                detailPageInfo.type = type;
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if("store.detail.tid".equals(host)) {
            List<String> segments = mUri.getPathSegments();
            type = segments.get(0);
            try {
                long tid = Long.valueOf(segments.get(1));
                detailPageInfo = new DetailPageInfo();
                detailPageInfo.tid = tid;
                detailPageInfo.type = type;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
