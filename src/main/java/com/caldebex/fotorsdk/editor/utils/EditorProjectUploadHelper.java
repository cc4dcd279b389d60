/*
 * Uploads saved edited images to the server as editor projects, one at a time. startUpload takes
 * the first path queued in EditorProjectStore and requests upload targets. The same file is then
 * PUT as the base image, then as the effect image, and finally the project metadata is posted. On
 * success the path is removed from the store, the file is deleted, the project mapped to that path
 * is trashed, and startUpload runs again for the next path. Every failure goes through
 * onUploadError, which keeps the path queued, counts the failure and restarts. The uploading flag
 * allows only one chain at a time.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.editor.api.OkHttpUploader;
import com.caldebex.fotorsdk.editor.api.pojo.PostEditorProjectResp;
import com.caldebex.fotorsdk.editor.api.pojo.UploadResp;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.preference.EditorProjectStore;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.tradplus.ads.xa2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class EditorProjectUploadHelper {

	/**
	 * Both flags are reset at the start of each uploadBaseImg, and the project is posted only once
	 * both are true.
	 */
	boolean baseImgUploaded;
	boolean effectImgUploaded;
	/**
	 * Set in requestUploadUrl. After the project is created, it names the path whose earlier
	 * project gets trashed.
	 */
	String currentPath = "";

	/**
	 * The title is the file name without its last extension: "a.b.jpg" becomes "a.b". Object keys
	 * come from the upload response. Both images get the same width and height because they are
	 * the same file.
	 */
	private HashMap<String, Object> buildProjectParams(String path, UploadResp.UploadBean data) {
		HashMap<String, Object> params = new HashMap<>();
		BitmapFactory.Options optionsEffect = decodeBounds(path);
		String projectTitle = new File(path).getName();
		if (projectTitle.contains(".")) {
			projectTitle = projectTitle.substring(0, projectTitle.lastIndexOf("."));
		}
		params.put("project_title", projectTitle);
		params.put("use_resource_type", "free");
		HashMap<String, Object> imgInfo = new HashMap<>();
		imgInfo.put("object_key", data.project_file.upload_key);
		params.put("project_file", imgInfo);
		imgInfo = new HashMap<>();
		imgInfo.put("object_key", data.base_img.upload_key);
		imgInfo.put("width", optionsEffect.outWidth);
		imgInfo.put("height", optionsEffect.outHeight);
		params.put("base_img", imgInfo);
		imgInfo = new HashMap<>();
		imgInfo.put("object_key", data.effect_img.upload_key);
		imgInfo.put("width", optionsEffect.outWidth);
		imgInfo.put("height", optionsEffect.outHeight);
		imgInfo.put("thumb_key", data.effect_img.thumb_url);
		imgInfo.put("upload_id", data.effect_img.id);

		params.put("effect_img", imgInfo);
		return params;
	}


	/**
	 * base_img and effect_img share one map that declares JPEG. The project content is a JSON
	 * string holding a version read from the application, which must implement xa2 or the cast
	 * throws. It also holds an empty object list and the image size as strings.
	 */
	private HashMap<String, Object> buildUploadParams(String path) {
		HashMap<String, Object> params = new HashMap<>();
		HashMap<String, Object> imgInfo = new HashMap<>();
		imgInfo.put("mime_type", "image/jpeg");
		imgInfo.put("extension", "jpg");
		HashMap<String, Object> projectInfo = new HashMap<>();
		imgInfo.put("mime_type", "image/jpeg");
		imgInfo.put("extension", "jpg");
		HashMap<String, Object> content = new HashMap<>();
		content.put("version", ((xa2) (ToastUtils2.context.getApplicationContext())).x());
		content.put("objects", new String[]{});
		content.put("backgroundData", "");
		BitmapFactory.Options optionsEffect = decodeBounds(path);
		content.put("width", "" + optionsEffect.outWidth);
		content.put("height", "" + optionsEffect.outHeight);
		content.put("trueWidth", "" + optionsEffect.outWidth);
		content.put("trueHeight", "" + optionsEffect.outHeight);
		JSONObject jsonObject = new JSONObject(content);
		projectInfo.put("content", jsonObject.toString());
		params.put("base_img", imgInfo);
		params.put("effect_img", imgInfo);
		params.put("project_file", projectInfo);
		return params;
	}

	/**
	 * The map is created on first use. The count starts at 1 and grows by one per failure of the
	 * same path.
	 */
	private void recordFailure(String path) {
		if (pendingFailureCounts == null) {
			pendingFailureCounts = new HashMap<>();
		}
		Integer count = pendingFailureCounts.get(path);
		if (count == null) {
			pendingFailureCounts.put(path, 1);
		} else {
			pendingFailureCounts.put(path, ++count);
		}
	}

	/**
	 * Returns true once a path has failed more than 3 times, that is, on its fourth failure. All
	 * counts are then cleared, so the next startUpload begins counting from zero. The path itself
	 * stays queued in the store.
	 */
	private boolean hasExceededRetries(String path) {
		if (pendingFailureCounts == null) {
			pendingFailureCounts = new HashMap<>();
		}
		Integer count = pendingFailureCounts.get(path);
		if (count != null && count > 3) {
			LogUtils.d("upload failed 3 times! stop sync and clear failed cache");
			pendingFailureCounts.clear();
			return true;
		}
		return false;
	}

	private void createEditorProject(final String path, final UploadResp.UploadBean data) {
		// An empty path is dropped from the store and the flag is cleared without posting. The
		// chain does not continue from here.
		if (TextUtils.isEmpty(path)) {
			EditorProjectStore.removeProject(ToastUtils2.context, path);
			File f = new File(path);
			if (f.exists()) {
				f.delete();
			}
			uploading = false;
			return;
		}
		HashMap<String, Object> params = buildProjectParams(path, data);
		EditorApiRequests.postEditorProject(ToastUtils2.context, params, new ApiRequests.ResponseCallback<PostEditorProjectResp>() {
			@Override
			public void onSuccessed(PostEditorProjectResp postEditorProjectResp) {
				LogUtils.d("create editor project succeed!");
				EditorProjectStore.removeProject(ToastUtils2.context, path);
				File f = new File(path);
				if (f.exists()) {
					f.delete();
				}

				// Because only one chain runs at a time, currentPath equals path here.
				DesignProjectEditHelper.INSTANCE.deleteProject(currentPath);

				uploading = false;
				startUpload();
			}

			@Override
			public void onFailure(String errorCode) {
				LogUtils.d("create editor project failed ! errorCode = " + errorCode);
				onUploadError(path);
			}
		});
	}

	/**
	 * Only the image header is read, so no pixel memory is allocated. If decoding fails, Android
	 * sets outWidth to -1.
	 */
	private BitmapFactory.Options decodeBounds(String path) {
		//解码超分图，获取到宽高后写到 metadata 里
		BitmapFactory.Options optionsEffect = new BitmapFactory.Options();
		optionsEffect.inJustDecodeBounds = true;
		BitmapDecodeUtils.decodeFile(path, optionsEffect);
		return optionsEffect;
	}

    /**
     * The JVM creates the instance once, through class initialization, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        public static final EditorProjectUploadHelper INSTANCE = new EditorProjectUploadHelper();
    }

    public static EditorProjectUploadHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * True from the moment a URL request starts until success or onUploadError, so startUpload
     * never opens a second chain.
     */
    private boolean uploading;
    private HashMap<String, Integer> pendingFailureCounts;

    /**
     * The request runs asynchronously. Only a success code together with non-null data leads on to
     * uploadBaseImg; every other outcome goes to onUploadError.
     */
    private UploadReq requestUploadUrl(final String path) {
        currentPath = path;
        UploadReq body = null;
        HashMap<String, Object> params = buildUploadParams(path);
        EditorApiRequests.uploadResource(ToastUtils2.context, params, new ApiRequests.ResponseCallback<UploadResp>() {
            @Override
            public void onSuccessed(UploadResp uploadResp) {
                if (uploadResp != null && ResponseCodes.isSuccessCode(uploadResp.code)) {
                    UploadResp.UploadBean data = uploadResp.data;
                    if (data != null) {
                        uploadBaseImg(path, data);
                        return;
                    }
                }
                onUploadError(path);
            }

            @Override
            public void onFailure(String errorCode) {
                LogUtils.d("get upload img path failed! errorCode = " + errorCode);
                onUploadError(path);
            }
        });
        return body;
    }

	/**
	 * Removing and re-adding keeps the path in the store, so it is retried later instead of being
	 * lost.
	 */
	private void removeCachedPath(final String path) {
		EditorProjectStore.removeProject(ToastUtils2.context, path);
		EditorProjectStore.addProject(ToastUtils2.context, path);
	}

	/**
	 * The flag must be cleared before startUpload, or the retry would return early at the
	 * uploading check.
	 */
	private void onUploadError(String path) {
		uploading = false;
		removeCachedPath(path);
		recordFailure(path);
		startUpload();
	}

	private void uploadEffectImg(final String path, final UploadResp.UploadBean data) {
		uploadFile(path, data.effect_img.upload_url, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtils.d("upload img  failed! errorCode = " + e.getLocalizedMessage());
				onUploadError(path);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The status code can still be read after closing, because closing only releases
				// the body.
				response.close();
				if (!response.isSuccessful()) {
					LogUtils.d("upload effect_img  failed! code = " + response.code());
					onUploadError(path);
					return;
				}
				LogUtils.d("upload effect_img  succeed! ");
				effectImgUploaded = true;
				if (isBothUploaded()) {
					createEditorProject(path, data);
				}
			}
		});
	}

	private boolean isBothUploaded() {
		return baseImgUploaded && effectImgUploaded;
	}

	/**
	 * The MIME type comes from the ContentResolver for the file's URI. Exceptions thrown
	 * synchronously by putFile become an onFailure call with a null Call, so callers handle a
	 * single error path.
	 */
	private void uploadFile(String path, String url, Callback callback) {
		File file = new File(path);
		Uri uri = UriUtils.file2Uri(file);
		ContentResolver cR = ToastUtils2.context.getContentResolver();
		String mime = cR.getType(uri);
		try {
			OkHttpUploader.getInstance().putFile(mime, file, url, callback);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailure(null, new IOException(e.getMessage(), e));
		}
	}

	/**
	 * Both upload targets are required. If either is missing, the path is counted as a failure
	 * before any PUT.
	 */
	private void uploadBaseImg(final String path, final UploadResp.UploadBean data) {
		baseImgUploaded = false;
		effectImgUploaded = false;
		UploadResp.UploadImg img = data.base_img;
		if (img == null || data.effect_img == null) {
			onUploadError(path);
			return;
		}
		uploadFile(path, img.upload_url, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtils.d("upload img  failed! errorCode = " + e.getLocalizedMessage());
				onUploadError(path);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				response.close();
				if (!response.isSuccessful()) {
					LogUtils.d("upload base_img  failed! code = " + response.code());
					onUploadError(path);
					return;
				}
				LogUtils.d("upload base_img  succeed! ");
				baseImgUploaded = true;
				if (isBothUploaded()) {
					createEditorProject(path, data);
				}
				// The effect upload starts only after the base upload succeeds, so the two PUTs
				// run one after the other, and the project is posted from the effect callback.
				uploadEffectImg(path, data);
			}
		});

	}

	/**
	 * Writes the bitmap to files/editor under a timestamped name. A suffix of ".png" (any case)
	 * gives PNG; any other suffix gives JPEG at quality 90. The path is then queued, mapped to the
	 * current project id (skipped when that id is empty), and the upload is started. Throws if the
	 * file cannot be created.
	 */
	public void saveSuperResolutionResult(Bitmap bitmap, String suffix) throws Exception {
		File dir = new File(ToastUtils2.context.getFilesDir(), "editor");
		if (!dir.exists()) {
			dir.mkdir();
		}
		// 将超分图保存
		File file = new File(dir, "Fotor_editd_photo_" + System.currentTimeMillis() + suffix);
		if (file.exists()) {
			//如果存在，先删除
			LogUtils.d("delete file:", file.delete());
		}
		if (file.createNewFile()) {
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			if (".png".equalsIgnoreCase(suffix)) {
				format = Bitmap.CompressFormat.PNG;
			}
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(format, 90, out);
			}
			//投入缓存池
			EditorProjectStore.addProject(ToastUtils2.context, file.getAbsolutePath());
			DesignProjectEditHelper.INSTANCE.addPathIdData(file.getAbsolutePath(), DesignProjectEditHelper.getCurrentProjectId());
			EditorProjectUploadHelper.getInstance().startUpload();
		} else {
			throw new Exception("save super resolution file to private path failed");
		}
	}

    /**
     * Runs only when the network is connected and photo sync is enabled. A null path passes the
     * retry check, because HashMap returns null for a null key. A missing file is removed from the
     * store, and the method recurses to the next queued path. When a chain is already running, the
     * path simply stays queued.
     */
    public void startUpload() {
        if (NetworkManager.getInstance().isConnected() && EditorProjectStore.isSyncPhotoEnabled(ToastUtils2.context)) {
            String path = EditorProjectStore.getFirstProject(ToastUtils2.context);
			if (hasExceededRetries(path)) {
				return;
			}
			if (path != null) {
				//检查一次文件是否存在，不存在就直接删除本地记录
				boolean exist = FileUtils.isFileExists(path);
				if(!exist){
					EditorProjectStore.removeProject(ToastUtils2.context, path);
					uploading = false;
					startUpload();
					return;
				}

                if (uploading) {
                    return;
                }
                uploading = true;
                requestUploadUrl(path);
            }
        } else {
            LogUtils.d("Network is unconnected!");
        }
    }


    static class UploadReq implements INonProguard {
        public String project_id;

        public UploadImgReq project_file;
        public UploadImgReq base_img;
        public UploadImgReq effect_img;

        static class UploadImgReq implements INonProguard {
            public String mime_type;
            public String extension;
            public String content;
        }

    }
}
