/*
 * Holds one saved result record: effect id and name, preview and original sizes, blend, result
 * file path, creation time, cut parameters and mint details. A record can be built three ways:
 * from the field constructor with optional CutParameters, from a database Cursor, or from a
 * Parcel. It goes out as ContentValues through CVBuilder or into a Parcel. genTableMap gives the
 * table's column definitions, and the Cursor constructor and CVBuilder use the FIELD_ names as
 * column keys. The Parcel constructor and writeToParcel must keep one field order, and id is set
 * only by the Cursor or Parcel constructor or setId, never through ContentValues.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.lifecycle.livedata.core.El.ZCgDDjTnE;

import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.constants.StringConstants;
import com.caldebex.fotor.db.util.CursorUtils;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.HashMap;
import java.util.Map;

public class SaveHistoryEntity implements INonProguard, Parcelable {
    /**
     * Stays 0 unless read from a Cursor or Parcel or set by setId; isInvalid rejects only negative
     * ids, so 0 passes.
     */
    private int id;
    /**
     * The default constructor and the Cursor fallback both give -1, matching the fx_id column
     * default.
     */
    private int fxId = -1;
    private String fxName;
    private int previewWidth;
    private int previewHeight;
    private int orgWidth;
    private int orgHeight;
    /**
     * Starts at 1, the same as the blend column default 1.0 and the Cursor fallback, which
     * getDisplayBlend shows as 100.
     */
    private float blend = 1;
    private String localResultPath;
    private long createDate;

    // cut parameters
    private String backgroundColor;
    private String backgroundUri;
    private String canvasSizeStr;
    private String personUri;
    private String matrixString;
    private String rectString;

    // mint field
    private int mintStatus;
    private long castId;
    private String tokenId;
    private String castUid;
    private String castUsername;

    /**
     * Column names used by the Cursor constructor, CVBuilder.build and genTableMap; changing a
     * value changes the column those methods read, write or create.
     */
    public static final String FIELD_FX_ID = "fx_id";
    public static final String FIELD_FX_NAME = "fx_name";
    public static final String FIELD_PREVIEW_WIDTH = "preview_width";
    public static final String FIELD_PREVIEW_HEIGHT = "preview_height";
    public static final String FIELD_ORG_WIDTH = "original_width";
    public static final String FIELD_ORG_HEIGHT = "original_height";
    public static final String FIELD_BLEND = "blend";
    public static final String FIELD_LOCAL_PATH = "local_result_path";
    public static final String FIELD_CREATE_DATE = "create_date";
    public static final String FIELD_BG_COLOR = "bgColor";
    public static final String FIELD_BG_URI = "bgUri";
    public static final String FIELD_CANVAS_SIZE = "canvas_size";
    public static final String FIELD_PERSON_URI = "person_uri";
    public static final String FIELD_MATRIX = "matrix";
    public static final String FIELD_RECT = "rect";
    public static final String FIELD_MINT_STATUS = "mint_status";
    public static final String FIELD_CAST_ID = "cast_id";
    public static final String FIELD_TOKEN_ID = "token_id";
    public static final String FIELD_CAST_UID = "cast_uid";
    public static final String FIELD_CAST_USERNAME = "cast_username";

    public SaveHistoryEntity() {
    }

    /**
     * id stays 0, castId becomes 0 and tokenId empty, while castUid and castUsername stay null, so
     * CVBuilder.build later leaves those two columns out. A null parameters sets all six cut
     * strings to empty instead of reading them.
     */
    public SaveHistoryEntity(int fxId, String fxName, int previewWidth, int previewHeight, int orgWidth, int orgHeight, float blend, String localResultPath, long createDate, CutParameters parameters, int mintStatus) {
        this.fxId = fxId;
        this.fxName = fxName;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.orgWidth = orgWidth;
        this.orgHeight = orgHeight;
        this.blend = blend;
        this.localResultPath = localResultPath;
        this.createDate = createDate;

        this.mintStatus = mintStatus;
        this.castId = 0;
        this.tokenId = "";
        this.backgroundColor = parameters == null ? "" : parameters.getBackgroundColor();
        this.backgroundUri = parameters == null ? "" : parameters.getBackgroundUri();
        this.rectString = parameters == null ? "" : parameters.getRectString();
        this.matrixString = parameters == null ? "" : parameters.getMatrixString();
        this.canvasSizeStr = parameters == null ? "" : parameters.getCanvasSizeStr();
        this.personUri = parameters == null ? "" : parameters.getPersonUri();
    }

    /**
     * The third argument of each CursorUtils call is the fallback for that column. A missing
     * _ID gives id -1, which makes isInvalid true. A missing mint_status gives -1, which notMint
     * reads as not minted.
     */
    public SaveHistoryEntity(Cursor cursor) {
        this.id = CursorUtils.getInt(cursor, BaseColumns._ID, -1);
        this.fxId = CursorUtils.getInt(cursor, FIELD_FX_ID, -1);
        this.fxName = CursorUtils.getString(cursor, FIELD_FX_NAME, "");
        this.previewWidth = CursorUtils.getInt(cursor, FIELD_PREVIEW_WIDTH, 0);
        this.previewHeight = CursorUtils.getInt(cursor, FIELD_PREVIEW_HEIGHT, 0);
        this.orgWidth = CursorUtils.getInt(cursor, FIELD_ORG_WIDTH, 0);
        this.orgHeight = CursorUtils.getInt(cursor, FIELD_ORG_HEIGHT, 0);
        this.blend = CursorUtils.getFloat(cursor, FIELD_BLEND, 1);
        this.localResultPath = CursorUtils.getString(cursor, FIELD_LOCAL_PATH, "");
        this.createDate = CursorUtils.getLong(cursor, FIELD_CREATE_DATE, 0);
        this.backgroundColor = CursorUtils.getString(cursor, FIELD_BG_COLOR, "");
        this.backgroundUri = CursorUtils.getString(cursor, FIELD_BG_URI, "");
        this.rectString = CursorUtils.getString(cursor, FIELD_RECT, "");
        this.matrixString = CursorUtils.getString(cursor, FIELD_MATRIX, "");
        this.canvasSizeStr = CursorUtils.getString(cursor, FIELD_CANVAS_SIZE, "");
        this.personUri = CursorUtils.getString(cursor, FIELD_PERSON_URI, "");

        this.mintStatus = CursorUtils.getInt(cursor, FIELD_MINT_STATUS, -1);
        this.castId = CursorUtils.getLong(cursor, FIELD_CAST_ID, 0);
        this.tokenId = CursorUtils.getString(cursor, FIELD_TOKEN_ID, "");
        this.castUid = CursorUtils.getString(cursor, ZCgDDjTnE.LBLgTQIBQdSJIg, "");
        this.castUsername = CursorUtils.getString(cursor, FIELD_CAST_USERNAME, "");
    }

    /**
     * Reads in exactly the order writeToParcel writes. mintStatus sits between orgHeight and blend
     * in both methods. A field added or moved in one method must be mirrored in the other, or
     * every later value is read from the wrong slot.
     */
    protected SaveHistoryEntity(Parcel in) {
        this.id = in.readInt();
        this.fxId = in.readInt();
        this.fxName = in.readString();
        this.previewWidth = in.readInt();
        this.previewHeight = in.readInt();
        this.orgWidth = in.readInt();
        this.orgHeight = in.readInt();
        this.mintStatus = in.readInt();
        this.blend = in.readFloat();
        this.localResultPath = in.readString();
        this.createDate = in.readLong();
        this.backgroundColor = in.readString();
        this.backgroundUri = in.readString();
        this.rectString = in.readString();
        this.matrixString = in.readString();
        this.canvasSizeStr = in.readString();
        this.personUri = in.readString();
        this.castId = in.readLong();
        this.tokenId = in.readString();
        this.castUid = in.readString();
        this.castUsername = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content this
        // Parcelable flag marks.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor; flags is ignored because
        // every field is a primitive or a String.
        dest.writeInt(this.id);
        dest.writeInt(this.fxId);
        dest.writeString(this.fxName);
        dest.writeInt(this.previewWidth);
        dest.writeInt(this.previewHeight);
        dest.writeInt(this.orgWidth);
        dest.writeInt(this.orgHeight);
        dest.writeInt(this.mintStatus);
        dest.writeFloat(this.blend);
        dest.writeString(this.localResultPath);
        dest.writeLong(this.createDate);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.backgroundUri);
        dest.writeString(this.rectString);
        dest.writeString(this.matrixString);
        dest.writeString(this.canvasSizeStr);
        dest.writeString(this.personUri);
        dest.writeLong(this.castId);
        dest.writeString(this.tokenId);
        dest.writeString(this.castUid);
        dest.writeString(this.castUsername);
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; createFromParcel goes
     * through the Parcel constructor, and newArray makes a typed array of nulls.
     */
    public static final Parcelable.Creator<SaveHistoryEntity> CREATOR = new Parcelable.Creator<SaveHistoryEntity>() {
        @Override
        public SaveHistoryEntity createFromParcel(Parcel source) {
            return new SaveHistoryEntity(source);
        }

        @Override
        public SaveHistoryEntity[] newArray(int size) {
            return new SaveHistoryEntity[size];
        }
    };

    /**
     * Returns a new map from column name to SQLite type and constraints, built fresh on each call;
     * as a HashMap it keeps no column order. The cut and mint columns carry no NOT NULL or
     * default, so rows may hold NULL there.
     */
    public static Map<String, String> genTableMap() {
        Map<String, String> tableMap = new HashMap<>();
        // SQLite fills _ID on insert, which is why CVBuilder has no id field and ids come back
        // only through the Cursor.
        tableMap.put(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        tableMap.put(FIELD_FX_ID, "INTEGER NOT NULL DEFAULT -1");
        // fx_name and local_result_path are NOT NULL with no default. CVBuilder.build leaves null
        // columns out, so an insert fails if fxName or localResultPath was null.
        tableMap.put(FIELD_FX_NAME, "TEXT NOT NULL");
        tableMap.put(FIELD_PREVIEW_WIDTH, "INTEGER NOT NULL DEFAULT 0");
        tableMap.put(FIELD_PREVIEW_HEIGHT, "INTEGER NOT NULL DEFAULT 0");
        tableMap.put(FIELD_ORG_WIDTH, "INTEGER NOT NULL DEFAULT 0");
        tableMap.put(FIELD_ORG_HEIGHT, "INTEGER NOT NULL DEFAULT 0");
        tableMap.put(FIELD_BLEND, "REAL NOT NULL DEFAULT 1.0");
        tableMap.put(FIELD_LOCAL_PATH, "TEXT NOT NULL");
        tableMap.put(StringConstants.CREATE_DATE_KEY, "INTEGER NOT NULL");

        tableMap.put(FIELD_BG_COLOR, "TEXT");
        tableMap.put(FIELD_BG_URI, "TEXT");
        tableMap.put(FIELD_RECT, "TEXT");
        tableMap.put(FIELD_MATRIX, "TEXT");
        tableMap.put(FIELD_CANVAS_SIZE, "TEXT");
        tableMap.put(FIELD_PERSON_URI, "TEXT");

        tableMap.put(FIELD_MINT_STATUS, "INTEGER");
        tableMap.put(FIELD_CAST_ID, "INTEGER");
        tableMap.put(FIELD_TOKEN_ID, "TEXT");
        tableMap.put(FIELD_CAST_UID, "TEXT");
        tableMap.put(FIELD_CAST_USERNAME, "TEXT");
        return tableMap;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * Truncated percent: 1 gives 100, and 0.257 gives 25.7 and then 25. Values are not clamped, so
     * 1.5 gives 150.
     */
    public int getDisplayBlend() {
        return (int) (this.blend * 100);
    }

    public int getFxId() {
        return fxId;
    }

    public String getFxName() {
        return fxName;
    }

    public float getBlend() {
        return blend;
    }

    public int getId() {
        return id;
    }

    public String getLocalResultPath() {
        return localResultPath;
    }

    /**
     * True when id is negative, as with a Cursor lacking _ID, or when localResultPath is null or
     * empty. A record from the field constructor has id 0, so only its path decides.
     */
    public boolean isInvalid() {
        return id < 0 || TextUtils.isEmpty(localResultPath);
    }

    public int getMintStatus() {
        return mintStatus;
    }

    public long getCastId() {
        return castId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundUri() {
        return backgroundUri;
    }

    public int getOrgHeight() {
        return orgHeight;
    }

    public int getOrgWidth() {
        return orgWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public String getCanvasSizeStr() {
        return canvasSizeStr;
    }

    public String getMatrixString() {
        return matrixString;
    }

    public String getRectString() {
        return rectString;
    }

    /**
     * True only when personUri is set and both background color and background uri are null or
     * empty. A person uri with no background gives true; adding any color or background uri gives
     * false. This equals a non-empty personUri combined with isTransparentBackground.
     */
    public boolean isPng() {
        if (StringUtils.isEmpty(getPersonUri())) {
            return false;
        }
        if (!StringUtils.isEmpty(this.backgroundColor)) {
            return false;
        }
        if (StringUtils.isEmpty(this.backgroundUri)) {
            return true;
        }
        return false;
    }

    public String getPersonUri() {
        return personUri;
    }

    /**
     * True when both backgroundUri and backgroundColor are null or empty; unlike isPng, personUri
     * is not checked.
     */
    public boolean isTransparentBackground() {
        return StringUtils.isEmpty(this.backgroundUri) && StringUtils.isEmpty(this.backgroundColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundUri(String backgroundUri) {
        this.backgroundUri = backgroundUri;
    }

    public void setBlend(float blend) {
        this.blend = blend;
    }

    public void setCanvasSizeStr(String canvasSizeStr) {
        this.canvasSizeStr = canvasSizeStr;
    }

    public void setCastId(long castId) {
        this.castId = castId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setFxId(int fxId) {
        this.fxId = fxId;
    }

    public void setFxName(String fxName) {
        this.fxName = fxName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalResultPath(String localResultPath) {
        this.localResultPath = localResultPath;
    }

    public void setMatrixString(String matrixString) {
        this.matrixString = matrixString;
    }

    public void setMintStatus(int mintStatus) {
        this.mintStatus = mintStatus;
    }

    public void setOrgHeight(int orgHeight) {
        this.orgHeight = orgHeight;
    }

    public void setOrgWidth(int orgWidth) {
        this.orgWidth = orgWidth;
    }

    public void setPersonUri(String personUri) {
        this.personUri = personUri;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setRectString(String rectString) {
        this.rectString = rectString;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getCastUid() {
        return castUid;
    }

    public String getCastUsername() {
        return castUsername;
    }

    public void setCastUid(String castUid) {
        this.castUid = castUid;
    }

    public void setCastUsername(String castUsername) {
        this.castUsername = castUsername;
    }

    /**
     * Only -1 means not minted, the value the Cursor constructor falls back to and CVBuilder
     * starts with. Any other status, 0 included, makes this false, and the field constructor
     * stores whatever status it is given.
     */
    public boolean notMint() {
        return mintStatus == -1;
    }

    /**
     * Copies every stored field except id into a CVBuilder. build drops null String fields, so
     * those columns are omitted rather than set to NULL, while the number fields are always
     * present. _ID is left for SQLite to assign.
     */
    public ContentValues obtainAllContentValues() {
        return new CVBuilder()
                .putFxId(this.fxId)
                .putFxName(this.fxName)
                .putPreviewWidth(this.previewWidth)
                .putPreviewHeight(this.previewHeight)
                .putOrgWidth(this.orgWidth)
                .putOrgHeight(this.orgHeight)
                .putBlend(this.blend)
                .putCreateDate(this.createDate)
                .putLocalResultPath(this.localResultPath)
                .putBackgroundColor(this.backgroundColor)
                .putBackgroundUri(this.backgroundUri)
                .putCanvasSizeStr(this.canvasSizeStr)
                .putPersonUri(this.personUri)
                .putMatrixString(this.matrixString)
                .putRectString(this.rectString)
                .putMintStatus(this.mintStatus)
                .putCastId(this.castId)
                .putTokenId(this.tokenId)
                .putCastUid(this.castUid)
                .putCastUsername(this.castUsername)
                .build();
    }

    @Override
    public String toString() {
        // Lists the fields for logging; castUid and castUsername are left out, and mintStatus
        // appears as mintState.
        return "SaveHistoryEntity{" +
                "id=" + id +
                ", fxId=" + fxId +
                ", fxName='" + fxName + '\'' +
                ", previewWidth=" + previewWidth +
                ", previewHeight=" + previewHeight +
                ", orgWidth=" + orgWidth +
                ", orgHeight=" + orgHeight +
                ", blend=" + blend +
                ", localResultPath='" + localResultPath + '\'' +
                ", createDate=" + createDate +
                ", backgroundColor=" + backgroundColor +
                ", backgroundUri=" + backgroundUri +
                ", canvasSizeStr=" + canvasSizeStr +
                ", personUri=" + personUri +
                ", matrixString=" + matrixString +
                ", rectString=" + rectString +
                ", mintState=" + mintStatus +
                ", castId=" + castId +
                ", tokenId=" + tokenId +
                '}';
    }

    /**
     * Takes a SaveHistoryEntity, so it overloads rather than overrides Object.equals; collections
     * and calls through an Object reference still compare by identity. It returns true only for a
     * non-null, valid other entity with the same id. This entity's own validity is not checked:
     * two records with id 5 match when the other has a path.
     */
    public boolean equals(SaveHistoryEntity entity) {
        return entity != null && !entity.isInvalid() && id == entity.getId();
    }

    /**
     * Collects column values for an insert or update. Boxed fields start null, meaning unset, and
     * build writes only the set ones, so a builder with a few puts yields just those columns plus
     * mint_status.
     */
    public static class CVBuilder {
        private Integer fxId;
        private String fxName;
        private Integer previewWidth;
        private Integer previewHeight;
        private Integer orgWidth;
        private Integer orgHeight;
        private Float blend;
        private String localResultPath;
        private Long createDate;
        private String backgroundColor;
        private String backgroundUri;
        private String canvasSizeStr;
        private String personUri;
        private String matrixString;
        private String rectString;

        /**
         * Starts at -1, not null, so every build includes mint_status unless putMintStatus(null)
         * is called. For example, new CVBuilder().putTokenId("t").build() yields token_id plus
         * mint_status = -1, and an update with it would also write that status.
         */
        private Integer mintStatus = -1;
        private Long castId;
        private String tokenId;
        private String castUid;
        private String castUsername;

        /**
         * Each check skips only null, so empty strings are written as empty text. Primitive puts
         * such as putFxId or putCreateDate make their column present once called.
         */
        public ContentValues build() {
            ContentValues values = new ContentValues();
            if (this.fxId != null) {
                values.put(FIELD_FX_ID, this.fxId);
            }
            if (this.fxName != null) {
                values.put(FIELD_FX_NAME, this.fxName);
            }
            if (this.previewWidth != null) {
                values.put(FIELD_PREVIEW_WIDTH, this.previewWidth);
            }
            if (this.previewHeight != null) {
                values.put(FIELD_PREVIEW_HEIGHT, this.previewHeight);
            }
            if (this.orgWidth != null) {
                values.put(FIELD_ORG_WIDTH, this.orgWidth);
            }
            if (this.orgHeight != null) {
                values.put(FIELD_ORG_HEIGHT, this.orgHeight);
            }
            if (this.blend != null) values.put(FIELD_BLEND, this.blend);
            if (this.localResultPath != null) {
                values.put(FIELD_LOCAL_PATH, this.localResultPath);
            }
            if (this.createDate != null) {
                values.put(FIELD_CREATE_DATE, this.createDate);
            }
            if (this.backgroundColor != null) {
                values.put(FIELD_BG_COLOR, this.backgroundColor);
            }
            if (this.backgroundUri != null) {
                values.put(FIELD_BG_URI, this.backgroundUri);
            }
            if (this.rectString != null) {
                values.put(FIELD_RECT, this.rectString);
            }
            if (this.matrixString != null) {
                values.put(FIELD_MATRIX, this.matrixString);
            }
            if (this.canvasSizeStr != null) {
                values.put(FIELD_CANVAS_SIZE, this.canvasSizeStr);
            }
            if (this.personUri != null) {
                values.put(FIELD_PERSON_URI, this.personUri);
            }
            if (this.mintStatus != null) {
                values.put(FIELD_MINT_STATUS, this.mintStatus);
            }
            if (this.castId != null) {
                values.put(FIELD_CAST_ID, this.castId);
            }
            if (this.tokenId != null) {
                values.put(FIELD_TOKEN_ID, this.tokenId);
            }
            if (this.castUid != null) {
                values.put(FIELD_CAST_UID, this.castUid);
            }
            if (this.castUsername != null) {
                values.put(FIELD_CAST_USERNAME, this.castUsername);
            }

            return values;
        }

        public CVBuilder putBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public CVBuilder putBackgroundUri(String backgroundUri) {
            this.backgroundUri = backgroundUri;
            return this;
        }

        /**
         * putBlend, putCastId and putMintStatus take boxed values, so passing null removes a value
         * set earlier; the int and long puts cannot unset a column.
         */
        public CVBuilder putBlend(Float blend) {
            this.blend = blend;
            return this;
        }

        public CVBuilder putCanvasSizeStr(String canvasSizeStr) {
            this.canvasSizeStr = canvasSizeStr;
            return this;
        }

        public CVBuilder putCastId(Long castId) {
            this.castId = castId;
            return this;
        }

        public CVBuilder putCreateDate(long createDate) {
            this.createDate = createDate;
            return this;
        }

        public CVBuilder putCastUid(String uid) {
            this.castUid = uid;
            return this;
        }

        public CVBuilder putCastUsername(String username) {
            this.castUsername = username;
            return this;
        }

        public CVBuilder putFxId(int fxId) {
            this.fxId = fxId;
            return this;
        }

        public CVBuilder putFxName(String fxName) {
            this.fxName = fxName;
            return this;
        }

        public CVBuilder putLocalResultPath(String localResultPath) {
            this.localResultPath = localResultPath;
            return this;
        }

        public CVBuilder putMatrixString(String matrixString) {
            this.matrixString = matrixString;
            return this;
        }

        public CVBuilder putMintStatus(Integer mintStatus) {
            this.mintStatus = mintStatus;
            return this;
        }

        public CVBuilder putOrgHeight(int orgHeight) {
            this.orgHeight = orgHeight;
            return this;
        }

        public CVBuilder putOrgWidth(int orgWidth) {
            this.orgWidth = orgWidth;
            return this;
        }

        public CVBuilder putPersonUri(String personUri) {
            this.personUri = personUri;
            return this;
        }

        public CVBuilder putPreviewHeight(int previewHeight) {
            this.previewHeight = previewHeight;
            return this;
        }

        public CVBuilder putPreviewWidth(int previewWidth) {
            this.previewWidth = previewWidth;
            return this;
        }

        public CVBuilder putRectString(String rectString) {
            this.rectString = rectString;
            return this;
        }

        public CVBuilder putTokenId(String tokenId) {
            this.tokenId = tokenId;
            return this;
        }
    }
}
