/*
 * Keeps a process-wide cache of the current user's comment likes and keeps it in step with local
 * storage and the server. A background task fills two maps from CommentLikeDao: every stored row
 * by comment id, and the subset whose isServer() is true. saveLike changes the cache and storage
 * at once as a local row; syncLikes later sends the uid's local rows to the server and writes the
 * reply back, while fetchServerLikes replaces the stored server rows with the server's list. Each
 * of these ends by reloading the maps, and listeners are told after each reload and after each
 * saveLike.
 */
package com.caldebex.fotor.comment.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotor.comment.favorite.db.CommentLikeDao;
import com.caldebex.fotor.comment.favorite.entity.CommentLikeInfo;
import com.caldebex.fotor.comment.favorite.entity.CommentLikesResp;
import com.caldebex.fotor.comment.favorite.entity.UserComLikeData;
import com.caldebex.fotor.comment.favorite.entity.UserComLikeResp;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentLikeManager {

	public interface LikesChangeListener {

		public void onLikesChanged();

	}

	/**
	 * Created lazily by getInstance; no code here clears it, so it lives as long as the class.
	 */
	private static CommentLikeManager instance;

	private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(CommentLikeManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

	private Context appContext;
	/**
	 * Set after a successful server fetch so fetchServerLikes does nothing again until a session
	 * change or a failed fetch clears it.
	 */
	private boolean loaded = false;

	private List<LikesChangeListener> listeners;

	/**
	 * Holds every stored row for the current uid, local or from the server; filled only by
	 * LoadLocalLikesTask and updated in place by saveLike.
	 */
	private Map<Integer, CommentLikeInfo> likesByCommentId;

	/**
	 * Only the rows whose isServer() is true when loaded; holds the same objects as
	 * likesByCommentId.
	 */
	private Map<Integer, CommentLikeInfo> serverLikesByCommentId;

	private LoadLocalLikesTask loadTask;

	/**
	 * These two flags stop overlapping fetch and sync requests; each is cleared in every callback
	 * path of its request.
	 */
	private boolean fetching = false;
	private boolean syncing = false;

	/**
	 * Guards both maps, so readers block during a reload instead of seeing a half-filled map.
	 */
	private Object lock = new Object();

	// Session events 0, 1, 3 and 5 reload the cache; event 0 also fetches the likes from the server
	private SessionChangeReceiver sessionListener = new SessionChangeReceiver() {
		@Override
		public void onSessionChanged(Session session, int action) {
			if (action == 0 || action == 1
					|| action == 3 || action == 5) {
				CommentLikeManager.this.onSessionChanged(action == 0);
			}
		}
	};

	private CommentLikeManager(Context context) {
		// The application context is kept because this singleton outlives any caller. The maps
		// stay empty until the first load task finishes.
		appContext = context.getApplicationContext();
		listeners = new ArrayList<>();
		likesByCommentId = new HashMap<>();
		serverLikesByCommentId = new HashMap<>();
		sessionListener.register(appContext);
		reloadLocalCache();
	}

	/**
	 * Carries the like status that was sent for one comment.
	 */
	private static class LikeStatus {
		int status;
	}

	/**
	 * Linear search by comment id; null means the comment was not in the list.
	 */
	private LikeStatus findLikeStatus(List<CommentLikeInfo> likeStatuses, CommentLikeInfo likeInfo) {
		for (CommentLikeInfo status : likeStatuses) {
			if (status.getCommentId() == likeInfo.getCommentId()) {
				LikeStatus finalStatus = new LikeStatus();
				finalStatus.status = status.getLikeStatus();
				int operator = status.getLikeFromSource();
				return finalStatus;
			}
		}
		return null;
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored.
	 */
	public static CommentLikeManager getInstance(Context context) {
		synchronized (CommentLikeManager.class) {
			if (instance == null) {
				instance = new CommentLikeManager(context);
			}
			return instance;
		}
	}

	/**
	 * Builds the rows to store from the reply, taking each status from the sent rows rather than
	 * from the reply; reply entries whose comment was not sent are dropped.
	 */
	private void applyUserLikeResult(List<CommentLikeInfo> likeInfos, UserComLikeData resultData, String uid) {
		List<CommentLikeInfo> successInfos = resultData.getSuccess();
		List<CommentLikeInfo> failInfos = resultData.getFailure();
		List<CommentLikeInfo> finalStatus = new ArrayList<>();
		if (successInfos != null && successInfos.size() > 0) {
			for (CommentLikeInfo info : successInfos) {
				LikeStatus status = findLikeStatus(likeInfos, info);
				if (status == null) {
					continue;
				}
				// Accepted entries are stored as server-sourced (1).
				info.setLikeFromSource(1);
				info.setLikeStatus(status.status);
				info.setUid(uid);
				finalStatus.add(info);
			}
		}

		if (failInfos != null && failInfos.size() > 0) {
			for (CommentLikeInfo info : failInfos) {
				LikeStatus status = findLikeStatus(likeInfos, info);
				if (status == null) {
					continue;
				}
				info.setUid(uid);
				// Rejected entries stay local (0) so the next sync sends them again.
				info.setLikeFromSource(0);
				info.setLikeStatus(status.status);
				finalStatus.add(info);
			}
		}

		// Replaces this uid's stored local rows, then rebuilds both maps from storage. Local rows
		// changed or added after the request was sent are kept instead of the reply's entry.
		synchronized (lock) {
			// Example: comment 7 was sent liked (1), then unliked before the reply; the cached row
			// has source 0 and status 0, which differs from the sent 1, so the reply's row for 7
			// is removed and the cached row is stored and sent on the next sync. Had the status
			// still been 1, the reply's row would be kept.
			for (CommentLikeInfo current : likesByCommentId.values()) {
				if (current.getLikeFromSource() != 0) {
					continue;
				}
				LikeStatus sent = findLikeStatus(likeInfos, current);
				if (sent != null && sent.status == current.getLikeStatus()) {
					continue;
				}
				for (int i = finalStatus.size() - 1; i >= 0; i--) {
					if (finalStatus.get(i).getCommentId() == current.getCommentId()) {
						finalStatus.remove(i);
					}
				}
				finalStatus.add(current);
			}
			CommentLikeDao.replaceLocalLikes(appContext, finalStatus, uid);
		}
		reloadLocalCache();
	}

	/**
	 * Each returned row is stored as liked and server-sourced for the uid captured when the
	 * request started; a null reply stores an empty list.
	 */
	private void applyFetchedLikes(List<CommentLikeInfo> likeInfos, String uid) {
		logger.error("fetch user comment likes success : ");
		if (likeInfos != null && likeInfos.size() > 0) {
			for (CommentLikeInfo info : likeInfos) {
				logger.error(info.toString());
			}
		}
		List<CommentLikeInfo> storeLikeInfos = new ArrayList<>();
		if (likeInfos != null && likeInfos.size() > 0) {
			for (CommentLikeInfo info : likeInfos) {
				info.setUid(uid);
				info.setLikeStatus(1);
				info.setLikeFromSource(1);
				storeLikeInfos.add(info);
			}
		}

		CommentLikeDao.replaceServerLikes(appContext, storeLikeInfos, uid);
		reloadLocalCache();
	}

	private class SyncServerLikesTask extends FotorAsyncTask<Void, Void, List<CommentLikeInfo>> {

		private String uid;
		private String accessToken;

		SyncServerLikesTask(String uid, String accessToken) {
			this.uid = uid;
			this.accessToken = accessToken;
		}

		@Override
		protected List<CommentLikeInfo> doInBackground(Void... params) {
			// Reads only this uid's stored local rows; these are what the request sends.
			return CommentLikeDao.queryLocalByUid(appContext, uid);
		}

		@Override
		protected void onPostExecute(final List<CommentLikeInfo> likeInfos) {

			if (likeInfos != null && likeInfos.size() > 0) {
				logger.debug("likeInfo : ");
				for (CommentLikeInfo info : likeInfos) {
					logger.debug(info.toString());
				}
				ApiRequests.likeComments(appContext, accessToken, likeInfos, new ApiClient.ResponseCallback<UserComLikeResp>() {
					@Override
					public void onSuccessed(UserComLikeResp data) {
						if (data != null && data.getData() != null) {
							applyUserLikeResult(likeInfos, data.getData(), uid);
						}
						// Cleared even when the reply has no data, so a later syncLikes can run.
						syncing = false;
					}

					@Override
					public void onFailure(String errMsg) {
						syncing = false;
					}
				});
			} else {
				syncing = false;
			}
		}
	}

	/**
	 * Clearing loaded lets the following fetch run for the new session; the maps are rebuilt
	 * either way.
	 */
	private void onSessionChanged(boolean loggedIn) {
		loaded = false;
		reloadLocalCache();
		if (loggedIn) {
			fetchServerLikes();
		}
	}

	private void notifyListeners() {
		for (LikesChangeListener l : listeners) {
			l.onLikesChanged();
		}
	}

	private class LoadLocalLikesTask extends FotorAsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			notifyListeners();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Clearing and refilling under one lock hold keeps readers from seeing a mix of old
			// and new rows.
			synchronized (lock) {
				likesByCommentId.clear();
				serverLikesByCommentId.clear();
				// Without a session, or with an empty UID, rows are queried under the empty uid.
				String uid = "";
				if (Session.getActiveSession() != null) {
					uid = Session.getActiveSession().getUID();
				}
				if (TextUtils.isEmpty(uid)) {
					uid = "";
				}
				List<CommentLikeInfo> likeInfos = CommentLikeDao.queryByUid(appContext, uid);
				if (likeInfos != null && likeInfos.size() > 0) {
					for (CommentLikeInfo i : likeInfos) {
						likesByCommentId.put(i.getCommentId(), i);
						if (i.isServer()) {
							serverLikesByCommentId.put(i.getCommentId(), i);
						}
					}
				}
			}
			return null;
		}

	}

	private void reloadLocalCache() {
		// A running load is cancelled so that the newest load rebuilds the maps.
		if (loadTask != null && loadTask.getStatus() == FotorAsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		loadTask = new LoadLocalLikesTask();
		loadTask.execute();
	}

	public CommentLikeInfo getLikeInfo(int id) {
		synchronized (lock) {
			return likesByCommentId.get(id);
		}
	}

	/**
	 * True whenever a server row exists for the comment, whatever its status. A saveLike on that
	 * comment keeps the entry until the next reload.
	 */
	public boolean isServerLiked(CommentInfo comment) {
		synchronized (lock) {
			if (comment == null) {
				return false;
			}
			CommentLikeInfo info = serverLikesByCommentId.get(comment.getId());
			if (info == null) {
				return false;
			}
			return true;
		}
	}

	public void fetchServerLikes() {
		// Returns at once without a session, while a fetch is pending, or after a successful
		// fetch.
		if (!Session.isSessionOpend() || fetching || loaded) {
			return;
		}
		final String accessToken = Session.getActiveSession().getAccessToken().access_token;
		final String uid = Session.getActiveSession().getUID();
		fetching = true;
		ApiRequests.fetchCommentLikesByUser(appContext, accessToken, new ApiClient.ResponseCallback<CommentLikesResp>() {
			@Override
			public void onSuccessed(CommentLikesResp data) {
				fetching = false;
				loaded = true;
				if (data != null) {
					applyFetchedLikes(data.getData(), uid);
				} else {
					applyFetchedLikes(null, uid);
				}
			}

			@Override
			public void onFailure(String errMsg) {
				fetching = false;
				// A failure leaves loaded false so the next call retries.
				loaded = false;
			}
		});
	}

	public void addListener(LikesChangeListener listener) {
		if (listener == null) {
			return;
		}
		// The same listener can be added twice and is then notified twice.
		listeners.add(listener);
	}

	public void saveLike(CommentInfo comment, boolean liked, String uid) {
		synchronized (lock) {
			if (comment == null) {
				return;
			}
			// An existing row is changed in place, so the object is also changed in
			// serverLikesByCommentId. Every saved row becomes local (source 0) with a fresh time,
			// so syncLikes will send it.
			CommentLikeInfo info = likesByCommentId.get(comment.getId());
			if (info != null) {
				info.setUid(uid);
				info.setCommentId(comment.getId());
				info.setLikeStatus(liked ? 1 : 0);
				info.setLikeFromSource(0);
				info.setTime(System.currentTimeMillis());
			} else {
				info = new CommentLikeInfo();
				info.setUid(uid);
				info.setCommentId(comment.getId());
				info.setLikeStatus(liked ? 1 : 0);
				info.setLikeFromSource(0);
				info.setTime(System.currentTimeMillis());
			}
			likesByCommentId.put(comment.getId(), info);
			CommentLikeDao.upsert(appContext, info, uid);
			notifyListeners();
		}
	}

	/**
	 * Reflects the latest local choice, which may not yet be on the server; a comment with no row
	 * counts as not liked.
	 */
	public boolean isLiked(CommentInfo comment) {
		synchronized (lock) {
			if (comment == null) {
				return false;
			}
			CommentLikeInfo info = likesByCommentId.get(comment.getId());
			if (info == null) {
				return false;
			}
			return info.isLike();
		}
	}

	public void syncLikes() {
		// Captures uid and token now; the stored local rows are read in the background and only
		// sent if there are any.
		if (!Session.isSessionOpend() || syncing) {
			return;
		}
		syncing = true;
		String uid = Session.getActiveSession().getUID();
		String accessToken = Session.getActiveSession().getAccessToken().access_token;
		new SyncServerLikesTask(uid, accessToken).execute();
	}

	public void removeListener(LikesChangeListener listener) {
		if (listener == null) {
			return;
		}
		listeners.remove(listener);
	}

}
