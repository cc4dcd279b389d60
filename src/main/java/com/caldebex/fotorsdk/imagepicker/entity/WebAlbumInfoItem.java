package com.caldebex.fotorsdk.imagepicker.entity;

import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FacebookAlbum;

public class WebAlbumInfoItem extends WebAlbumItem {

  private FacebookAlbum webAlbumInfo;

  /**
   * Copies every field of the given item except itemType. The WebAlbumItem constructor has already
   * set itemType to WebAlbum.
   */
  public WebAlbumInfoItem(WebAlbumItem item) {
    setPosition(item.position);
    setChecked(item.checked);
    setScrollOffset(item.scrollOffset);
    setWebAlbumType(item.webAlbumType);
    setItemCount(item.itemCount);
    setName(item.name);
  }

  public void setWebAlbumInfo(FacebookAlbum webAlbumInfo) {
    this.webAlbumInfo = webAlbumInfo;
  }

  /**
   * Uses the web album type name until album info is set.
   */
  @Override
  public String getTypeName() {
    return webAlbumInfo != null ? webAlbumInfo.getName() : super.getTypeName();
  }

  public FacebookAlbum getWebAlbumInfo() {
    return webAlbumInfo;
  }
}
