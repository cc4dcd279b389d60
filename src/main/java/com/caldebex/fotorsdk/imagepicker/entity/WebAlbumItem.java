package com.caldebex.fotorsdk.imagepicker.entity;

import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;

public class WebAlbumItem extends AlbumItem {
  /**
   * Fields are package-private so WebAlbumInfoItem can copy them directly from another item.
   */
  int position;
  WebAlbumUtils.WebAlbumType webAlbumType;
  String name;
  int itemCount;
  boolean checked = false;
  /**
   * No getter exists, so this value is only read directly within the package.
   */
  int scrollOffset = 0;
  /** The row's title (the web album's name), set when the row is built. */
  String title;

  public WebAlbumItem() {
    this.itemType = AlbumItemEntities.ItemType.WebAlbum;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setItemCount(int itemCount) {
    this.itemCount = itemCount;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public boolean isChecked() {
    return checked;
  }

  public int getItemCount() {
    return itemCount;
  }

  public int getPosition() {
    return position;
  }

  public String getName() {
    return name;
  }

  /**
   * Throws NullPointerException if webAlbumType was never set.
   */
  public String getTypeName() {
    return webAlbumType.toString();
  }

  public WebAlbumUtils.WebAlbumType getWebAlbumType() {
    return webAlbumType;
  }

  public void setWebAlbumType(WebAlbumUtils.WebAlbumType webAlbumType) {
    this.webAlbumType = webAlbumType;
  }

  public void setScrollOffset(int scrollOffset) {
    this.scrollOffset = scrollOffset;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  /** The row's icon: position holds the icon resource (WebAlbumUtils.getIconResource). */
  public int getIconRes() {
    return position;
  }

  /** The signed-in user's name (name), or null before a sign-in. */
  public String getSubtitle() {
    return checked ? name : null;
  }

  public boolean isSubtitleVisible() {
    return getSubtitle() != null && !getSubtitle().isEmpty();
  }

  /** An album opens only once the user has signed in to it (checked). */
  public boolean isAvailable() {
    return checked;
  }
}
