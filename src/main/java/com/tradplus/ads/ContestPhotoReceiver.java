/*
 * Passes contest photo events inside the app process through LocalBroadcastManager. The static
 * send methods pack an action and its extras into an Intent. A subclass instance that has called
 * register receives these in onReceive. onReceive matches the same four action constants, reads
 * the same extra keys the senders wrote, and calls the matching callback. Subclasses must
 * implement the delete and modify callbacks; the portrait and upload callbacks are optional.
 * register and unregister both go through LocalBroadcastManager.getInstance, so the instance keeps
 * receiving until unregister is called.
 */
package com.tradplus.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

public abstract class ContestPhotoReceiver extends BroadcastReceiver {

   private static final LoggerFactory.Logger logger =
            LoggerFactory.createLogger(ContestPhotoReceiver.class.getSimpleName(),
                    LoggerFactory.LoggerType.CONSOLE);

   /**
    * Action names shared by the senders and the register filter; a sender and the receiver only
    * meet when both use the same string.
    */
   private static final String ACTION_PHOTO_DELETED = "com.caldebex.fotor.contest.ACTION_PHOTO_DELETED";
   private static final String ACTION_PHOTO_MODIFIED = "com.caldebex.fotor.contest.ACTION_PHOTO_MODIFIED";
   private static final String ACTION_PORTRAIT_CHANGED = "com.caldebex.fotor.contest.ACTION_PORTRAIT_CHANGED";
   private static final String ACTION_UPLOAD_DATA_CHANGE = "com.caldebex.fotor.contest.ACTION_UPLOAD_DATA_CHANGE";

   /**
    * Extra keys; each value must be read back with the same key and type it was written with,
    * otherwise the getter returns its default.
    */
   private static final String EXTRA_DELETED_PHOTO_CONTEST_ID = "extra_deleted_photo_contest_id";
   private static final String EXTRA_DELETED_PHOTO_ID = "extra_deleted_photo_id";
   private static final String EXTRA_DELETED_PHOTO_DATE = "extra_deleted_date";
   private static final String EXTRA_PHOTO_DATA = "extra_photo_data";
   private static final String EXTRA_PORTRAIT_PHOTO_ID = "extra_portrait_photo_id";
   private static final String EXTRA_IS_ADD = "extra_is_add";

   /**
    * Called only when both the contest id and photo id extras are present; the date reads as 0 if
    * its extra is missing.
    */
   public abstract void onPhotoDeleted(int contestId, int photoId, long formattedDateData);
   public abstract void onPhotoModified(ContestPhotoData photoData);
   /**
    * Optional callbacks with empty bodies, so subclasses override only the events they handle.
    */
   public void onPortraitChanged(int portraitPhotoId){};
   public void onUploadDataChanged(boolean isAdd){};

   /**
    * The flag is put directly on the Intent rather than in a separate Bundle; onReceive reads it
    * with getBooleanExtra to match.
    */
   public static void sendUploadDataChange(Context context, boolean isAdd){
      Intent intent = new Intent(ACTION_UPLOAD_DATA_CHANGE);
      intent.putExtra(EXTRA_IS_ADD, isAdd);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
   }

   /**
    * Photo data travels as a Parcelable under EXTRA_PHOTO_DATA, and onReceive reads it back with
    * getParcelable under that key.
    */
   public static void sendPhotoModified(Context context, ContestPhotoData photoData) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(EXTRA_PHOTO_DATA, photoData);
      Intent intent = new Intent(ACTION_PHOTO_MODIFIED);
      intent.putExtras(bundle);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
   }

   public static void sendPortraitChanged(Context context, int portraitId) {
      Bundle bundle = new Bundle();
      bundle.putInt(EXTRA_PORTRAIT_PHOTO_ID, portraitId);
      Intent intent = new Intent(ACTION_PORTRAIT_CHANGED);
      intent.putExtras(bundle);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
   }

   /**
    * All three values go into one Bundle: the ids as ints and the date as a long, matching the
    * getters in onReceive.
    */
   public static void sendPhotoDeleted(Context context, int contestId, int photoId, long date) {
      Intent intent = new Intent(ACTION_PHOTO_DELETED);
      Bundle bundle = new Bundle();
      bundle.putInt(EXTRA_DELETED_PHOTO_CONTEST_ID, contestId);
      bundle.putInt(EXTRA_DELETED_PHOTO_ID, photoId);
      bundle.putLong(EXTRA_DELETED_PHOTO_DATE, date);
      intent.putExtras(bundle);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
   }

   /**
    * One filter subscribes this receiver to all four actions at once.
    */
   public void register(Context context) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ACTION_PHOTO_DELETED);
      filter.addAction(ACTION_PHOTO_MODIFIED);
      filter.addAction(ACTION_PORTRAIT_CHANGED);
      filter.addAction(ACTION_UPLOAD_DATA_CHANGE);
      LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
   }

   /**
    * Removes this receiver from every action it was registered for.
    */
   public void unregister(Context context) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      logger.debug("OnContestPhotoDeleted -> onReceive: " + intent);
      // A null intent is ignored, and an action other than the four constants matches no branch
      // and is ignored too.
      if (intent != null) {
         String action = intent.getAction();
         if (ACTION_PHOTO_DELETED.equals(action)) {
            Bundle bundle = intent.getExtras();
            // Example: a delete broadcast that carries the photo id but no contest id stops here,
            // and onPhotoDeleted is not called.
            if (bundle != null && bundle.containsKey(EXTRA_DELETED_PHOTO_CONTEST_ID) && bundle.containsKey(EXTRA_DELETED_PHOTO_ID)) {
               int photoId = bundle.getInt(EXTRA_DELETED_PHOTO_ID);
               int contestId = bundle.getInt(EXTRA_DELETED_PHOTO_CONTEST_ID);
               long date = bundle.getLong(EXTRA_DELETED_PHOTO_DATE);
               onPhotoDeleted(contestId, photoId, date);
            }
         } else if (ACTION_PHOTO_MODIFIED.equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(EXTRA_PHOTO_DATA)) {
               // containsKey is also true when a null value was stored, so photoData can reach
               // onPhotoModified as null.
               ContestPhotoData photoData = bundle.getParcelable(EXTRA_PHOTO_DATA);
               onPhotoModified(photoData);
            }
         } else if (ACTION_PORTRAIT_CHANGED.equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(EXTRA_PORTRAIT_PHOTO_ID)) {
               int photoId = bundle.getInt(EXTRA_PORTRAIT_PHOTO_ID);
               onPortraitChanged(photoId);
            }
         } else if (ACTION_UPLOAD_DATA_CHANGE.equals(action)) {
            // Unlike the other actions, this one checks no key; a missing extra reads as false,
            // and onUploadDataChanged still fires.
            boolean isAdd = intent.getBooleanExtra(EXTRA_IS_ADD, false);
            onUploadDataChanged(isAdd);
         }
      }
   }
}
