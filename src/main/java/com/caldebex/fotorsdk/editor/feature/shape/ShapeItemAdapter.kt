/*
 * Binds shape crop items into a list of square icon tiles, with divider rows between them. The
 * item's itemType picks the view type: 0 inflates a shape tile and -1 inflates a divider. Convert
 * binds only non-negative types. It hides empty items, decodes each icon from assets or local
 * storage, and shows a border on the row that selectIndex points to. It also sizes and spaces
 * every tile from the screen width.
 */
package com.caldebex.fotorsdk.editor.feature.shape

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.dp
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class ShapeItemAdapter :

  BaseQuickAdapter<ShapeCropPackage.ShapeCropItem, BaseViewHolder>(mutableListOf()) {



  private val edgeMargin = 15f.dp()

  private val itemMargin = 6f.dp()



  private val spanCount = 2

  var selectIndex = -1

    set(value) {

      field = value

      // Only a non-negative assignment refreshes the list. Setting -1 stores the value, but
      // borders already drawn stay until the next rebind.
      if(value >= 0) notifyDataSetChanged()

    }





  override fun getItemViewType(position: Int) = getData()[position].itemType





  override fun convert(helper: BaseViewHolder, item: ShapeCropPackage.ShapeCropItem) {

    // Rows with a negative view type, such as the -1 divider, have nothing to bind.
    if(getItemViewType(helper.bindingAdapterPosition) < 0) return



    // Empty items stay in the data but collapse to GONE, so the positions of the other items do
    // not shift.
    helper.itemView?.visibility = if(!item.isEmpty()) View.VISIBLE else View.GONE

    if(item.isEmpty()) {

      return

    }

    val imageView = helper.getView<ImageView>(R.id.image)



    helper.setVisible(R.id.border, helper.bindingAdapterPosition == selectIndex)



    val imagePath = item.getResPath(item.icon).toString()

    helper.setVisible(R.id.proMark, item.isPro > 0)

    val inputStream: InputStream = if(imagePath.startsWith("file:///android_asset/")) {

      mContext.assets.open(imagePath.replace("file:///android_asset/", ""))

    } else {

      FileInputStream(File(imagePath.removePrefix("file://")))

    }



    inputStream?.let {

      imageView?.setImageBitmap(BitmapFactory.decodeStream(it))

    }

    // The stream is closed right after decoding, so nothing stays open across binds.
    inputStream?.close()



    helper.itemView?.let {

      val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams

      // square items, five and a half of them across the screen width

      layoutParams.width = ((ScreenUtils.getScreenWidth() - edgeMargin - itemMargin * 10) / 5.5f).toInt()

      // For example, on a 1080px screen where edgeMargin is 45 and itemMargin is 18, the width is
      // (1080-45-180)/5.5 = 155.45, truncated to 155.
      layoutParams.height = layoutParams.width

      layoutParams.topMargin = itemMargin

      layoutParams.bottomMargin = itemMargin

      // Only positions 0 and 1, those below spanCount, get the wider edge margin.
      layoutParams.leftMargin = if (helper.bindingAdapterPosition < spanCount) edgeMargin else itemMargin

      layoutParams.rightMargin = itemMargin

      it.layoutParams = layoutParams

    }

  }



  override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder = when(viewType) {

    0 -> BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shape_crop_view, parent, false))

    -1 -> BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shape_crop_divider, parent, false))

    else -> super.onCreateDefViewHolder(parent, viewType)

  }



}
