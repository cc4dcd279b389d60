/*
 * Describes one strength option by its level key, display name and cover image id; the "ORIGIN"
 * key marks the unchanged choice.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

/**
 * 调整强度
 *
 */
data class ChangeLevel(val level: String, val name: String, val resCoverId: Int) {
    companion object {
    }

    val isOrigin: Boolean
        get() = level == "ORIGIN"

    override fun toString(): String {
        return "AiChangeLevel(level=$level, name=$name, resCoverId=$resCoverId)"
    }
}
