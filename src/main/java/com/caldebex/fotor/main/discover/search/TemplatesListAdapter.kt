/*
 * Feeds templates to the nested grid and reuses SearchResultAdapter's inner TemplateHolder, so
 * each cell binds like a single template row. Because that holder is inner, creating one needs the
 * outer adapter instance.
 */
package com.caldebex.fotor.main.discover.search

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.api.pojo.SearchResultTemplate
import com.caldebex.photoeffectstudio.databinding.ItemSearchTemplateBinding

class TemplatesListAdapter(
    private val adapter: SearchResultAdapter,
    data: List<SearchResultTemplate>
): BaseQuickAdapter<SearchResultTemplate, SearchResultAdapter.TemplateHolder>(data) {

    override fun convert(helper: SearchResultAdapter.TemplateHolder, item: SearchResultTemplate) {
        helper.bindData(item)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SearchResultAdapter.TemplateHolder {
        return adapter.TemplateHolder(
            ItemSearchTemplateBinding.inflate(mLayoutInflater, parent, false)
        )
    }
}
