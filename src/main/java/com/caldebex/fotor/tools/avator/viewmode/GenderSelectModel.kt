package com.caldebex.fotor.tools.avator.viewmode

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.tools.avator.adapter.GenderSelectAdapter
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.GenderOption
import com.tradplus.ads.AnalyticsHub

open class GenderSelectModel(application: Application) : BaseViewModel(application) {

	companion object {
		const val GENDER_FEMALE = "female"
		const val GENDER_MALE = "male"
		const val GENDER_OTHER = "other"
		const val GENDER_KIDS = "kids"
	}

	private val mGenderList = mutableListOf<GenderOption>()

	init {
		val female = GenderOption(0,
				StringUtils.getString(R.string.ai_avatars_gender_female), GENDER_FEMALE,
				false, R.drawable.ic_avatars_gender_female)
		val male = GenderOption(1,
				StringUtils.getString(R.string.ai_avatars_gender_male), GENDER_MALE,
				false, R.drawable.ic_avatars_gender_male)
		val other = GenderOption(2,
				StringUtils.getString(R.string.ai_avatars_gender_other), GENDER_OTHER,
				false, R.drawable.ic_avatars_gender_other)
		val kids = GenderOption(3,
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
				it.getGender())
			it.setHasNew(NewMaterialsManager.hasNewAvatarStyles(it.getGender(), styleList))

		}
	}

	/**
	 * Returns true as soon as any entry's isSelected() is true.
	 */
	fun checkSelectGender():Boolean{
		mGenderList.forEach {
			if (it.isSelected()){
				return true
			}
		}
		return false
	}

	fun clearGenderHasNew() {
		mGenderList.forEach {
			// new标记
			val styleList = SelectStyleModel.getStylesByGender(SplashLoader.instance.avatarTypesLive.value,
				it.getGender())
			NewMaterialsManager.markAvatarStylesRead(it.getGender(), styleList)
			it.setHasNew(false)

		}
	}

	fun clickGenderCheck(adapter: GenderSelectAdapter, position: Int, hasAnalytics: Boolean = false) {
		val bean = adapter.data[position]
		// When isSelected() is already true only this row is refreshed and no analytics event is sent.
		if (bean.isSelected()) {
			bean.setSelected(true)
			adapter.notifyItemChanged(position)
			return
		}

		// Every row gets setSelected(index == position), so only the clicked row receives true; several rows
		// may change, hence the full refresh.
		adapter.data.forEachIndexed { index, data ->
			data.setSelected(index == position)
		}
		adapter.notifyDataSetChanged()
		// Events are sent only when hasAnalytics is false, which is the default.
		if (!hasAnalytics) {
			// Values of getId() outside 0..3 send no event.
			when (bean.getId()) {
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

	fun getGenderList(): List<GenderOption> = mGenderList

	fun getSelectGender(adapter: GenderSelectAdapter): String {
		var gender = ""
		// There is no early exit: if several entries have isSelected() true, the last one wins; if none
		// does, the result is "".
		adapter.data.forEach {
			if (it.isSelected()) {
				gender = it.getGender()
			}
		}
		LogUtils.d("getSelectGender() called with: gender = $gender adapter=$adapter data=${adapter.data}")
		return gender
	}

	fun initSelectGender(selectGender: String?) {
		mGenderList.forEach {
			// A null or unrecognised selectGender matches no entry, so every entry gets setSelected(false).
			it.setSelected(it.getGender() == selectGender)
		}
		updateGenderHasNew()
	}
}
