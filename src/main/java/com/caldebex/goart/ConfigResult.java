/*
 * Carries a ConfigEntity in the public data field of this BaseModel subclass.
 */
package com.caldebex.goart;

import com.caldebex.fotorsdk.api.BaseModel;

public class ConfigResult extends BaseModel {
    public ConfigEntity data;
}
