/*
 * Turns the base activity's done button into a share action after the page is set up, then hands
 * the link to the system chooser as plain text. The button is hidden when sharing is switched off
 * or there is no url. Nothing is changed when the layout has no done view.
 */
package com.caldebex.fotor.webview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R

/**
 * A WebViewActivity whose title bar offers to share the page's link, unless the intent's
 * "notShare" extra is "1" (WebViewJumper passes the scheme's notShare parameter, "0" by default).
 */
class ShareableWebViewActivity : WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareView = findViewById<TextView>(R.id.done) ?: return
        if (TextUtils.equals(intent.getStringExtra("notShare"), "1") || TextUtils.isEmpty(url)) {
            shareView.visibility = View.GONE
            return
        }
        shareView.visibility = View.VISIBLE
        shareView.setText(R.string.share)
        shareView.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                sharePage()
            }
        }
    }

    private fun sharePage() {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        val title = pageTitle
        // The subject is added only for a non-empty page title; the text is always the url.
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title.toString())
        }
        send.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, getString(R.string.share)))
    }
}
