/*
 * Always opens the all-tools screen. The extra_is_aitools flag is added only when remote config
 * enables AI tools, so otherwise the extra is absent rather than false.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.caldebex.fotor.tools.FoAllToolsActivity;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;

/**
 * 全部工具
 * 远程配置开启时展示 AI 工具
 */
public final class AllToolsJumper extends BaseJumper {

    public AllToolsJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @NonNull
    @Override
    public Intent generateIntent(@NonNull Context context) {
        Intent intent = new Intent(context, FoAllToolsActivity.class);
        if (RemoteConfigManager.getInstance().isAiToolsEnabled()) {
            intent.putExtra("extra_is_aitools", true);
        }
        return intent;
    }
}
