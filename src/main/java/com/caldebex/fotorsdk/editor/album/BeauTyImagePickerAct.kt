/*
 * Picker for the makeup flow that, on any selection, returns the picture's Uri with extras copied
 * from its own intent as the activity result, then closes. The same result intent is also posted
 * on the default EventBus unless the from extra is aiImgtoImg or ai_sketch. Analytics record
 * whether the default album was used. buildIntent writes the gear, tId and color extras that the
 * selection copies back.
 */
package com.caldebex.fotorsdk.editor.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.caldebex.fotorsdk.event.IntentEvent
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import org.simple.eventbus.EventBus

/**
 * 美妆的图片选择界面
 */
class BeauTyImagePickerAct : EditorImagePickerActivity() {

  override fun handleSinglePictureSelected(picture: Picture?, isOverlayImage: Boolean): Boolean {

    val data = intent
    // picture is asserted non-null, so a null passed from handlePictureAtIndex throws here.
    val uri = picture!!.imageUri

    val intent = Intent()
    intent.data = uri
    intent.putExtra("is_from_camera", false) // 是否来自相机
    intent.putExtra("current_album_id", obtainLocalAlbumId()) // 当前相册ID
    intent.putExtra("type", data.getStringExtra("type")) // 类型
    intent.putExtra("tid", data.getStringExtra("tid"))
    intent.putExtra("has_jumper", true)
    intent.putExtra("gear", data.getStringExtra("gear"))
    // tid and tId are separate keys and both are forwarded; buildIntent sets only tId.
    intent.putExtra("tId",data.getStringExtra("tId"))
    intent.putExtra("color",data.getStringExtra("color"))

    setResult(Activity.RESULT_OK, intent)

    val from = this.intent.getStringExtra("from")
    if ("aiImgtoImg" != from && "ai_sketch" != from) {
      EventBus.getDefault().post(IntentEvent(intent, true))
    }

    if (isDefaultAlbumId()) {
      analyticsImageSingleClick("single_default")
    } else {
      analyticsImageSingleClick("single_other")
    }

    analyticsPickerExit()
    finish()
    return true
  }

  override fun handlePictureAtIndex(list: MutableList<Picture>?, position: Int, isOverlayImage: Boolean): Boolean {
    // A null list yields a null picture, which fails the assertion in handleSinglePictureSelected.
    return handleSinglePictureSelected(list?.get(position), isOverlayImage)
  }


  /**
   * 是否显示生图拍图
   */
  override fun needShowAiCreateItem(): Boolean {
    return false
  }

  companion object {

    fun buildIntent(
            context: Context?,
            hideWebAlbum: Boolean?,
            expandAlbumFirst: Boolean?,
            showCameraItem: Boolean?,
            selectAlbumId: String?,
            gear: String? = "",
            tId: String? = "",
            color: String? = ""
    ): Intent {

      val intent = Intent(context, BeauTyImagePickerAct::class.java)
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

      // These keys are always written, holding null when null is passed explicitly.
      intent.putExtra("gear", gear)
      intent.putExtra("tId", tId)
      intent.putExtra("color", color)


      return intent
    }

  }
}
