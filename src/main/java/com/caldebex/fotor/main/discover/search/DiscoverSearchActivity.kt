/*
 * Runs a search screen that switches among history, recommendation and result fragments according
 * to an integer search state held in SearchViewModel. Text typed into the search field passes
 * through a callback-based flow, debounced by 300 ms, that requests recommendations. The keyboard
 * search action saves history and runs a full search. Observers on searchState, searchEvent and
 * keywordEvent switch pages and refill the field. textChangeEnabled is cleared around those
 * programmatic setText calls so they do not post state 1 or feed the typing flow.
 */
package com.caldebex.fotor.main.discover.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.SearchViewModel
import com.caldebex.photoeffectstudio.databinding.ActivitySearchBinding
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class DiscoverSearchActivity : BaseMVVMActivity<SearchViewModel>() {
    companion object Launcher {

        /**
         *
         *@param from 启动页面
         *@param keyword 搜索关键字
         **/
        fun launch(fragmentActivity: Context, view: View?, keyword: String? = null, from: String? = null) {
            val intent = Intent(fragmentActivity, DiscoverSearchActivity::class.java)
            intent.putExtra("launch_from", from)
            intent.putExtra("keyword", keyword)
            // hasAnim is true only when a view is passed, and initView reads it back to decide
            // whether to set the shared-element name.
            intent.putExtra("hasAnim", view != null)

            // When a view is given, the context is cast to FragmentActivity, so a plain Context
            // fails here. The element name "search" must match the transitionName given to
            // iconSearch in initView.
            fragmentActivity.startActivity(
                intent, if (view != null) ActivityOptionsCompat.makeSceneTransitionAnimation(
                    fragmentActivity as FragmentActivity, androidx.core.util.Pair(view, "search")
                ).toBundle() else null
            )
        }
    }

    private var hasAnimation = false

    /**
     * Holds the fragment last shown by switchPage. It is null until the first page switch, and it
     * is hidden when another page is shown.
     */
    private var currentFragment: BaseSearchFragment? = null

    val binding: ActivitySearchBinding by lazy { ActivitySearchBinding.inflate(layoutInflater) }

    /**
     * Set only from the intent extra, never from typing. initView uses it to skip opening the
     * keyboard when the screen starts with a keyword.
     */
    var keyword: String? = null
        private set

    private fun searchFromIntent() {
        keyword = intent.getStringExtra("keyword")
        // A missing or empty extra does nothing. Otherwise the keyword is submitted and then
        // searched with the "all" type.
        keyword?.let { key ->
            if (key.isNotEmpty()) {
                mViewModel?.submitSearch(key)
                mViewModel?.startSearch(key, "all")
            }
        }
    }

    /**
     * Maps state 0 to history, 1 to recommendation and 2 to results, and any other value to a new
     * history fragment. Existing fragments are found by their simple class name, the same tag used
     * when adding them.
     */
    private fun switchPage(page: Int) {
        Log.d("DiscoverSearchActivity", "switchPageFragment() called with: page = $page")

        val fragment = when (page) {
            0 -> {
                (supportFragmentManager.findFragmentByTag(SearchHistoryFragment::class.java.simpleName) as? SearchHistoryFragment)
                    ?: SearchHistoryFragment()
            }
            1 -> {
                (supportFragmentManager.findFragmentByTag(SearchRecommendFragment::class.java.simpleName) as? SearchRecommendFragment)
                    ?: SearchRecommendFragment()
            }
            2 -> {
                KeyboardUtils.hideSoftInput(binding.editSearch)
                binding.editSearch.clearFocus()
                (supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName) as? SearchResultFragment)
                    ?: SearchResultFragment()
            }
            else -> {
                SearchHistoryFragment()
            }
        }

        // Asking for the page already shown creates no transaction, so repeated equal states are
        // harmless.
        if (fragment == currentFragment) return

        // Reusing an added fragment only hides the old one and shows it. Recommendation data is
        // cleared and result tabs are reset so stale content from the previous visit does not
        // show.
        if (currentFragment != null && fragment.isAdded) {
            //已经存在
            supportFragmentManager.beginTransaction().hide(currentFragment!!).show(fragment)
                .commitAllowingStateLoss()

            if (fragment is SearchRecommendFragment) {
                fragment.clearData()
            } else if (fragment is SearchResultFragment) {
                fragment.resetTabs()
            }
        } else {
            // A fragment that is added while nothing is tracked as current is removed first, then
            // added again under its tag.
            if (fragment.isAdded) supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()

            val transaction = supportFragmentManager.beginTransaction()
                .add(binding.container.id, fragment, fragment::class.java.simpleName)
            val currFragment = currentFragment
            if (currFragment != null) {
                transaction.hide(currFragment)
            }

            transaction.commitAllowingStateLoss()
        }
        currentFragment = fragment

    }

    private var textChangeEnabled = true

    private fun createTextChangeFlow(): Flow<String> {
        // The watcher is attached when the flow is collected. awaitClose removes it once
        // collection is cancelled, for example when lifecycleScope ends.
        return callbackFlow {
            val edit = binding.editSearch
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(it: Editable?) {
                    Log.d("DiscoverSearchActivity", "doAfterTextChanged() called it=${it}")
                    // Non-blank text moves to state 1 and is emitted, unless the change is
                    // programmatic. Blank text such as "  " trims to empty and posts state 0
                    // (history) even while emission is disabled.
                    if (it?.trim()?.isNotEmpty() == true) {
                        if (textChangeEnabled) {
                            mViewModel?.searchState?.postValue(1)
                            trySend(it.toString())
                        }
                    } else {
                        mViewModel?.searchState?.postValue(0)
                    }
                    // The check is on the untrimmed text, so whitespace-only input still shows the
                    // clear icon.
                    binding.iconSearchClear.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mViewModel?.keyword?.value = it.toString()
                }

            }

            edit.addTextChangedListener(watcher)

            awaitClose { binding.editSearch.removeTextChangedListener(watcher) }
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            // Typing "c", "ca" and "cat" within 300 ms yields only "cat". collectLatest cancels an
            // unfinished block when a newer value arrives. The current field text is re-read
            // rather than the emitted value.
            createTextChangeFlow().debounce(300).collectLatest {
                Log.d("DiscoverSearchActivity", "collectLatest() called $it")
                val trim = binding.editSearch.text.toString().trim()
                if (trim.isNotEmpty()) {
                    mViewModel?.startRecommendSearch(trim)
                }
            }
        }
    }

    private fun initView() {
        hasAnimation = intent.getBooleanExtra("hasAnim", false)
        if (hasAnimation) binding.iconSearch.transitionName = "search"

        binding.tvCancel.setOnClickListener {
            onBackPressed()
        }

        // Returns true for every editor action, but only IME_ACTION_SEARCH with non-blank text
        // saves history and searches. In state 2 the result tabs are reset before the new search.
        binding.editSearch.setOnEditorActionListener { v, actionId, event ->
            Log.d("DiscoverSearchActivity", "setOnEditorActionListener() called with: v = $v, actionId = $actionId, event = $event")
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val trim = binding.editSearch.text.toString().trim()
                if (trim.isNotEmpty()) {
                    val searchMode = mViewModel?.searchState?.value
                    if (searchMode == 2) {
                        (currentFragment as? SearchResultFragment)?.resetTabs()
                    }
                    mViewModel?.saveHistory(trim)
                    mViewModel?.startSearch(trim, "all")
                }
            }

            true
        }

        binding.iconSearchClear.setOnClickListener {
            // Clearing the text goes through the watcher, which posts state 0 and so switches back
            // to history.
            binding.editSearch.setText("")
            binding.editSearch.requestFocus()
            KeyboardUtils.showSoftInput(it)
        }

        searchFromIntent()

        // The keyboard opens 200 ms after layout only when no intent keyword was given and the
        // history page is current at that moment.
        binding.editSearch.doOnLayout {
            if (keyword.isNullOrEmpty()) {
                if (currentFragment is SearchHistoryFragment) {
                    binding.editSearch.postDelayed({
                        Log.d("DiscoverSearchActivity", "initView() called showSoftInput")
                        KeyboardUtils.showSoftInput(binding.editSearch)
                    }, 200L)
                }
            }
        }

        binding.root.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.editSearch)
        }
    }

    /**
     * The keyboard is hidden before the base class handles the back action.
     */
    override fun onBackInvoke() {
        KeyboardUtils.hideSoftInput(this)
        super.onBackInvoke()
    }

    override fun loginCancelNeedClose(): Boolean {
        return false
    }

    override fun initDataCommon() {
        super.initDataCommon()
        // The search state is the single driver of page switching.
        mViewModel?.searchState?.observe(this@DiscoverSearchActivity) {
            switchPage(it)
        }

        mViewModel?.searchEvent?.observe(this@DiscoverSearchActivity) {
            // Disabling the flag keeps setText from posting state 1 or emitting a recommendation
            // request. The watcher still updates the clear icon and the view model keyword. The
            // cursor is moved to the end before a full search runs.
            textChangeEnabled = false
            binding.editSearch.setText(it)
            binding.editSearch.setSelection(binding.editSearch.text.length)
            mViewModel?.startSearch(it, "all")
            textChangeEnabled = true
        }

        mViewModel?.keywordEvent?.observe(this@DiscoverSearchActivity) {
            // Same refill as searchEvent but without starting a search.
            textChangeEnabled = false
            binding.editSearch.setText(it)
            binding.editSearch.setSelection(binding.editSearch.text.length)
            textChangeEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        // Content is set before initView because initView reads the intent and wires listeners on
        // the inflated binding.
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onStop() {
        super.onStop()
        binding.editSearch.clearFocus()
    }

    override fun createViewModel(): SearchViewModel {
        // The view model is scoped to this activity through ViewModelProvider(this), so it
        // outlives configuration changes.
        return ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun showErrorToast(): Boolean {
        return false
    }
}
