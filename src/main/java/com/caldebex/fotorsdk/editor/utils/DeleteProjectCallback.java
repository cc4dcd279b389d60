package com.caldebex.fotorsdk.editor.utils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.api.SimpleModel;

/**
 * Finishes a trash request for one path. Success clears the current project id when it is the
 * trashed one and drops the path mapping. Failure only logs, so the mapping stays persisted.
 */
public final class DeleteProjectCallback implements ApiRequests.ResponseCallback<SimpleModel> {
    final String path;
    final String id;

    DeleteProjectCallback( String path, String id) {
        this.path = path;
        this.id = id;
    }

    @Override
    public void onSuccessed( SimpleModel data) {
        LogUtils.d("DesignProjectEditHelper", "onSuccessed() called with: " + "data = " + data);
        if (id.equals(DesignProjectEditHelper.getCurrentProjectId())) {
            DesignProjectEditHelper.setCurrentProjectId("");
        }
        DesignProjectEditHelper.INSTANCE.removePathInfo(path);
    }

    @Override
    public void onFailure( String errorCode) {
        LogUtils.d("DesignProjectEditHelper", "onFailure() called with: " + "errorCode = " + errorCode);
    }
}
