/*
 * A web-album row built from a plain WebAlbumItem; once an FbAlbum is attached, its album name
 * replaces the type name.
 */
package com.caldebex.fotorsdk.imagepicker.entity;

import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FbAlbum;

public class WebAlbumInfoItem extends WebAlbumItem {

  private FbAlbum webAlbumInfo;

  /**
   * The implicit super() sets itemType to WebAlbum; the setters then copy the source row's state.
   */
  public WebAlbumInfoItem(WebAlbumItem item) {
    setPosition(item.position);
    setChecked(item.checked);
    setScrollOffset(item.scrollOffset);
    setWebAlbumType(item.webAlbumType);
    setItemCount(item.itemCount);
    setName(item.name);
    setTitle(item.title);
  }

  public void setWebAlbumInfo(FbAlbum webAlbumInfo) {
    this.webAlbumInfo = webAlbumInfo;
  }

  @Override
  public String getTypeName() {
    // Falls back to the web album type's name while no FbAlbum is attached.
    return webAlbumInfo != null ? webAlbumInfo.getAlbumName() : super.getTypeName();
  }

  public FbAlbum getWebAlbumInfo() {
    return webAlbumInfo;
  }
}
