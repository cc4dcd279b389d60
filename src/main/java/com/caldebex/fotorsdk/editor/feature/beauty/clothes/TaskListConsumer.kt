/*
 * Consumer that forwards each task list, possibly null, to resultHandler together with the view
 * model and counter.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import androidx.core.util.Consumer
import kotlin.jvm.internal.Ref

class TaskListConsumer(
    val viewModel: AiClothesViewModel,
    val counter: Ref.IntRef
) : Consumer<ArrayList<*>?> {
    override fun accept(tasks: ArrayList<*>?) {
        resultHandler(viewModel, counter, tasks)
    }
}
