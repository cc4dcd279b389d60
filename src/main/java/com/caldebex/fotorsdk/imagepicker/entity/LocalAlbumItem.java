/*
 * A local-album row that carries one Picture; its constructor tags it LocalAlbum.
 */
package com.caldebex.fotorsdk.imagepicker.entity;

public class LocalAlbumItem extends AlbumItem {
  /**
   * Stays null until setPicture is called.
   */
  private Picture picture;


  public LocalAlbumItem() {
    this.itemType = AlbumItemEntities.ItemType.LocalAlbum;
  }

  public void setPicture(Picture picture) {
    this.picture = picture;
  }

  public Picture getPicture() {
    return picture;
  }


}
