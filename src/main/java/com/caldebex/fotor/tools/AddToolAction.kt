/*
 * Packages a tool item as a callable that adds it through the activity's view model.
 */
package com.caldebex.fotor.tools

// 实现 Function0 接口的代理类
class AddToolAction(
    private val activity: FoAllToolsActivity,
    private val item: ToolsItem
) : Function0<Unit> {
    override fun invoke() {
        activity.mViewModel.addItem(item, activity)
    }
}
