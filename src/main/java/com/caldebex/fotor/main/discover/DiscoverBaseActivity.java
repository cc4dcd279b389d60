/*
 * Base for discover activities: a cancelled or failed login leaves the screen open, and loginOther
 * calls goHomeActivity before returning the parent's result.
 */
package com.caldebex.fotor.main.discover;

import com.caldebex.fotor.aigc.BaseMVVMActivity;
import com.caldebex.fotorsdk.basemvvm.BaseViewModel;

public abstract class DiscoverBaseActivity<T extends BaseViewModel> extends BaseMVVMActivity<T> {
    /**
     * 未登录或者登陆失败
     */
    @Override
    public boolean loginCancelNeedClose() {
        return false;
    }

    @Override
    public void loginOk() {
        super.loginOk();
    }

    @Override
    public boolean loginOther() {
        goHomeActivity();
        return super.loginOther();
    }
}
