/*
 * Lets the user type a recipe code and turns it into a recipe, or shows an error. The companion's
 * launch puts two boolean extras into the intent, and onCreate reads them into showUse and
 * fromIndexLeft before initView runs. initView must run after setContentView, because it looks up
 * the views that fill every lateinit field and wires them to submitCode. submitCode trims the
 * input, shows a progress dialog and fetches the recipe JSON. A usable result is parsed into
 * RecipeData and handed to CreateNewRecipeActivity along with both flags, and this screen then
 * backs out; any other outcome shows the error view.
 */
package com.caldebex.fotorsdk.editor.feature.recipe

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.api.EditorApiRequests
import com.caldebex.fotorsdk.editor.api.pojo.RecipeJsonCode
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil

class ImportCodeActivity : FotorBaseActivity() {

    lateinit var inputView: EditText
    lateinit var clearView: View
    lateinit var submit: View
    lateinit var errView: TextView
    lateinit var fotorProgressDialog: Dialog

    /**
     * Both flags default to false when the extra is absent, and they are passed unchanged to
     * CreateNewRecipeActivity.startFromCodeLaunch.
     */
    var showUse = false
        private set
    var fromIndexLeft = false
        private set

    fun submitCode() {
        val content = inputView.text.toString().trim()
        // Blank or whitespace-only input never reaches the network. The error text is set and
        // the error view is shown.
        if (content.isEmpty()) {
            errView.setText(R.string.recipe_import_err)
            errView.visibility = View.VISIBLE
            return
        }
        // Each callback dismisses this dialog before it changes anything else on screen.
        fotorProgressDialog.show()
        EditorApiRequests.fetchRecipeJson(this, content, object : com.caldebex.fotorsdk.api.ApiRequests.ResponseCallback<RecipeJsonCode?> {
            override fun onSuccessed(result: RecipeJsonCode?) {
                fotorProgressDialog.dismiss()
                // Success needs a non-null result, data and formula. If any of them is null, the
                // code takes the error branch, even though the request itself succeeded.
                if (result != null && result.data?.getFormula() != null) {
                    // The formula is a JSON string, and Gson decodes it into RecipeData.
                    val recipeData = Gson().fromJson(result.data!!.getFormula(), RecipeData::class.java)
                    CreateNewRecipeActivity.startFromCodeLaunch(this@ImportCodeActivity, recipeData, result.data!!.getId(), showUse, fromIndexLeft)
                    onBackPressed()
                } else {
                    // Only visibility changes here, so the error view keeps whatever text it
                    // already held, such as the text set by an earlier blank submit.
                    errView.visibility = View.VISIBLE
                }
            }

            override fun onFailure(errorCode: String) {
                fotorProgressDialog.dismiss()
                errView.visibility = View.VISIBLE
            }

        })
    }

    private fun initView() {
        fotorProgressDialog = FotorProgressDialog(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.close_101011), 0)
        inputView = findViewById(R.id.input)
        clearView = findViewById(R.id.clear)
        submit = findViewById(R.id.submit)
        errView = findViewById(R.id.err_tv)
        // FastClickUtils.safeClick filters out rapid repeat taps, so a quick double tap on the
        // back icon triggers at most one back action.
        findViewById<View>(R.id.back_icon).setOnClickListener { view ->
            if (FastClickUtils.safeClick()) {
                onBackPressed()
            }
        }
        clearView.setOnClickListener(View.OnClickListener { view ->
            inputView.setText("")
        })
        submit.setOnClickListener(View.OnClickListener { view ->
            submitCode()
        })
        // This is posted with a 50 ms delay, so focus and the soft keyboard are requested after
        // initView has finished rather than in the middle of it.
        inputView.postDelayed({
            inputView.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 50)
        inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The check is on raw length, not trimmed length. An input of "  " enables submit,
                // and submitCode then rejects it.
                submit.isEnabled = !(s == null || s.isEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Next or Done hides the cursor and the keyboard and consumes the action. Every other
        // action returns false, so the default handling still applies.
        inputView.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                inputView.isCursorVisible = false
                KeyboardUtils.hideSoftInput(this@ImportCodeActivity)
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        // The keyboard is hidden before the base class carries out the back action.
        KeyboardUtils.hideSoftInput(this)
        super.onBackInvoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_recipe_code)
        // These keys must match the ones written in launch; a mismatch silently turns both flags
        // false.
        showUse = intent.getBooleanExtra("extra_show_use", false)
        fromIndexLeft = intent.getBooleanExtra("extra_from_index_left", false)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, showUse: Boolean) {
            launch(context, showUse, false)
        }

        fun launch(context: Context, showUse: Boolean, fromIndexLeft: Boolean) {
            val intent = Intent(context, ImportCodeActivity::class.java).apply {
                putExtra("extra_show_use", showUse)
                putExtra("extra_from_index_left", fromIndexLeft)
            }
            context.startActivity(intent)
        }
    }
}
