/*
 * Shows one category page of face-swap styles in a three-column grid and shares the
 * activity-scoped FaceSwapViewModel with its sibling pages. onViewCreated runs initData, which
 * picks the category from the index argument, fills the adapter, and routes taps to the view
 * model's selection. A new pick is refused while the view model reports the selection full. When
 * the toast event fires, each item's selected flag is rebuilt from the shared style list, so this
 * page mirrors selections made elsewhere.
 */
package com.caldebex.fotor.faceswap.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.faceswap.viewmodel.FaceSwapViewModel
import com.caldebex.fotorsdk.api.pojo.FaceSwapConfig
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentCustomTemplatesAiFaceBinding

class CustomTemplatesTypeFragment : BaseMvvmFragment<FaceSwapViewModel>() {
    private var index = 0
    private var selectedItem: FaceSwapConfig.Item? = null
    lateinit var binding: FragmentCustomTemplatesAiFaceBinding

    lateinit var adapter: DialogTemplatesAdapter


    private fun initData() {
        // Missing arguments fall back to category 0. get(index) throws if the list has no entry at
        // that index, while a null list or view model leaves selectedItem null and the grid empty.
        index = arguments?.getInt(ARG_INDEX) ?: 0
        selectedItem = mViewModel?.getConfigItemsByGender()?.get(index)

        adapter = DialogTemplatesAdapter()
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            adapter = this@CustomTemplatesTypeFragment.adapter
        }

        selectedItem?.styles?.let {
            adapter.setNewData(it)
            // Posted only when the category has styles; postValue delivers the value to observers
            // later on the main thread.
            mViewModel?.refreshLiveData?.postValue(true)
        }

        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.data[i] ?: return@setOnItemClickListener
            // Deselecting always goes through. Selecting checks the limit first, and when the
            // selection is full it shows the view model's warning text, or the fixed fallback
            // string if that is null, and leaves the item unchanged.
            if (item.selected) {
                mViewModel?.setStyleSelected(item, false)
            } else {
                if (mViewModel?.isSelectionFull(item) == true) {
                    ToastUtils2.showShort(mViewModel?.getLimitWarningRes(item) ?: R.string.face_swap_warn_gt_20)
                    return@setOnItemClickListener
                } else {
                    mViewModel?.setStyleSelected(item, true)
                }
            }

            // Redraws only the tapped cell so its check state follows the change.
            adapter.notifyItemChanged(i)
        }
        mViewModel?.toastEventLiveData?.observe(viewLifecycleOwner) {
            // getContentIfNotHandled lets each event be handled once. An item counts as selected
            // when its id appears in styleListLiveData, and a null list clears every flag.
            if (it.getContentIfNotHandled() == true) {
                adapter.data.forEach { item ->
                    item.selected = mViewModel?.styleListLiveData?.value?.indexOfFirst { itemGlobals ->
                        item.id == itemGlobals.id
                    }?.let { index -> index > -1 } ?: false
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val ARG_INDEX = "extar_index"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomTemplatesAiFaceBinding.inflate(
            layoutInflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 数据初始化
        initData()
    }

    override fun createViewModel(): FaceSwapViewModel {
        // Scoped to the activity, so every page and the host share one instance and one selection.
        return ViewModelProvider(requireActivity()).get(FaceSwapViewModel::class.java)
    }
}
