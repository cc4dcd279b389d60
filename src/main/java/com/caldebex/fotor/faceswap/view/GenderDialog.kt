/*
 * Shows a non-cancelable bottom sheet where the user picks one of three gender codes. selectGender
 * keeps the highlighted container, the icons, the text colors, the Next button's state and
 * selectedGender in step. If the caller sets selectedGender before the view is built, initView
 * restores that choice. Tapping close calls onCloseCallback and tapping Next calls onNextCallback
 * with the code; both dismiss the sheet.
 */
package com.caldebex.fotor.faceswap.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogFaceSwapGenderBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GenderDialog : BottomSheetDialogFragment() {
    var selectedGender =-1 // 0女性 1男性 2all
    /**
     * Lazily inflated from the context on its first use in onCreateView, with no parent.
     */
    val binding: DialogFaceSwapGenderBinding by lazy {
        DialogFaceSwapGenderBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * The callbacks default to no-ops, so the buttons still work if the caller sets none.
     */
    var onNextCallback:(gender:Int) -> Unit = {}
    var onCloseCallback:() -> Unit = {}

    /**
     * All three containers are cleared before the tapped one is marked. Icons and text colors
     * follow the gender code, not the view, so the two arguments must match.
     */
    private fun selectGender(view:View,gender:Int){
        binding.layoutFemale.isSelected = false
        binding.layoutAll.isSelected = false
        binding.layoutMale.isSelected = false
        binding.ivSelect.isSelected = gender == 0
        binding.ivSelectAll.isSelected = gender == 2
        binding.ivSelectMale.isSelected = gender == 1
        binding.tvNext.isEnabled = true
        // 80 in the alpha position makes the text about half-transparent white against fully
        // opaque white for the selected item.
        val color_unselect = Color.parseColor("#80ffffff")
        val color_select = Color.parseColor("#ffffff")
        binding.tvMale.setTextColor(if(gender == 1) color_select else color_unselect)
        binding.tvFemale.setTextColor(if(gender == 0) color_select else color_unselect)
        binding.tvAll.setTextColor(if(gender == 2) color_select else color_unselect)
        view.isSelected = true
        selectedGender = gender
    }

    private fun initView(){
        binding.ivClose.setOnClickListener {
            onCloseCallback()
            dismiss()
        }
        binding.layoutFemale.setOnClickListener {
            selectGender(it,0)
        }
        binding.layoutAll.setOnClickListener {
            selectGender(it,2)
        }
        binding.layoutMale.setOnClickListener {
            selectGender(it,1)
        }
        binding.tvNext.setOnClickListener {
            // Passes whatever selectedGender holds at the time of the tap.
            onNextCallback(selectedGender)
            dismiss()
        }
        binding.title.setGradient(Color.parseColor("#7AF7B4"),Color.parseColor("#7A99F5"))
        // A preset code of 1, for example, highlights layoutMale, selects ivSelectMale and makes
        // the male text white.
        if(selectedGender != -1){
            val view =
                when(selectedGender){
                    0->{
                        binding.layoutFemale
                    }
                    1->{
                        binding.layoutMale
                    }
                    2->{
                        binding.layoutAll
                    }
                    else->{
                        binding.layoutAll
                    }
                }
            selectGender(view,selectedGender)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Back presses and taps outside the sheet don't dismiss it; only the close and Next
        // buttons do.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listeners and any preset selection are applied before the view is returned.
        initView()
        return binding.root
    }
}
