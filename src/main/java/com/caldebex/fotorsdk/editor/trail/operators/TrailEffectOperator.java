/*
 * Serves trail effects from a local database of configs, and downloads and installs the ones that
 * are missing. download first looks up the config for the id; if it is stored and its algorithm
 * script opens, download reports an EffectInfo wrapped in a TrailEffectHolder at once. Otherwise
 * it registers itself as the downloader's callback and starts a fetch. The downloader then calls
 * parseResource with the unpacked folder, which copies the files into the effect directory and
 * stores the parsed config.json, and afterwards calls onTrailDownloaded or onError. Both report
 * through the listener saved by the last download call, and onDestroy cancels the downloader and
 * drops that listener.
 */
package com.caldebex.fotorsdk.editor.trail.operators;

import android.content.Context;

import com.caldebex.fotorsdk.editor.trail.db.TrailEffectDao;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectHolder;
import com.caldebex.fotorsdk.editor.trail.entity.config.TrailEffectConfig;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TrailEffectOperator implements TrailOperator<TrailEffectHolder>, TrailDownloadCallback {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TrailEffectOperator.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private Context context;
    private TrailEffectDao database;
    private TrailResourceDownloader downloader;
    /**
     * Listener from the most recent download call, so a second download overwrites it and the
     * results of an earlier fetch go to the newer listener. It is null before any download and
     * after onDestroy.
     */
    private Listener<TrailEffectHolder> callback;

    public TrailEffectOperator(Context context) {
        this.context = context;
        this.database = new TrailEffectDao();
        this.downloader = new TrailResourceDownloader(this.context, TrailFeatureType.EFFECTS);
    }

    /**
     * Recursively copies every entry under inputPath into outputPath, overwriting files of the
     * same name and skipping any entry named config.json at every level. Returns quietly when
     * inputPath cannot be listed, and rethrows any I/O failure as a RuntimeException that carries
     * only the message.
     */
    private void copyDirectory(String inputPath, String outputPath) {
        InputStream in = null;
        OutputStream out = null;

        try {
            File dir = new File(outputPath);
            if (!dir.exists()) // 如果文件夹不存在，则建立新文件夹
            {
                dir.mkdirs();
            }
            // list() returns null when inputPath is missing or is not a directory, so nothing is
            // copied.
            String[] fileList = (new File(inputPath)).list();
            if (fileList == null) {
                return;
            }
            File tempFile = null;
            for (int i = 0; i < fileList.length; i++) {
                String fileName = fileList[i];
                // 排除config.json
                if (fileName.equals("config.json")) {
                    continue;
                }

                // Avoids a doubled separator, so input "/a/" or "/a" with name "b" both give
                // "/a/b".
                if (inputPath.endsWith(File.separator)) {
                    tempFile = new File(inputPath + fileName);
                } else {
                    tempFile = new File(inputPath + File.separator + fileName);
                }

                if (tempFile.isFile()) {
                    in = new FileInputStream(tempFile);
                    // outputPath is made to end with a separator once, so that each file name can
                    // be appended directly.
                    if (!outputPath.endsWith(File.separator)) {
                        outputPath = outputPath + File.separator;
                    }
                    out = new FileOutputStream(outputPath + tempFile.getName());
                    byte[] buffer = new byte[1024 * 5];
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    // Each pair of streams is closed right after its copy so that a long listing
                    // does not keep files open; on an exception the finally block closes the pair
                    // in use.
                    out.close();
                    in.close();
                }
                if (tempFile.isDirectory()) {
                    copyDirectory(inputPath + "/" + fileName, outputPath + "/" + fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        } finally {
            FotorIOUtils.closeSilently(out);
            FotorIOUtils.closeSilently(in);
        }
    }

    /**
     * Builds an EffectInfo by opening the config's algorithm_file through the loader and parsing
     * that script, then copies the id, title, blend, creation time and fx order from the config.
     * Returns null when the loader cannot open the script: download then fetches the effect,
     * onTrailDownloaded reports a failure and loadLocalTrails skips the entry.
     */
    private EffectInfo buildEffectInfo(TrailEffectConfig config, PackDataSource.LocalSource pluginLoader) {
        EffectInfo info = new EffectInfo();
        String scriptName = config.getAlgorithm_file();
        InputStream inputStream = pluginLoader.openStream(scriptName);
        if (inputStream == null) {
            return null;
        }

        info.parseScript(inputStream);
        info.parseAlgoInfo(scriptName);
        info.setId(config.getId());
        info.setTitle(config.getTitle());
        info.setDefaultBlend(config.getDefaultBlend());
        info.setCreationTime(config.getCreationTime());
        info.setFxOrder(config.getFxOrder());
        return info;
    }

    /**
     * Wraps the trail effect directory as a local pack source, so scripts are read from the folder
     * that parseResource copies into; each call builds a new loader.
     */
    private PackDataSource.LocalSource createPluginLoader() {
        FeatureDownloadedPack pack = new FeatureDownloadedPack(0L, null, 0, PluginType.getTypeFromIntValue(TrailFeatureType.EFFECTS.getTypeValue()), FotorCommonDirUtils.getTrailEffectPath());
        return new PackDataSource.LocalSource(context, pack);
    }

    @Override
    public void onTrailDownloaded(int effectId) {
        // With no listener, either before any download or after onDestroy, the downloaded result
        // is dropped.
        if (callback == null) {
            return;
        }
        // Re-reads the config that parseResource has just inserted; both failures below are
        // reported with the code "999".
        TrailEffectConfig effectConfig = database.queryConfig(context, effectId);
        if (effectConfig != null) {
            PackDataSource.LocalSource loader = createPluginLoader();
            EffectInfo info = buildEffectInfo(effectConfig, loader);
            if (info != null) {
                List<EffectInfo> effects = new ArrayList<EffectInfo>();
                effects.add(info);
                TrailEffectHolder holder = new TrailEffectHolder(effects, loader);
                callback.onSuccess(holder);
            } else {
                logger.e("download trail success but algorith file not found");
                callback.onFailure("999");
            }
        } else {
            logger.e("download trail success but query trail effect config info error!");
            callback.onFailure("999");
        }
    }

    /**
     * Installs an unpacked resource: it copies every file except config.json into the effect
     * directory, parses config.json from the source folder into a TrailEffectConfig, and inserts
     * that config only if the named algorithm file now exists in the effect directory. Returns the
     * result of the insert, or false when the algorithm file is missing or any exception is
     * thrown, including a copy failure rethrown by copyDirectory.
     */
    @Override
    public boolean parseResource(String path) {
        InputStream inputStream = null;
        InputStreamReader config = null;
        try {
            String effectPath = FotorCommonDirUtils.getTrailEffectPath();
            // Copying runs before parsing, so the files of a resource whose config later fails are
            // still left in the effect directory.
            copyDirectory(path, effectPath);
            // config.json is read from the source folder because copyDirectory never copies it.
            File configFile = new File(path, "config.json");

            inputStream = new FileInputStream(configFile);

            config = new InputStreamReader(inputStream);
            Gson gson = new GsonBuilder().create();
            TrailEffectConfig effectConfig = gson.fromJson(config, TrailEffectConfig.class);
            if (!effectPath.endsWith(File.separator)) {
                effectPath = effectPath + File.separator;
            }
            // The check uses the copied location: effect directory "/x" and algorithm file
            // "script.txt" give "/x/script.txt".
            final File algorithFile = new File(effectPath + effectConfig.getAlgorithm_file());
            if (algorithFile.exists()) {
                return database.insertConfig(context, effectConfig);
            }
            logger.e("can't find algorithm file.");
        } catch (Exception e) {
            logger.e("parse trail resource error and error message : " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the stream it wraps; the nested finally closes
            // inputStream again in case the reader's close throws, and the else branch covers a
            // reader that was never created.
            if (config != null) {
                try {
                    config.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when the algorithm file is missing or after any caught exception.
        return false;
    }

    /**
     * Forwards downloader errors unchanged, and drops them when no listener is set.
     */
    @Override
    public void onError(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    /**
     * onStart is called first, then onSuccess at once if the config is stored and its script
     * opens; otherwise the result arrives later through onTrailDownloaded or onError. callback
     * must be non-null, because onStart is called on it directly.
     */
    @Override
    public void download(int effectId, Listener<TrailEffectHolder> callback) {
        // Stored before any check so that the asynchronous downloader callbacks can reach it.
        this.callback = callback;
        callback.onStart();

        TrailEffectConfig effectConfig = database.queryConfig(context, effectId);
        if (effectConfig != null) {
            PackDataSource.LocalSource loader = createPluginLoader();
            EffectInfo info = buildEffectInfo(effectConfig, loader);
            if (info != null) {
                List<EffectInfo> effects = new ArrayList<EffectInfo>();
                effects.add(info);
                callback.onSuccess(new TrailEffectHolder(effects, loader));
                return;
            }
        }

        // The callback is registered again on each download because downloader.cancel clears it.
        this.downloader.setCallback(this);
        this.downloader.fetchResource(effectId);
    }

    /**
     * Removes the stored config for the id and passes deleteAssets on to the DAO; delete always
     * passes true.
     */
    public boolean deleteTrail(int effectId, boolean deleteAssets) {
        return this.database.deleteConfig(this.context, effectId, deleteAssets);
    }

    /**
     * Checks only that a config is stored, not that its script file exists, so download may still
     * fall back to fetching.
     */
    @Override
    public boolean isInstalled(int effectId) {
        return this.database.hasConfig(context, effectId);
    }

    @Override
    public boolean delete(int effectId) {
        return deleteTrail(effectId, true);
    }

    /**
     * Only sets the favourite flag to true; this class has no call that clears it.
     */
    @Override
    public boolean collect(int effectId) {
        return this.database.setFavorite(context, effectId, true);
    }

    /**
     * Builds one holder from every stored config whose script opens, skipping the others, and all
     * infos share a single loader. Returns null when no configs are stored or none of their
     * scripts open.
     */
    public TrailEffectHolder loadLocalTrails() {
        List<TrailEffectConfig> configs = database.queryAllConfigs(context);
        if (configs == null || configs.size() <= 0) {
            return null;
        }

        List<EffectInfo> effectInfos = new ArrayList<EffectInfo>();
        PackDataSource.LocalSource loader = createPluginLoader();
        for (TrailEffectConfig config : configs) {
            EffectInfo info = buildEffectInfo(config, loader);
            if (info != null) {
                effectInfos.add(info);
            }
        }
        if (effectInfos != null && effectInfos.size() > 0) {
            return new TrailEffectHolder(effectInfos, loader);
        }
        return null;
    }

    /**
     * A TrailUnzipTask that is already running still finishes, but it sees the cleared downloader
     * callback and only empties the temp folder.
     */
    @Override
    public void onDestroy() {
        downloader.cancel();
        callback = null;
    }
}
