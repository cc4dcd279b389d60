package com.caldebex.fotor.main.discover

import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.main.discover.viewmodel.PersonalCreationsAllViewModel
import com.caldebex.photoeffectstudio.R

/**
 * The "creations" page of the personal Gallery tab: the user's own AI creations, in the grid the
 * AI favorites use, loaded by PersonalCreationsAllViewModel.
 */
class PersonalCreationsAllFragment : PersonalFavoritesAiFragment() {

    override fun getEmptyDescText(): String {
        return getString(R.string.personal_self_creations_empty_tip)
    }

    override fun shouldShowCreatePhoto(): Boolean {
        return true
    }

    override fun createViewModel(): PersonalCreationsAllViewModel {
        return ViewModelProvider(this)[PersonalCreationsAllViewModel::class.java]
    }
}
