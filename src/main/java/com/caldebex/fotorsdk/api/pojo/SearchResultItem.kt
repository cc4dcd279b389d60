/*
 * One row of a multi-type search result list: type is reported as the row's item type, and the
 * nullable payload fields hold that row's data.
 */
package com.caldebex.fotorsdk.api.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.base.fomediation.utils.INonProguard

class SearchResultItem : MultiItemEntity, INonProguard {
    var searchResultTag: SearchResultTag? = null
    var searchResultWork: WorksItem? = null
    var searchResultUser: SearchResultUser? = null
    var searchResultTemplate: SearchResultTemplate? = null
    var searchResultTemplates: List<SearchResultTemplate>? = null
    var searchResultFeatures: ArrayList<Feature>? = null
    var searchResultElements: ArrayList<SearchResultElement>? = null
    var type: Int = 0
    var bindType: Int = 0

    /**
     * Returns type unchanged, and its default 0 matches none of the companion codes, so an item
     * whose type is never set reports a code outside those listed.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * Leaves out bindType and the template, templates, features and elements payloads.
     */
    override fun toString(): String {
        return "SearchResultItem(searchResultTag=$searchResultTag, searchResultWork=$searchResultWork, searchResultUser=$searchResultUser, type=$type)"
    }

    companion object {
        const val item_user = 1
        const val item_tag = 2
        const val item_work = 3
        const val item_features = 4
        const val item_view_all = 5
        const val item_template = 6
        const val item_element = 7
        const val item_templates = 8
    }

}
