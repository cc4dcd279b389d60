/*
 * Holds one page of works and its paging counters, all mutable. Every field defaults to false or
 * zero except the list, which must be passed and may be null.
 */
package com.caldebex.fotorsdk.api.pojo

import com.google.android.material.tabs.IL.hJvJFQtGwalJoh

data class AwardWorksData(var hasNextPage: Boolean = false,
                          var hasPreviousPage: Boolean = false,
                          var lastPage: Boolean = false,
                          var pageNo: Int = 0,
                          var pageSize: Int = 0,
                          var total: Int = 0,
                          var totalPage: Int = 0,
                          var list: ArrayList<WorksItem>?) {

    /**
     * The leading text is an imported constant; after it come the remaining fields in declaration
     * order.
     */
    override fun toString(): String {
        return "${hJvJFQtGwalJoh.NAXk}$hasNextPage, hasPreviousPage=$hasPreviousPage, lastPage=$lastPage, pageNo=$pageNo, pageSize=$pageSize, total=$total, totalPage=$totalPage, list=$list)"
    }
}
