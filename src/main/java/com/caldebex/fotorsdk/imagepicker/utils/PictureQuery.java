/*
 * Queries the Android MediaStore for images and videos and turns cursor rows into Picture objects,
 * either as flat media lists or as one entry per album. The public getters build a projection,
 * selection and sort order, run the query, and hand the cursor to readPictures, which converts
 * each row through createPicture and closes the cursor. getAlbumList instead groups rows with
 * groupByAlbum and puts a combined all-photos or all-videos album in front, built by a second
 * query. The albumType integer passed along decides where a Picture's album id and name come from.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.ArrayMap;
import android.util.Log;

import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FileUtil;
import com.facebook.widget.text.span.Uda.UgohveKjy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 图片操作类
 * (主要用于从MediaStore中查询)
 */
public class PictureQuery
{
	
	/**
	 * Builds the leading album for getAlbumList by running a full getVideos or getImages query, so
	 * its count is that query's row count and its cover is the first, most recently modified,
	 * item. An albumType of 1 gives a video album of type 5, and any other value gives a photo
	 * album of type 1. If anything throws, it falls back to the default album with hasImageCount,
	 * the caller's cursor row count.
	 */
	private static Picture createCustomAlbum(Context context, int albumType, int hasImageCount) {
		try {
			Picture customAlbum = new Picture();
			customAlbum.setAlbumId("key_custom_album");
			List<Picture> pictureList;
			if (albumType == 1) {
				pictureList = getVideos(context, null);
				customAlbum.setAlbumType(5);
				customAlbum.setAlbumName(context.getString(R.string.fotor_image_picker_all_video_album_name));
			} else {
				pictureList = getImages(context);
				customAlbum.setAlbumType(1);
				customAlbum.setAlbumName(context.getString(R.string.fotor_image_picker_all_photo_album_name));
			}
			customAlbum.setCount(pictureList.size());
			// An empty result still returns the album, with count 0 and no cover id or
			// orientation.
			if(!pictureList.isEmpty()) {
				customAlbum.setImageId(pictureList.get(0).getImageId());
				customAlbum.setOrientation(pictureList.get(0).getOrientation());
			}
			return customAlbum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Picture picture = createDefaultAlbum(context);
		picture.setCount(hasImageCount);
		return picture;
	}
	
	/**
	 * Skips rows that createPicture rejects (null) or that throw, so one bad row does not lose the
	 * rest. A limit of -1 means no limit. The cursor is closed here whenever it is non-null, so
	 * callers must not reuse it.
	 */
	private static List<Picture> readPictures(Context context, Cursor cursor, int albumType, int limit,
	                                          List<String> supportFormat)
	{
		List<Picture> result = new ArrayList<>();
		if(cursor == null) {
			return result;
		}
		
		try {
			if(cursor.moveToFirst()) {
				do {
					try{
						Picture picture = createPicture(context, cursor, albumType, supportFormat);
						if (picture != null) {
							result.add(picture);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				} while(cursor.moveToNext() && isUnderLimit(limit, result));
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return result;
	}
	
	private static Picture createDefaultAlbum(Context context)
	{
		final Picture picture = new Picture();
		picture.setAlbumId("key_custom_album");
		picture.setAlbumType(1);
		picture.setAlbumName(context.getString(R.string.fotor_image_picker_all_photo_album_name));
		picture.setCount(0);
		return picture;
	}
	
	/**
	 * Returns null when supportFormat is non-null and the display name's extension matches none of
	 * its entries, compared ignoring case; a null list accepts every row. Orientation, size and
	 * dimensions, and duration are each read in their own try, so a missing column only leaves
	 * that field at its default.
	 */
	private static Picture createPicture(Context context, Cursor cursor, int albumType, List<String> supportFormat)
	{
		final String albumName, albumId;
		// Type 1 uses a fixed id and the all-photos name. Type 0 uses the row's bucket with the
		// all-photos name, and type 5 the video bucket with the all-videos name. Any other type,
		// such as 2, uses the row's own bucket id and display name.
		if(albumType == 1) {
			albumId = UgohveKjy.fEs;
			albumName = context.getString(R.string.fotor_image_picker_all_photo_album_name);
		} else if(albumType == 0){
			albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
			albumName = context.getString(R.string.fotor_image_picker_all_photo_album_name);
		} else if(albumType == 5){
			albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
			albumName = context.getString(R.string.fotor_image_picker_all_video_album_name);
		} else {
			albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
			albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
		}
		// The Video and Images constants for display name and id are the same shared column names,
		// so these reads work on both kinds of cursor.
		String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
		int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
		if(supportFormat != null){
			String extension = FileUtil.getExtensionName(name);
			boolean supportFormat1 = false;
			
			for(String support : supportFormat){
				if(support != null && support.equalsIgnoreCase(extension)){
					supportFormat1 = true;
					break;
				}
			}
			
			if(!supportFormat1){
				return null;
			}
		}
		
		int orientation = 0;
		try {
			orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.ORIENTATION));
		} catch (Exception e) {
			Log.e("PictureOperator", "genPictureInfo: " + e.getMessage());
		}
		Picture picture = new Picture();
		picture.setAlbumType(albumType);
		picture.setAlbumId(albumId);
		picture.setAlbumName(albumName);
		picture.setImageId(imageId);
		picture.setOrientation(orientation);
		picture.setDisplayName(name);
		try {
			final String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
			picture.setMimeType(mimeType);
			long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
			picture.setSize(size);
			int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
			int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
			// An image with a zero dimension in the store gets its bounds decoded from the file,
			// and a null result keeps the zeros. If the mime type is null, this line throws and
			// the catch skips the width and height setters.
			if ((width == 0 || height == 0) && mimeType.startsWith("image")) {
				int[] bounds = BitmapDecodeUtils.decodeImageBounds(context, picture.getImageUri());
				if (bounds != null) {
					width = bounds[0];
					height = bounds[1];
				}
			}
			// Width and height are stored as displayed, so a 4000x3000 row with orientation 90 is
			// stored as 3000 wide and 4000 high.
			if (orientation == 90 || orientation == 270) {
				picture.setWidth(height);
				picture.setHeight(width);
			} else {
				picture.setWidth(width);
				picture.setHeight(height);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// getColumnIndex gives -1 when the projection has no duration column, as in image
			// queries, so only video rows get a duration.
			int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
			if (durationIndex >= 0) {
				picture.setDuration(cursor.getLong(durationIndex));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return picture;
	}
	
	/**
	 * The video columns include DURATION but not ORIENTATION, and the image columns include
	 * ORIENTATION but not DURATION. The Images constants used for video name the same shared
	 * columns.
	 */
	private static String[] getProjection(boolean isVideo)
	{
		if(isVideo) {
			String[] projection = {
				MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media._ID,
				MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH,
				MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE,
				MediaStore.Video.Media.DURATION,
			};
			return projection;
		} else {
			String[] projection = {
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media._ID,
				MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_MODIFIED,
				MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.MIME_TYPE,
			};
			return projection;
		}
	}

	/**
	 * Excludes zero-byte rows. Only the video queries apply it.
	 */
	private static String getSelection(){
		return "_size>0";
	}
	
	/**
	 * Returns one Picture of type 2 per bucket id: the item with the latest modify time, with its
	 * count set to the album's size. When times tie, Collections.max keeps the first item seen. It
	 * reads the cursor forward from its current position and does not close it.
	 */
	private static List<Picture> groupByAlbum(Cursor cursor, boolean addHasImageAlbum)
	{
		ArrayMap<String, List<Picture>> groups = new ArrayMap<>();
		List<Picture> result = new ArrayList<>();
		while(cursor.moveToNext()) {
			String albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
			Picture info = new Picture();
			int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
			String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
			int orientation = 0;
			try {
				// Orientation, mime type and duration are each read separately, so both the image
				// and the video projections yield entries with default values where a column is
				// absent.
				orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
			} catch (Exception e) {
				e.printStackTrace();
			}
			String mimeType = "";
			try {
				mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
			} catch (Exception e) {
				e.printStackTrace();
			}
			long duration = 0;
			try {
				int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
				if (durationIndex >= 0) {
					duration = cursor.getLong(durationIndex);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			long modifyTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
			
			info.setAlbumId(albumId);
			info.setAlbumName(albumName);
			info.setAlbumType(2);
			info.setImageId(imageId);
			info.setOrientation(orientation);
			info.setModifyTime(modifyTime);
			info.setDuration(duration);
			info.setMimeType(mimeType);
			info.setDisplayName(name);
			
			List<Picture> list = groups.get(albumId);
			if(list == null) {
				list = new ArrayList<>();
			}
			list.add(info);
			groups.put(albumId, list);
		}
		
		for(Map.Entry<String, List<Picture>> entry : groups.entrySet()) {
			List<Picture> list = entry.getValue();
			Picture max = Collections.max(list, Comparator.comparingLong(Picture::getModifyTime));
			max.setCount(list.size());
			if(addHasImageAlbum || max.getCount() > 0) {
				result.add(max);
			}
		}
		
		return result;
	}
	
	private static boolean isUnderLimit(int limit, List<Picture> result) {
		return limit == -1 || result.size() < limit;
	}
	
	/**
	 * 从MediaStore中查询所有的图册
	 * @param context 上下文对象
	 * @return 返回图册列表
	 */
	public static List<Picture> getAlbumList(Context context, int mediaType)
	{
		String[] projection = getProjection(mediaType == 1);
		
		Cursor cursor;
		if (mediaType == 1) {
			String selection = getSelection();
			cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				projection, selection, null, null);
		} else {
			String sortOrder = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " asc";
			cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, sortOrder);
		}
		if(cursor == null) {
			return new ArrayList<>();
		}
		List<Picture> result = groupByAlbum(cursor, mediaType != 1);
		// The combined album always sits at index 0. getCount still works after groupByAlbum has
		// moved the cursor to the end, so the cursor is closed only after that.
		result.add(0, createCustomAlbum(context, mediaType, cursor.getCount()));
		cursor.close();
		return result;
	}
	
	/**
	 * 从MediaStore中查询所有的视频
	 * @param context
	 * @param supportFormat
	 * @return 返回所有的视频
	 */
	public static List<Picture> getVideos(Context context, List<String> supportFormat)
	{
		//获取到视频时按照修改时间排序
		String[] projection = getProjection(true);
		String selection = getSelection();
		String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
		Cursor cursor = context.getContentResolver()
			.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder);
		return readPictures(context, cursor, 5, -1, supportFormat);
	}
	
	/**
	 * 从MediaStore中查找某个图册中的所有图片
	 * @param context 上下文对象
	 * @param albumId 被查询的图册ID
	 * @param supportFormat 支持的图片格式
	 * @return 返回所有的图片
	 */
	public static List<Picture> getImagesInAlbum(Context context, String albumId, List<String> supportFormat)
	{
		String[] projection = getProjection(false);
		// The album id is bound to the BUCKET_ID = ? placeholder rather than concatenated into the
		// query.
		String[] selectionArgs = new String[]{albumId};
		//按照图片修改时间排序
		String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc ";
		Cursor cursor = context.getContentResolver()
			.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.BUCKET_ID + " = ?", selectionArgs, sortOrder);
		return readPictures(context, cursor, 2, -1, supportFormat);
	}
	
	/**
	 * 从MediaStore中获取所有的图片
	 * @param context 上下文
	 * @return 泛型 所有的图片列表
	 */
	public static List<Picture> getImages(Context context)
	{
		// Returns every image row, newest modification first, with no format filter.
		return getImagesWithLimit(context, -1, null);
	}
	
	/**
	 * 从MediaStore中获取图片
	 * @param context 上下文
	 * @param limit 限定条目
	 * @param supportFormat 支持的图片格式
	 * @return 相应格式的图片列表
	 */
	public static List<Picture> getImagesWithLimit(Context context, int limit, List<String> supportFormat)
	{
		String[] projection = getProjection(false);
		//按照图片修改时间排序
		String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc ";
		Cursor cursor = context.getContentResolver()
			.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
		// Type 0 keeps each row's bucket id but labels it with the all-photos name.
		return readPictures(context, cursor, 0,
			limit, supportFormat);
	}
	
	/**
	 * 用于从MediaStore中获取某个图册下的所有视频
	 * @param context 上下文
	 * @param albumId 被查询的图册id
	 * @param supportFormat 支持的图片/视频格式
	 * @return 返回该图册下所有视频列表
	 */
	public static List<Picture> getVideosInAlbum(Context context, String albumId, List<String> supportFormat) {
		String selection = getSelection();
		// Produces "_size>0 AND bucket_id=?", with albumId bound to the placeholder.
		selection += " AND " + MediaStore.Video.Media.BUCKET_ID + "=?";
		String[] projection = getProjection(true);
		String[] selectionArgs = new String[]{albumId};
		String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc ";
		Cursor cursor = context.getContentResolver()
			.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
		return readPictures(context, cursor, 5, -1, supportFormat);
	}
	
	
}
