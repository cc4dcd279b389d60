package com.caldebex.fotor.settings.update.model;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The update the server offers (CheckToUpdateResponse.CheckInfo.forceUpdateInfo): whether there
 * is one, whether it is forced (force 1), its version and the dialog's title and text.
 */
public class UpdateInfo implements INonProguard {
    public boolean isUpdate;
    public int force;
    public String appVersion;
    public String title;
    public String updateContent;
}
