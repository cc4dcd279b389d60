package com.caldebex.fotorsdk.editor.feature.aifill

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The linear layout manager of the AI result lists (AiFeatureResult's thumbnail row).
 */
class WrapperLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
