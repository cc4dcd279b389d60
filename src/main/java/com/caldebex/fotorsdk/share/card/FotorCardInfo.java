/*
 * Parcelable holder for a card image's Uri, width and height. writeToParcel writes the Uri, then
 * the width, then the height. The Parcel constructor reads them back in that same order, so the
 * two must change together. CREATOR rebuilds instances through that constructor, and the setters
 * let the values change after construction.
 */
package com.caldebex.fotorsdk.share.card;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class FotorCardInfo implements INonProguard, Parcelable {
    
    private Uri cardUrl;
    private int cardWidth;
    private int cardHeight;
    
    public FotorCardInfo(Uri cardUrl, int cardWidth, int cardHeight) {
        this.cardUrl = cardUrl;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }
    
    protected FotorCardInfo(Parcel in) {
        // Uri's class loader is needed to unparcel the Uri; a null Uri that was written comes back
        // as null.
        cardUrl = in.readParcelable(Uri.class.getClassLoader());
        cardWidth = in.readInt();
        cardHeight = in.readInt();
    }
    
    public int getCardHeight() {
        return cardHeight;
    }
    
    public Uri getCardUrl() {
        return cardUrl;
    }
    
    public int getCardWidth() {
        return cardWidth;
    }
    
    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }
    
    public void setCardUrl(Uri cardUrl) {
        this.cardUrl = cardUrl;
    }
    
    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cardUrl, flags);
        dest.writeInt(cardWidth);
        dest.writeInt(cardHeight);
    }
    
    /**
     * Android finds the Parcelable factory through a public static field that must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<FotorCardInfo> CREATOR = new Parcelable.Creator<FotorCardInfo>() {
        @Override
        public FotorCardInfo createFromParcel(Parcel source) {
            return new FotorCardInfo(source);
        }
        
        @Override
        public FotorCardInfo[] newArray(int size) {
            return new FotorCardInfo[size];
        }
    };
}
