/*
 * Finds, downloads and installs trail effects and turns them into TrailEffectGroup objects. An
 * installed effect is a row in a TrailEffectDao plus files under the trail effect directory, and
 * it counts as downloaded when its row is marked favorite. download first tries to build the group
 * from local data. Only if that fails does it ask a TrailResourceLoader to fetch the effect, with
 * this class as the listener that copies the files, stores the config and reports to the saved
 * callback. The callback is kept from download until the listener calls arrive and is cleared by
 * onDestroy.
 */
package com.caldebex.fotorsdk.editor.trail.operators;

import android.content.Context;

import com.caldebex.fotorsdk.editor.trail.db.TrailEffectDao;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectGroup;
import com.caldebex.fotorsdk.editor.trail.entity.config.TrailEffectConfig;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EffectTrailOperator implements TrailOperator<TrailEffectGroup>, TrailOperatorListener {
    private static final FotorLoggerFactory.Logger logger =
            FotorLoggerFactory.createLogger(EffectTrailOperator.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Local store of effect configs and their favorite flag.
     */
    private TrailEffectDao configStore;
    private Context context;
    /**
     * Set by each download call, replacing any earlier one; null before the first download and
     * after onDestroy.
     */
    private OperatorCallback<TrailEffectGroup> callback;
    private TrailResourceLoader downloader;

    public EffectTrailOperator(Context context) {
        this.context = context;
        configStore = new TrailEffectDao();
        downloader = new TrailResourceLoader(context, TrailFeatureType.EFFECTS);
    }

    /**
     * Builds an EffectInfo from a config by reading the script named by its algorithm file through
     * the given loader. Returns null when that file cannot be opened, and callers then skip or
     * fail that effect.
     */
    private EffectInfo loadEffectInfo(TrailEffectConfig config, PackDataSource.LocalSource resourceLoader) {
        EffectInfo effectInfo = new EffectInfo();
        // read algorithm file
        String algoFile = config.getAlgorithm_file();
        InputStream algorithmInfo = resourceLoader.openStream(algoFile);
        if (algorithmInfo != null) {
            effectInfo.parseScript(algorithmInfo);
            effectInfo.parseAlgoInfo(algoFile);
        } else {
            return null;
        }

        effectInfo.setId(config.getId());
        effectInfo.setTitle(config.getTitle());
        effectInfo.setDefaultBlend(config.getDefaultBlend());
        effectInfo.setCreationTime(config.getCreationTime());
        effectInfo.setFxOrder(config.getFxOrder());
        return effectInfo;
    }

    private PackDataSource.LocalSource createResourceLoader() {
        // Every loader points at the trail effect directory, where onFileDownloaded copies
        // downloaded files, so the algorithm file names in configs resolve against it.
        FeatureDownloadedPack featurePack = new FeatureDownloadedPack(0, null, 0, PluginType.getTypeFromIntValue(TrailFeatureType.EFFECTS.getTypeValue()),
                FotorCommonDirUtils.getTrailEffectPath());
        return new PackDataSource.LocalSource(context, featurePack);
    }

    public TrailEffectGroup loadInstalledEffects() {
        // Only favorite configs count as installed.
        List<TrailEffectConfig> configList = configStore.getFavoriteConfigs(context);
        if (configList != null && configList.size() > 0) {
            List<EffectInfo> infoList = new ArrayList<>();
            // One loader is shared by every effect in the group.
            PackDataSource.LocalSource resourceLoader = createResourceLoader();
            for (TrailEffectConfig config : configList) {
                EffectInfo effectInfo = loadEffectInfo(config, resourceLoader);
                if (effectInfo != null) {
                    infoList.add(effectInfo);
                }
            }

            // Null is returned both when there are no favorites and when none of their algorithm
            // files could be opened.
            if (infoList.size() > 0) {
                return new TrailEffectGroup(infoList, resourceLoader);
            }
        }

        return null;
    }

    @Override
    public void onDownloadSuccess(int id) {
        // Before any download or after onDestroy there is nobody to report to, so the result is
        // dropped.
        if (callback == null) {
            return;
        }

        // Rebuilds a single-effect group from the freshly stored config, the same way as the local
        // path in download.
        TrailEffectConfig config = configStore.getConfig(context, id);
        if (config != null) {
            PackDataSource.LocalSource resourceLoader = createResourceLoader();

            EffectInfo effectInfo = loadEffectInfo(config, resourceLoader);
            if (effectInfo != null) {
                List<EffectInfo> infoList = new ArrayList<>();
                infoList.add(effectInfo);

                TrailEffectGroup effectGroup = new TrailEffectGroup(infoList, resourceLoader);
                callback.onSuccess(effectGroup);
                return;
            } else {
                logger.error("download trail success but algorith file not found");
            }
        } else {
            logger.error("download trail success but query trail effect config info error!");
        }

        // Reached when the config or its algorithm file is missing; both cases log first.
        callback.onFailure("999");
    }

    @Override
    public void download(int id, OperatorCallback<TrailEffectGroup> downloadCallback) {
        this.callback = downloadCallback;
        // Start is reported even when the effect turns out to be local and succeeds at once.
        callback.onDownloadStart();

        TrailEffectConfig config = configStore.getConfig(context, id);
        // Local path: an effect whose config and algorithm file are both present succeeds here
        // without a fetch.
        if (config != null) {
            PackDataSource.LocalSource resourceLoader = createResourceLoader();

            EffectInfo effectInfo = loadEffectInfo(config, resourceLoader);
            if (effectInfo != null) {
                List<EffectInfo> infoList = new ArrayList<>();
                infoList.add(effectInfo);

                TrailEffectGroup effectGroup = new TrailEffectGroup(infoList, resourceLoader);
                callback.onSuccess(effectGroup);
                return;
            }
        }

        // Otherwise the loader fetches the resource, and the outcome arrives through this class's
        // TrailOperatorListener methods.
        downloader.setListener(this);
        downloader.fetchResource(id);
    }

    public boolean updateEffectStatus(int id, boolean favorite) {
        return configStore.setFavorite(context, id, favorite);
    }

    @Override
    public boolean onFileDownloaded(String dirPath) {
        // Stays false unless the algorithm file is found and the database insert reports success.
        boolean success = false;
        InputStream inputStream = null;
        InputStreamReader reader = null;
        try {
            String trailEffectPath = FotorCommonDirUtils.getTrailEffectPath();
            // Copies everything except config.json. A copy failure throws and lands in the catch
            // below, so nothing is inserted.
            copyDirectory(dirPath, trailEffectPath);

            // parse json config file and update local database.
            File configFile = new File(dirPath, "config.json");

            // config.json is read from the downloaded directory, not the destination, because
            // copyDirectory skips it.
            inputStream = new FileInputStream(configFile);
            reader = new InputStreamReader(inputStream);

            Gson gson = new GsonBuilder().create();
            TrailEffectConfig config = gson.fromJson(reader, TrailEffectConfig.class);
            // Makes sure exactly one separator joins the two parts, e.g. base "/d/trail" and
            // algorithm file "fx/a.cfg" give "/d/trail/fx/a.cfg".
            if (!trailEffectPath.endsWith(File.separator)) {
                trailEffectPath += File.separator;
            }
            File algoFile = new File(trailEffectPath + config.getAlgorithm_file());
            if (algoFile.exists()) {
                // The config is stored only if its algorithm file actually landed in the
                // destination directory.
                success = configStore.insertConfig(context, config);
            } else {
                logger.error("can't find algorithm file.");
            }
        } catch (Exception e) {
            // A missing config.json, bad JSON, an empty file that parses to a null config, or a
            // copy failure all end here and return false.
            logger.error("parse trail resource error and error message : " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The reader is closed first, and the stream is closed afterwards in a nested finally,
            // so that close is attempted even if the reader close throws. If the reader was never
            // created, only the stream is closed.
            if (reader != null) {
                try {
                    reader.close();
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
            } else if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    @Override
    public boolean isDownloaded(int id) {
        // Downloaded means the stored config is marked favorite.
        return configStore.isFavorite(context, id);
    }

    @Override
    public boolean enableEffect(int id) {
        // Enabling an effect means marking it favorite; the store's result is returned.
        return updateEffectStatus(id, true);
    }

    @Override
    public void onDestroy() {
        // Clearing the callback makes later onDownloadSuccess calls return early and makes onError
        // drop the message.
        downloader.cancel();
        callback = null;
    }

    @Override
    public void onError(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    /**
     * Recursively copies source into destination, creating destination first. config.json is
     * skipped at every level, because each recursive call runs the same check.
     */
    private void copyDirectory(String source, String destination) {
        try {
            File directory = new File(destination);
            directory.mkdirs();

            File siteDir = new File(source);
            // list returns null when source is not a readable directory, and then nothing is
            // copied.
            String[] children = siteDir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    String childName = children[i];
                    if (childName.equals("config.json")) {
                        continue; //skip json config file
                    }

                    File file = null;
                    if (source.endsWith(File.separator)) {
                        file = new File(source + childName);
                    } else {
                        file = new File(source + File.separator + childName);
                    }
                    // 复制文件
                    if (file.isFile()) {
                        FileInputStream fis = new FileInputStream(file);
                        FileOutputStream fos = null;
                        try {
                            // The separator is added only once, because destination keeps it for
                            // the children that follow.
                            if (!destination.endsWith(File.separator)) {
                                destination = destination + File.separator;
                            }
                            fos = new FileOutputStream(destination
                                    + file.getName());
                            // Copies in 5 KB chunks, writing only the bytes read each time.
                            byte[] buffer = new byte[1024 * 5];
                            int len = -1;
                            while ((len = fis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                            fos.flush();
                        } finally {
                            // fos is closed before fis, and fis is still closed if closing fos
                            // throws.
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } finally {
                                fis.close();
                            }
                        }
                    }
                    // 复制目录
                    if (file.isDirectory()) {
                        // 源目录
                        String sourceDir = source + "/" + childName;
                        // 目标目录
                        String destinationDir = destination + "/" + childName;
                        // Each subdirectory is copied by the same rules, one level deeper.
                        copyDirectory(sourceDir, destinationDir);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown as an unchecked exception carrying only the message, so the
            // catch in onFileDownloaded sees it and returns false.
            throw new RuntimeException(e.getMessage());
        }
    }
}
