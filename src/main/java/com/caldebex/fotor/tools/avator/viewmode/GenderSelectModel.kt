package com.caldebex.fotor.tools.avator.viewmode

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.tools.avator.adapter.GenderSelectAdapter
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.jz1
import com.tradplus.ads.AnalyticsHub

open class GenderSelectModel(application: Application) : BaseViewModel(application) {

	companion object {
		const val GENDER_FEMALE = "female"
		const val GENDER_MALE = "male"
		const val GENDER_OTHER = "other"
		const val GENDER_KIDS = "kids"
	}

	private val mGenderList = mutableListOf<jz1>()

	init {
		val female = jz1(0,
				StringUtils.getString(R.string.ai_avatars_gender_female), GENDER_FEMALE,
				false, R.drawable.ic_avatars_gender_female)
		val male = jz1(1,
				StringUtils.getString(R.string.ai_avatars_gender_male), GENDER_MALE,
				false, R.drawable.ic_avatars_gender_male)
		val other = jz1(2,
				StringUtils.getString(R.string.ai_avatars_gender_other), GENDER_OTHER,
				false, R.drawable.ic_avatars_gender_other)
		val kids = jz1(3,
				StringUtils.getString(R.string.ai_avatars_gender_kids), GENDER_KIDS,
				false, R.drawable.ic_avatars_gender_kids)

		// List order is female, male, kids, other, so the first constructor argument equals the
		// list index only for female and male.
		mGenderList.add(female)
		mGenderList.add(male)
		mGenderList.add(kids)
		mGenderList.add(other)
	}

	private fun updateGenderHasNew() {
		mGenderList.forEach {
			// new标记
			val styleList = SelectStyleModel.getStylesByGender(SplashLoader.Companion.instance.avatarTypesLive.value,
				it.b())
			it.g(NewMaterialsManager.hasNewAvatarStyles(it.b(), styleList))

		}
	}

	/**
	 * Returns true as soon as any entry's e() is true.
	 */
	fun checkSelectGender():Boolean{
		mGenderList.forEach {
			if (it.e()){
				return true
			}
		}
		return false
	}

	fun clearGenderHasNew() {
		mGenderList.forEach {
			// new标记
			val styleList = SelectStyleModel.getStylesByGender(SplashLoader.instance.avatarTypesLive.value,
				it.b())
			NewMaterialsManager.markAvatarStylesRead(it.b(), styleList)
			it.g(false)

		}
	}

	fun clickGenderCheck(adapter: GenderSelectAdapter, position: Int, hasAnalytics: Boolean = false) {
		val bean = adapter.data[position] as jz1
		// When e() is already true only this row is refreshed and no analytics event is sent.
		if (bean.e()) {
			bean.h(true)
			adapter.notifyItemChanged(position)
			return
		}

		// Every row gets h(index == position), so only the clicked row receives true; several rows
		// may change, hence the full refresh.
		adapter.data.forEachIndexed { index, data ->
			data.h(index == position)
		}
		adapter.notifyDataSetChanged()
		// Events are sent only when hasAnalytics is false, which is the default.
		if (!hasAnalytics) {
			// Values of f() outside 0..3 send no event.
			when (bean.f()) {
				0 -> {
					AnalyticsHub.reportAvatarsProduct("gender_female", "")
				}
				1 -> {
					AnalyticsHub.reportAvatarsProduct("gender_male", "")
				}

				2 -> {
					AnalyticsHub.reportAvatarsProduct("gender_other", "")
				}
				3 -> {
					AnalyticsHub.reportAvatarsProduct("gender_kid", "")
				}

			}
		}

	}

	fun getGenderList(): List<jz1> = mGenderList

	fun getSelectGender(adapter: GenderSelectAdapter): String {
		var gender = ""
		// There is no early exit: if several entries have e() true, the last one wins; if none
		// does, the result is "".
		adapter.data.forEach {
			if (it.e()) {
				gender = it.b()
			}
		}
		LogUtils.d("getSelectGender() called with: gender = $gender adapter=$adapter data=${adapter.data}")
		return gender
	}

	fun initSelectGender(selectGender: String?) {
		mGenderList.forEach {
			// A null or unrecognised selectGender matches no entry, so every entry gets h(false).
			it.h(it.b() == selectGender)
		}
		updateGenderHasNew()
	}
}
