/*
 * Maps rows about opened packages, keyed by tid and pack type, to objects, reading and writing
 * them through a ContentResolver at the Uri given by b.a. The static helpers count all rows, load
 * the rows for one type into a SparseArray keyed by tid, and insert one row or a batch, each
 * stamped with the current time as opened_date. getContentValues and readFromCursor translate
 * between fields and the columns tid, pack_type, opened_date and id. id and openedDate are filled
 * only from a cursor or a parcel.
 */
package com.caldebex.fotorsdk.store.indicator.entity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.caldebex.fotorsdk.store.db.b;

import java.util.List;

public class OpenedPkgInfo implements Parcelable {
	
	private int tid;
	private int id;
	private String type;
	private long openedDate;
	
	public static final Parcelable.Creator<OpenedPkgInfo> CREATOR = new Parcelable.Creator<OpenedPkgInfo>() {
		@Override
		public OpenedPkgInfo createFromParcel(Parcel in) {
			return new OpenedPkgInfo(in);
		}
		
		@Override
		public OpenedPkgInfo[] newArray(int size) {
			return new OpenedPkgInfo[size];
		}
	};
	
	public OpenedPkgInfo() {
	
	}
	
	protected OpenedPkgInfo(Parcel in) {
		tid = in.readInt();
		id = in.readInt();
		type = in.readString();
		openedDate = in.readLong();
	}
	
	public static int getAllCount(Context ctx) {
		final Uri contentUri = b.a(ctx);
		final ContentResolver cr = ctx.getContentResolver();
		
		int count = 0;
		// Asks for one count(*) column instead of the rows themselves; a null cursor leaves the
		// count at 0.
		Cursor cursor = cr.query(contentUri, new String[] { "count(*)" }, null, null, null);
		if (cursor != null) {
			// An empty result returns before moveToFirst, so getInt is never read from a cursor
			// that has no row.
			if (cursor.getCount() == 0) {
				cursor.close();
				return 0;
			}
			cursor.moveToFirst();
			count = cursor.getInt(0);
			cursor.close();
		}
		return count;
	}
	
	public static SparseArray<OpenedPkgInfo> getByType(Context ctx, String type) {
		SparseArray<OpenedPkgInfo> array = new SparseArray<>();
		Uri uri = b.a(ctx, type);
		String[] params = new String[] { type };
		// The type is bound as a ? argument rather than joined into the selection string.
		String selection = "pack_type = ?";
		ContentResolver cr = ctx.getContentResolver();
		Cursor cursor = cr.query(uri, null, selection, params, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				OpenedPkgInfo info = readFromCursor(cursor);
				// Rows that share a tid replace each other, so the last one the cursor returns is
				// kept; for example, two rows with tid 5 leave a single entry.
				array.put(info.getTid(), info);
			} while (cursor.moveToNext());
		}
		// The close sits outside the loop's if, so a cursor that holds no rows is released too.
		if (cursor != null)
			cursor.close();
		return array;
	}
	
	private static ContentValues getContentValues(OpenedPkgInfo item) {
		ContentValues values = new ContentValues();
		// Only tid and pack_type go in here; both insert methods add opened_date themselves, and
		// id is never written.
		values.put("tid", item.getTid());
		values.put("pack_type", item.getType());
		return values;
	}
	
	public static int insert(Context ctx, List<OpenedPkgInfo> items) {
		int result = 0;
		
		// A null or empty list returns 0 without calling the resolver.
		if (items != null && items.size() > 0) {
			Uri uri = b.a(ctx);
			ContentResolver cr = ctx.getContentResolver();
			ContentValues[] values = new ContentValues[items.size()];
			for (int i = 0; i < items.size(); i++) {
				values[i] = getContentValues(items.get(i));
				// currentTimeMillis is called once per item, so rows in the same batch can get
				// different timestamps.
				values[i].put("opened_date", System.currentTimeMillis());
			}
			result = cr.bulkInsert(uri, values);
		}
		
		return result;
	}
	
	public static Uri insert(Context ctx, OpenedPkgInfo info) {
		Uri uri = b.a(ctx);
		ContentResolver cr = ctx.getContentResolver();
		ContentValues values = getContentValues(info);
		values.put("opened_date", System.currentTimeMillis());
		// Returns whatever ContentResolver.insert returns for the new row.
		return cr.insert(uri, values);
	}
	
	private static OpenedPkgInfo readFromCursor(Cursor cursor) {
		OpenedPkgInfo info = new OpenedPkgInfo();
		// Every column is looked up by name, so the cursor must contain id, tid, pack_type and
		// opened_date; getByType asks for all columns by passing a null projection.
		info.id = cursor.getInt(cursor.getColumnIndex("id"));
		info.tid = cursor.getInt(cursor.getColumnIndex("tid"));
		info.type = cursor.getString(cursor.getColumnIndex("pack_type"));
		info.openedDate = cursor.getLong(cursor.getColumnIndex("opened_date"));
		
		return info;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getTid() {
		return tid;
	}
	
	public String getType() {
		return type;
	}
	
	public void setTid(int tid) {
		this.tid = tid;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "OpenedPkgInfo{" +
				"tid=" + tid +
				", id=" + id +
				", type='" + type + '\'' +
				", openedDate=" + openedDate +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor: tid, id, type, then openedDate.
		dest.writeInt(tid);
		dest.writeInt(id);
		dest.writeString(type);
		dest.writeLong(openedDate);
	}
}
