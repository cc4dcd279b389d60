package com.caldebex.fotorsdk.api.pojo

/**
 * Name is read-only; selection can be both read and changed through this interface.
 */
interface ISimpleGroup {
    val name: String

    var selected: Boolean
}
