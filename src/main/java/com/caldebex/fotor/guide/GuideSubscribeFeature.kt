package com.caldebex.fotor.guide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One card of the pro feature strip on the guide's subscribe page: a feature's name and picture.
 * GuideCSubscribeFeatureAdapter binds featureName() to R.id.feature_name and img() to
 * R.id.feature_img.
 */
class GuideSubscribeFeature(private val name: String, @DrawableRes private val imgRes: Int) {

    fun featureName(): String = name

    @DrawableRes
    fun img(): Int = imgRes

    override fun toString(): String = "GuideSubscribeFeature(name=$name)"

    companion object {
        fun of(context: android.content.Context, @StringRes nameRes: Int, @DrawableRes imgRes: Int) =
            GuideSubscribeFeature(context.getString(nameRes), imgRes)
    }
}
