/*
 * Shows search suggestions in a list and turns a tap on one into a search or a jump. The adapter
 * gets its data from two observed view-model values: the current keyword and the suggestion items.
 * A tap either opens the AI image generator with the current keyword, searches the current
 * keyword, or submits the suggestion's own text and searches it. clearData lets the host empty the
 * list.
 */
package com.caldebex.fotor.main.discover.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.caldebex.fotorsdk.api.pojo.SearchRecommendItem
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.photoeffectstudio.databinding.FragmentSearchRecommendBinding

class SearchRecommendFragment : BaseSearchFragment() {

    private lateinit var binding: FragmentSearchRecommendBinding
    /**
     * Created on first use, so clearData still works if it runs before the view exists.
     */
    val adapter: SearchRecommendAdapter by lazy {
        SearchRecommendAdapter()
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentSearchRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // Both observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        mViewModel?.keyword?.observe(viewLifecycleOwner) {
            adapter.setKeyword(it)
        }
        mViewModel?.recommendItems?.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as SearchRecommendItem
            // Local items never search their own content. They either search the current keyword
            // or pass it to the generator as defaultText, using "" when the keyword is null.
            if (item.isLocal) {
                if (item.isAiGenerate) {
                    JumpHelper.jump(requireActivity(), "fotor://AI_Image_Generator" + "?defaultText=" + (mViewModel?.keyword?.value ?: ""))
                } else {
                    mViewModel?.startSearch(mViewModel?.keyword?.value ?: "", "all")
                }
            } else {
                // A remote suggestion becomes the new keyword before the search runs. Null content
                // is sent as "".
                mViewModel?.submitKeyword(item.content ?: "")
                mViewModel?.startSearch(item.content ?: "", "all")
            }

        }

        binding.root.setOnClickListener {
            // requireActivity throws when the fragment is detached, hence the null check first.
            if (activity != null) {
                KeyboardUtils.hideSoftInput(requireActivity())
            }
        }
    }

    fun clearData() {
        adapter.setNewData(emptyList())
    }


}
