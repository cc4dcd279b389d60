/*
 * Shows two groups of four selectable icons, one for a subscription choice and one for a VIP
 * choice. Each choice is held as a number from 0 to 3, where 0 is the off option. Both values live
 * in companion fields, so they outlast any single activity instance in the process. Only the
 * subscription choice is also saved under "test1" through SPUtils and read back in onCreate. Every
 * click sets a field and then calls updateSelectionState, which recomputes all eight selected
 * flags from the two fields.
 */
package com.caldebex.fotorsdk.test

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.databinding.ActivtyTestV1Binding

class TestActivity : FotorBaseActivity() {

    val binding by lazy { ActivtyTestV1Binding.inflate(layoutInflater) }

    companion object {

        /**
         * Held per process, not per activity, so a recreated activity sees the last choice.
         */
        private var selectedSubscription = 0

        /**
         * This value is never persisted, so it returns to 0 only when the process restarts.
         */
        private var selectedVip = 0
    }

    private fun updateSelectionState() {

        // Any value outside 0 to 3 leaves every icon in the group unselected.
        binding.ivSelect1.isSelected = selectedSubscription == 1
        binding.ivSelect2.isSelected = selectedSubscription == 2
        binding.ivSelect3.isSelected = selectedSubscription == 3
        binding.ivSelectOff.isSelected = selectedSubscription == 0

        binding.ivVip1.isSelected = selectedVip == 1
        binding.ivVip2.isSelected = selectedVip == 2
        binding.ivVip3.isSelected = selectedVip == 3
        binding.ivVipOff.isSelected = selectedVip == 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Restores only the subscription choice; selectedVip keeps its in-memory value.
        selectedSubscription = SPUtils.getInstance().getInt("test1")

        binding.ivSelect1.setOnClickListener {
            selectedSubscription = 1
            // Every subscription click, including off, writes the same pair of flags: the feed
            // guide set to true and the subscription guide set to false.
            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putBoolean("key_new_feed_version_guide", true)
                putBoolean("key_update_subs_guide", false)
            }
            // Saved after the field changes, so the next onCreate restores this choice.
            SPUtils.getInstance().put("test1",selectedSubscription)
            updateSelectionState()
        }

        binding.ivSelect2.setOnClickListener {
            selectedSubscription = 2
            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putBoolean("key_new_feed_version_guide", true)
                putBoolean("key_update_subs_guide", false)
            }
            SPUtils.getInstance().put("test1",selectedSubscription)
            updateSelectionState()
        }

        binding.ivSelect3.setOnClickListener {
            selectedSubscription = 3
            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putBoolean("key_new_feed_version_guide", true)
                putBoolean("key_update_subs_guide", false)
            }
            SPUtils.getInstance().put("test1",selectedSubscription)
            updateSelectionState()
        }

        // This early assignment is recomputed anyway by the updateSelectionState call at the end
        // of onCreate.
        binding.ivSelectOff.isSelected = (selectedSubscription == 0)
        binding.ivSelectOff.setOnClickListener {
            selectedSubscription = 0
            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putBoolean("key_new_feed_version_guide", true)
                putBoolean("key_update_subs_guide", false)
            }
            SPUtils.getInstance().put("test1",selectedSubscription)
            updateSelectionState()
        }


        binding.ivVip1.setOnClickListener {
            selectedVip = 1
            updateSelectionState()
        }
        binding.ivVipOff.isSelected = selectedVip == 0
        binding.ivVipOff.setOnClickListener {
            selectedVip = 0
            updateSelectionState()
        }
        binding.ivVip2.setOnClickListener {
            selectedVip = 2
            updateSelectionState()
        }

        binding.ivVip3.setOnClickListener {
            selectedVip = 3
            updateSelectionState()
        }

        // Syncs all icons with the restored and in-memory values before any click happens.
        updateSelectionState()
    }
}
