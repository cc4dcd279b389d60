/*
 * Base for picker rows; each subclass constructor sets itemType, which getItemType returns.
 */
package com.caldebex.fotorsdk.imagepicker.entity;

public abstract class AlbumItem {
  protected AlbumItemEntities.ItemType itemType;

  public AlbumItemEntities.ItemType getItemType() {
    return itemType;
  }
}
