/*
 * Holds one flag, applied, for the BEAUTY_AI params type, and fills it from a JSON string.
 */
package com.caldebex.fotorsdk.editor.filter.params;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RetouchSkinParams extends CommunityParams {
    private boolean applied = false;

    public RetouchSkinParams() {
        super(BaseParams.ParamsType.BEAUTY_AI);
    }

    public boolean isApplied() {
        return applied;
    }

    @Override
    public void parseFromJsonStr(String filterJsonParams) {
        Gson gson = new GsonBuilder().create();
        // Gson builds a temporary instance of the runtime class from the JSON, and only its
        // applied value, read from the "applied" key, is copied into this object; a JSON string
        // without that key sets applied to false.
        RetouchSkinParams params = gson.fromJson(filterJsonParams, this.getClass());
        this.applied = params.isApplied();
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }
}
