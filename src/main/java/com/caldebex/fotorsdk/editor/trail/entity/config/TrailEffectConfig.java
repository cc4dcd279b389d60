/*
 * Maps one trail effect record between three forms: a database Cursor row, an Android Parcel, and
 * ContentValues for writing back. The Cursor constructor and the inner builder use the same eight
 * column names, so a row written from obtainAllContentValues reads back into an equal object. The
 * Parcel constructor and writeToParcel must keep one field order, and CREATOR rebuilds instances
 * from that stream. Only favorite state, creation time and fx order can change after construction,
 * and obtainFavoriteContentValues writes just those three.
 */
package com.caldebex.fotorsdk.editor.trail.entity.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class TrailEffectConfig implements Parcelable {

    private int id;
    private String title;
    private String algorithm_file;
    /**
     * Starts at 100 for objects built with the no-argument constructor; the Cursor and Parcel
     * constructors overwrite it.
     */
    private int defaultBlend = 100;
    private int version;
    private boolean isFavorite = false;
    private long creationTime;
    private float fxOrder;

    public TrailEffectConfig() {
    }

    /**
     * Reads each column by name from the cursor's current row, so the cursor must already be
     * positioned on a row. Column names here match the keys used in ContentValuesBuilder.build.
     */
    public TrailEffectConfig(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("trail_effect_id"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        algorithm_file = cursor.getString(cursor.getColumnIndex("algorithm_file"));
        defaultBlend = cursor.getInt(cursor.getColumnIndex("default_blend"));
        version = cursor.getInt(cursor.getColumnIndex("version"));
        // The flag is stored as an integer, and any nonzero value reads as true.
        isFavorite = cursor.getInt(cursor.getColumnIndex("is_favorite")) != 0;
        creationTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        fxOrder = cursor.getFloat(cursor.getColumnIndex("fx_order"));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if one side is reordered, every
     * later field is read from the wrong bytes.
     */
    private TrailEffectConfig(Parcel parcel) {
        id = parcel.readInt();
        title = parcel.readString();
        algorithm_file = parcel.readString();
        defaultBlend = parcel.readInt();
        version = parcel.readInt();
        // Pairs with the 1 or 0 byte written in writeToParcel, so 1 gives true.
        isFavorite = parcel.readByte() > 0;
        creationTime = parcel.readLong();
        fxOrder = parcel.readFloat();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlgorithm_file() {
        return algorithm_file;
    }

    public int getDefaultBlend() {
        return defaultBlend;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public float getFxOrder() {
        return fxOrder;
    }

    public void setFxOrder(float fxOrder) {
        this.fxOrder = fxOrder;
    }

    /**
     * Puts all eight columns, for inserting or fully replacing a row.
     */
    public ContentValues obtainAllContentValues() {
        return new ContentValuesBuilder().setId(id).setTitle(title).setAlgorithmFile(algorithm_file)
                .setDefaultBlend(defaultBlend).setVersion(version).setFavorite2(isFavorite)
                .setCreationTime2(creationTime).setFxOrder2(fxOrder).build();
    }

    /**
     * Holds only is_favorite, create_time and fx_order, so an update with these values leaves id,
     * title, algorithm file, blend and version in the row unchanged.
     */
    public ContentValues obtainFavoriteContentValues() {
        return new ContentValuesBuilder().setFavorite2(isFavorite).setCreationTime2(creationTime).setFxOrder2(fxOrder).build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(algorithm_file);
        dest.writeInt(defaultBlend);
        dest.writeInt(version);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeLong(creationTime);
        dest.writeFloat(fxOrder);
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel uses the private Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<TrailEffectConfig> CREATOR = new Parcelable.Creator<TrailEffectConfig>() {

        @Override
        public TrailEffectConfig createFromParcel(Parcel source) {
            return new TrailEffectConfig(source);
        }

        @Override
        public TrailEffectConfig[] newArray(int size) {
            return new TrailEffectConfig[size];
        }
    };

    /**
     * Collects the set columns; only non-null values are written to the resulting ContentValues.
     */
    public class ContentValuesBuilder {
        /**
         * Boxed types let null mean "not set", so build can leave a column out instead of writing
         * a default such as 0 or false.
         */
        private Integer idValue;
        private String titleValue;
        private String algorithmFileValue;
        private Integer defaultBlendValue;
        private Integer versionValue;
        private Boolean favoriteValue;
        private Long creationTimeValue;
        private Float fxOrderValue;

        protected ContentValuesBuilder setCreationTime2(long value) {
            creationTimeValue = value;
            return this;
        }

        protected ContentValuesBuilder setFxOrder2(float value) {
            fxOrderValue = value;
            return this;
        }

        protected ContentValuesBuilder setFavorite2(boolean value) {
            favoriteValue = value;
            return this;
        }

        protected ContentValuesBuilder setVersion(int value) {
            versionValue = value;
            return this;
        }

        protected ContentValuesBuilder setDefaultBlend(int value) {
            defaultBlendValue = value;
            return this;
        }

        protected ContentValuesBuilder setAlgorithmFile(String value) {
            algorithmFileValue = value;
            return this;
        }

        protected ContentValuesBuilder setTitle(String value) {
            titleValue = value;
            return this;
        }

        protected ContentValuesBuilder setId(int value) {
            idValue = value;
            return this;
        }

        /**
         * Adds one entry per non-null field; for example, the favorite chain sets three fields and
         * gives a map with exactly three keys.
         */
        protected ContentValues build() {
            final ContentValues result = new ContentValues();
            if (idValue != null) {
                result.put("trail_effect_id", idValue);
            }
            if (titleValue != null) {
                result.put("title", titleValue);
            }
            if (algorithmFileValue != null) {
                result.put("algorithm_file", algorithmFileValue);
            }
            if (defaultBlendValue != null) {
                result.put("default_blend", defaultBlendValue);
            }
            if (versionValue != null) {
                result.put("version", versionValue);
            }
            if (favoriteValue != null) {
                // Stores the boolean as 1 or 0, which the Cursor constructor reads back through
                // its nonzero test.
                result.put("is_favorite", favoriteValue ? 1 : 0);
            }
            if (creationTimeValue != null) {
                result.put("create_time", creationTimeValue);
            }
            if (fxOrderValue != null) {
                result.put("fx_order", fxOrderValue);
            }
            return result;
        }
    }
}
