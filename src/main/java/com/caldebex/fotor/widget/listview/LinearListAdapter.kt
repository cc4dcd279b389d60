package com.caldebex.fotor.widget.listview

import android.view.View

/**
 * Rows of a [LinearListView]: the view builds one child per item from [getView] and builds them
 * again on [notifyDataSetChanged].
 */
abstract class LinearListAdapter {

    private val observers = ArrayList<() -> Unit>()

    abstract fun getCount(): Int

    abstract fun getItem(position: Int): Any?

    abstract fun getItemId(position: Int): Long

    abstract fun getView(i: Int): View

    fun notifyDataSetChanged() {
        observers.toList().forEach { it() }
    }

    internal fun registerObserver(observer: () -> Unit) {
        observers.add(observer)
    }

    internal fun unregisterObserver(observer: () -> Unit) {
        observers.remove(observer)
    }
}
