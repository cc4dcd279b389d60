/*
 * Record of one message id that counts as read: BaseMsgFetcher.markReadFlags marks any personal
 * message whose id matches a stored MarkedMsg. It can be built from an int, from a database row,
 * or from a Parcel, and can be turned back into ContentValues. getTableMap declares its table as
 * an auto-increment _id plus a non-null unique id column.
 */
package com.caldebex.fotor.message.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class MarkedMsg implements Parcelable {

	private int id;

	public MarkedMsg(int id) {
		this.id = id;
	}

	/**
	 * The cursor must already sit on a row that has an "id" column; only that column is read.
	 */
	public MarkedMsg(Cursor cursor) {
		int pos = cursor.getColumnIndex("id");
		id = cursor.getInt(pos);
	}

	private MarkedMsg(Parcel in) {
		id = in.readInt();
	}

	public static Map<String, String> getTableMap() {
		Map<String, String> map = new HashMap<>();
		map.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
		map.put("id", "INTEGER NOT NULL UNIQUE");
		return map;
	}

	/**
	 * Inner non-static class, so it needs an enclosing MarkedMsg. If setId was never called, id
	 * stays null and toContentValues returns empty values.
	 */
	public class MarkedMsgBuilder {

		private Integer id;

		/**
		 * Create content values
		 *
		 * @return content values
		 */
		protected ContentValues toContentValues() {
			ContentValues values = new ContentValues();
			if (id != null) {
				values.put("id", id);
			}
			return values;

		}

		protected MarkedMsgBuilder setId(int id) {
			this.id = id;
			return this;
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	/**
	 * Because the id field is a primitive int, the boxed value is never null, so the result always
	 * holds the "id" key.
	 */
	public ContentValues obtainAllContentValues() {
		MarkedMsgBuilder builder = new MarkedMsgBuilder();
		builder.setId(id);
		return builder.toContentValues();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
	}

	public static final Creator<MarkedMsg> CREATOR = new Creator<MarkedMsg>() {
		@Override
		public MarkedMsg createFromParcel(Parcel source) {
			return new MarkedMsg(source);
		}

		@Override
		public MarkedMsg[] newArray(int size) {
			return new MarkedMsg[size];
		}
	};

}
