/*
 * One shared zero-argument function object whose invoke does nothing.
 */
package com.caldebex.fotor.main.discover.utils

/**
 * 无操作
 */
internal object StaggerWorkNoOpAction : Function0<Unit> {
    override fun invoke() {
        //NO OP
    }
}
