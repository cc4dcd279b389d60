package com.caldebex.fotorsdk.editor.utils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.api.SimpleModel;

/**
 * Finishes a trash request for one path. Success clears the current project id and drops the path
 * mapping. Failure only logs, so the mapping stays persisted.
 */
public final class DeleteProjectCallback implements ApiRequests.ResponseCallback<SimpleModel> {
    final String path;

    DeleteProjectCallback( String path) {
        this.path = path;
    }

    @Override
    public void onSuccessed( SimpleModel data) {
        LogUtils.d("DesignProjectEditHelper", "onSuccessed() called with: " + "data = " + data);
        DesignProjectEditHelper.setCurrentProjectId("");
        DesignProjectEditHelper.INSTANCE.removePathInfo(path);
    }

    @Override
    public void onFailure( String errorCode) {
        LogUtils.d("DesignProjectEditHelper", "onFailure() called with: " + "errorCode = " + errorCode);
    }
}
