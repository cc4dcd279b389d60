/*
 * Reads an upgrade white list from a raw JSON resource and works out which packs, keyed by tid,
 * must be upgraded or removed when the app moves from fromVersion to toVersion. It also works out
 * whether all local files must go. The constructor runs loadConfig, which walks the version list
 * in order and applies each version item whose code is in the range (fromVersion, toVersion] and
 * is not below the highest code already applied. Each applied item turns its upgrade and remove
 * lists into PackUpgradeEntry objects, and a later entry replaces an earlier one with the same
 * tid. After construction the getters only read these results.
 */
package com.caldebex.fotorsdk.packupgrade;

import android.content.Context;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class PackUpgradeManager {
    private int fromVersion;
    private int toVersion;
    /**
     * Highest version code applied so far. Because an item below it is skipped, the list is
     * expected in ascending order. Example: with from 2 and to 10, codes 5, 3, 7 apply 5, skip 3
     * and then apply 7. An equal code is applied again.
     */
    private int appliedVersion;
    /**
     * Once an applied item sets this to true it stays true. A later item with false does not clear
     * it.
     */
    private boolean removeAllLocalFile = false;
    private HashMap<Long, PackUpgradeEntry> upgradeEntries;
    private HashMap<Long, PackUpgradeEntry> removeEntries;

    public PackUpgradeManager(Context context, int fromVersion, int toVersion) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
        loadConfig(context);
    }

    /**
     * Only plugin types 2 and 6 have a path segment. Any other type yields an empty segment, so
     * the file name follows the download folder directly.
     */
    private static String getPluginPathPrefix(int pluginType) {
        switch (pluginType) {
            case 2:
                return "effect/com.caldebex.photoeffectstudio.effects.plugins.";
            case 6:
                return "font/com.caldebex.photoeffectstudio.font.plugins.";
        }
        return "";
    }

    private void applyVersionItem(PackUpgradeJsonObject.PackUpgradeVersionItem versionItem) {
        int versionCode = versionItem.getVersionCode();
        // 已设置的最大版本号，小于目前配置的版本号
        if (versionCode < appliedVersion) {
            return;
        }
        // The range excludes fromVersion and includes toVersion. For example, from 3 to 5 applies
        // codes 4 and 5 only.
        if (fromVersion >= versionCode) {
            return;
        }
        if (toVersion < versionCode) {
            return;
        }

        // A null list is skipped. The upgrade and remove lists of one item are handled
        // independently, so a tid may end up in both maps.
        List<PackUpgradeJsonObject.PackUpgradeItem> itemList = versionItem.getUpgradeList();
        if (itemList != null) {
            for (PackUpgradeJsonObject.PackUpgradeItem item : itemList) {
                addUpgradeEntry(item);
            }
        }
        List<PackUpgradeJsonObject.PackUpgradeItem> removeList = versionItem.getRemoveList();
        if (removeList != null) {
            for (PackUpgradeJsonObject.PackUpgradeItem item : removeList) {
                addRemoveEntry(item);
            }
        }
        // 更新已生效的版本号
        appliedVersion = versionCode;
        // Only a true value is copied, which keeps the flag sticky across items.
        if (versionItem.isRemoveAllLocalFile()) {
            this.removeAllLocalFile = versionItem.isRemoveAllLocalFile();
        }
    }

    private PackUpgradeEntry createEntry(PackUpgradeJsonObject.PackUpgradeItem item) {
        // Builds a relative path with no host. For example, type 2 and file "abc" give
        // "resources/android/download/effect/com.caldebex.photoeffectstudio.effects.plugins.abc.zip".
        String url = "resources/android/download/" + getPluginPathPrefix(item.getPluginType()) + item.getFileName() + ".zip";
        // The tid is taken from the item and becomes the map key in the callers.
        return new PackUpgradeEntry(item.getPluginType(), url, item.getTID());
    }

    /**
     * State is reset first. A missing or unreadable white list leaves both maps empty and the
     * remove-all flag false.
     */
    private void loadConfig(Context context) {
        upgradeEntries = new HashMap<>();
        removeEntries = new HashMap<>();
        appliedVersion = 0;

        PackUpgradeJsonObject whiteList = readWhiteList(context);
        if (whiteList != null) {
            List<PackUpgradeJsonObject.PackUpgradeVersionItem> versionList = whiteList.getVersionList();
            if (versionList != null) {
                for (PackUpgradeJsonObject.PackUpgradeVersionItem item : versionList) {
                    applyVersionItem(item);
                }
            }
        }
    }

    /**
     * Returns null when the resource cannot be opened or parsed, because every exception is
     * swallowed here.
     */
    private static PackUpgradeJsonObject readWhiteList(Context context) {
        PackUpgradeJsonObject retVal = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.fotor_pack_upgrade_white_list);
            InputStreamReader reader = new InputStreamReader(inputStream);
            Gson gson = new Gson();
            retVal = gson.fromJson(reader, PackUpgradeJsonObject.class);
            FotorIOUtils.closeSilently(reader);
            FotorIOUtils.closeSilently(inputStream);
        } catch (Exception ignore) {
        }
        return retVal;
    }

    private void addRemoveEntry(PackUpgradeJsonObject.PackUpgradeItem item) {
        PackUpgradeEntry entry = createEntry(item);
        removeEntries.put(entry.getTid(), entry);
    }

    private void addUpgradeEntry(PackUpgradeJsonObject.PackUpgradeItem item) {
        PackUpgradeEntry entry = createEntry(item);
        upgradeEntries.put(entry.getTid(), entry);
    }

    /**
     * Returns null when the tid has no upgrade entry in any applied version.
     */
    public PackUpgradeEntry getUpgradeEntry(long tid) {
        return upgradeEntries.get(tid);
    }

    public PackUpgradeEntry getRemoveEntry(long tid) {
        return removeEntries.get(tid);
    }

    /**
     * 是否需要去除所有本地资源
     * @return 是否需要去除所有本地资源
     */
    public boolean isRemoveAllLocalFile() {
        return removeAllLocalFile;
    }

    /**
     * Holds one pack's plugin type, its relative download path built by createEntry, and its tid.
     * All three are set only by the constructor.
     */
    public static class PackUpgradeEntry {
        private final int pluginType;

        @Deprecated
        private final String resourceUrl;
        private final long tid;

        public PackUpgradeEntry(int pluginType, String resourceUrl, long tid) {
            this.pluginType = pluginType;
            this.resourceUrl = resourceUrl;
            this.tid = tid;
        }

        @Deprecated
        public String getResourceUrl() {
            return resourceUrl;
        }

        public long getTid() {
            return tid;
        }
    }
}
