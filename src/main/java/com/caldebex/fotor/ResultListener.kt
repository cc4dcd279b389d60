/*
 * A login result callback whose success and cancel handlers both do nothing.
 */
package com.caldebex.fotor

import com.caldebex.fotor.account.utils.AccountNavigator

class ResultListener : AccountNavigator.LoginResultCallback {
    override fun onResultOk() {

    }

    override fun onResultCancel() {

    }
}
