/*
 * Album picker that handles a chosen picture in one of two ways, depending on the is_custom extra.
 * In normal mode it opens the editor on the picture in cut-out mode and then closes. In custom
 * mode it checks the picture's size and aspect ratio, then returns its Uri to the caller as the
 * activity result. The companion builds the launching intents, and launchEditor copies extras from
 * the picker's own intent, so they must be set when the picker is started.
 */
package com.caldebex.fotorsdk.editor.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.FotorUtils
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.provider.FotorContentProvider
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.FotorResUtils
import com.caldebex.fotorsdk.widget.FotorActionDialog
import kotlin.math.min
import org.chromium.support_lib_boundary.util.NnT.swTGTWMbw

open class ArtImagePickerActivity : EditorImagePickerActivity() {

  /**
   * True only when the launching intent carried is_custom=true, which buildCustomIntent sets; it
   * is read in initGuideInEdit, so the mode is known only after that hook has run.
   */
  protected var custom = false
    private set

  override fun initGuideInEdit() {
    guideInEdit = SubscribeGuideInEdit(this, false, "edit_album", SubscribeGuideInEdit.FeatureLocationType.GUIDE_ALBUM_EDIT.toString())
    custom = intent.getBooleanExtra("is_custom", false)
  }

  /**
   * Returns false only when the base validity check rejects the picture; every other path returns
   * true, including those that only show a dialog or toast.
   */
  override fun handleSinglePictureSelected(pic: Picture, isOverlayImage: Boolean): Boolean {
    if (!isPictureValid(pic, isOverlayImage)) {
      return false
    }

    // Pictures under 50 px on either side are refused in both modes, and the dialog's button only
    // dismisses it, so the picker stays open.
    if (pic.width < 50 || pic.height < 50) {
      FotorActionDialog.newInstance(
        getString(R.string.dialog_image_too_small_title),
        getString(R.string.dialog_image_too_small_content),
        getString(R.string.fotor_reselect_album), "", false, DismissButtonListener()
      ).show(supportFragmentManager, swTGTWMbw.LunCNd)
      return true
    }

    val imageUri = pic.imageUri
    if (!custom) {
      // imageUri is asserted non-null, so a picture without a Uri throws here.
      launchEditor(this, imageUri!!)
      finish()
      return true
    }

    // Width over height as a float: 300x1200 gives 0.25, below 0.3, so it is rejected; 1200x400
    // gives exactly 3.0 and passes, since only values above 3.0 are refused.
    val ratio = 1f * pic.width / pic.height
    if (ratio < 0.3f || ratio > 3.0f) {
      ToastUtils2.showFormattedLong(
        getString(
          FotorResUtils.getStringId(
            this,
            "long_pic_ratio_not_support"
          )
        )
      )
      return true
    }
    // Defaults to true, so the tip shows until the user ticks the dialog's checkbox.
    val needShowDialog = SPUtils.getInstance().getBoolean("needShowArtCustomPictureSizeTip", true)
    // The shorter side decides: 900x2000 gives 900, under 1000, so the tip appears; otherwise the
    // Uri is returned at once.
    if (min(pic.width.toDouble(), pic.height.toDouble()) < 1000 && needShowDialog) {
      FotorActionDialog.newInstanceWithCheckBox(
        getString(R.string.art_custom_res_size_dialog_title),
        getString(R.string.art_custom_res_size_dialog_content),
        getString(R.string.fotor_reselect_album),
        getString(R.string.art_tfl_reset_dialog_button),
        true,
        getString(R.string.art_custom_res_size_dialog_ckb),
        object : FotorActionDialog.ActionDialogListener {
          override fun onDismissCkbState(checked: Boolean) {
            // A ticked checkbox means do not show again, hence the negation.
            SPUtils.getInstance().put("needShowArtCustomPictureSizeTip", !checked)
          }

          // The negative button returns the picture despite the tip, while the positive one only
          // dismisses, leaving the picker open.
          override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
            dialogFragment.dismiss()
            finishWithResult(imageUri)
          }

          override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
            dialogFragment.dismiss()
          }
        }).show(supportFragmentManager, "FotorActionDialog_pic")
    } else {
      finishWithResult(imageUri)
    }
    return true
  }

  /**
   * An index outside pictures throws from the list access.
   */
  override fun handlePictureAtIndex(pictures: List<Picture>, index: Int, isOverlayImage: Boolean): Boolean {
    val pic = pictures[index]
    if (!isPictureValid(pic, isOverlayImage)) {
      return false
    }
    return handleSinglePictureSelected(pic, isOverlayImage)
  }

  override fun showEditGuide() {
    guideInEdit.updateFeature("matting")
  }

  /**
   * A null Uri is still returned with RESULT_OK.
   */
  protected fun finishWithResult(imageUri: Uri?) {
    val resultIntent = Intent()
    resultIntent.data = imageUri
    setResult(RESULT_OK, resultIntent)
    finish()
  }

  override fun needShowAiCreateItem(): Boolean {
    return false
  }

  /**
   * Opens the editor on the captured photo in both modes, and this method does not call finish
   * itself.
   */
  override fun takePhotoFinish(uri: Uri) {
    super.takePhotoFinish(uri)
    launchEditor(this, uri)
  }

  companion object {

    @JvmStatic
    fun buildCustomIntent(context: Context?): Intent {
      val intent = Intent(context, ArtImagePickerActivity::class.java)
      intent.putExtra("extra_fotor_is_hide_web_album", false)
      intent.putExtra("extra_fotor_show_camera_item", false)
      // computed but not passed on to the intent
      val flags = 2 or 1
      intent.putExtra("is_custom", true)
      return intent
    }

    @JvmStatic
    fun genIntent(context: Context?): Intent {
      return Intent(context, ArtImagePickerActivity::class.java)
    }

    @JvmStatic
    @JvmOverloads
    fun buildAlbumIntentFull(
        context: Context?,
        hideWebAlbum: Boolean?,
        expandAlbumFirst: Boolean?,
        showCameraItem: Boolean?,
        selectAlbumId: String?,
        type: String?,
        theme: String?,
        keyword: String?,
        title: String?,
        artTitle: String?,
        artResourceId: String?,
        index: String? = "-1",
        extraCategoryId: String? = null,
        bgColor: String? = "",
        strength: String? = "",
    ): Intent {
      val intent = Intent(context, ArtImagePickerActivity::class.java)
      if (hideWebAlbum != null) {
        intent.putExtra("extra_fotor_is_hide_web_album", hideWebAlbum)
      }
      if (expandAlbumFirst != null) {
        intent.putExtra("extra_fotor_is_expand_album_first", expandAlbumFirst)
      }
      if (showCameraItem != null) {
        intent.putExtra("extra_fotor_show_camera_item", showCameraItem)
      }
      if (!TextUtils.isEmpty(selectAlbumId)) {
        intent.putExtra("extra_fotor_select_album_id", selectAlbumId)
      }
      intent.putExtra("type", type)
      intent.putExtra("theme", theme)
      intent.putExtra("keyword", keyword)
      intent.putExtra("bg_color", bgColor)
      intent.putExtra("title", title)
      intent.putExtra("art_title", artTitle)
      intent.putExtra("index", index)
      intent.putExtra("art_resource_id", artResourceId)
      intent.putExtra("extra_category_id", extraCategoryId)
      intent.putExtra("strength", strength)
      return intent
    }

    /**
     * theme is forwarded as subType. theme, type, art_resource_id and extra_category_id are copied
     * only if present, while strength, bg_color and index are copied even when absent, arriving as
     * null.
     */
    fun launchEditor(context: Activity, imageUri: Uri) {
      val targetIntent = Intent(context, FotorEditorActivity::class.java)
      targetIntent.putExtra("has_jumper", true)
      if (context.intent.hasExtra("theme")) {
        targetIntent.putExtra("subType", context.intent.getStringExtra("theme"))
      }
      if (context.intent.hasExtra("type")) {
        targetIntent.putExtra("type", context.intent.getStringExtra("type"))
      }
      if (context.intent.hasExtra("art_resource_id")) {
        targetIntent.putExtra("art_resource_id", context.intent.getStringExtra("art_resource_id"))
      }
      if (context.intent.hasExtra("extra_category_id")) {
        targetIntent.putExtra("extra_category_id", context.intent.getStringExtra("extra_category_id"))
      }
      targetIntent.putExtra("is_from_camera", false)
      targetIntent.putExtra("strength", context.intent.getStringExtra("strength"))
      targetIntent.putExtra("bg_color", context.intent.getStringExtra("bg_color"))
      targetIntent.data = imageUri
      targetIntent.putExtra("extra_output_quality", 90)
      targetIntent.putExtra("extra_max_preview_size", DeviceUtils.getRecommendPreviewSize())
      targetIntent.putExtra("index", context.intent.getStringExtra("index"))
      // Passed as the enum ordinal, so reordering FeatureToolType changes the value the editor
      // receives.
      targetIntent.putExtra("extra_image_editor_type", FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.CUT_OUT.ordinal)
      val sessionId = FotorUtils.generateSessionId(context.applicationContext)
      // Deletes any stored row under the new session id before the id is handed to the editor, so
      // no row with that id remains when the editor starts.
      context.contentResolver.delete(FotorContentProvider.SessionColumns.getContentUri(context.applicationContext, sessionId), null, null)
      targetIntent.putExtra("extra_fotor_session_id", sessionId)
      targetIntent.putExtra("extra_save_on_no_changes", true)
      targetIntent.putExtra("extra_store_enable", true)
      context.startActivity(targetIntent)
    }
  }
}
