/*
 * Counts uses of limited features in shared preferences and decides whether a feature may still be
 * used. Limits come from three lists set from outside: per-feature entries, groups of features
 * sharing one counter, and numeric id entries; a per-feature entry takes precedence over a group.
 * Each limit type maps to a maximum through toMaxCount, and the recording methods raise the stored
 * count by one until it reaches that maximum. The check methods deny use only when the count has
 * reached the maximum and the baseline read by isInstalledOverWeek lies more than seven days back.
 */
package com.caldebex.fotorsdk.editor.utils.limit;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

import java.util.List;

/**
 * 功能次数限制: 免费5次,免费10次,其余不限
 * <p>
 * 已安装超过7天才生效
 */
public final class FunLimitManager implements FeatureUsageListener {

    /**
     * Preference key holding the install-time baseline in milliseconds, written on the first check
     * that finds it missing.
     */
    private static final String SP_FUN_LIMIT_INSTALL_TIME = "fun_limit_install_time";
    /**
     * Prefix for counter preference keys; the rest is either a feature enum name or a cache key.
     */
    private static final String SP_FUN_LIMIT_PREFIX = "fun_limit_";

    /**
     * Limits for numeric function ids, read only by the id-based methods; null until setIdLimits
     * is called, and the finders treat null as empty.
     */
    private List<FunCountLimit> idLimits;
    /**
     * Groups sharing one counter, consulted only when no per-feature entry matches the type.
     */
    private List<FeatureLimitGroup> groupLimits;
    /**
     * Per-feature limits, checked before groups; the enum's name() serves as the counter key.
     */
    private List<OneFunLimitInfo> featureLimits;

    /**
     * SPUtils yields -1 for a missing long, so the first call stores the package's lastUpdateTime.
     * If that lookup throws, dayMs stays negative, the elapsed time is very large and the method
     * returns true.
     */
    private boolean isInstalledOverWeek(Context context) {
        long dayMs = SPUtils.getInstance().getLong(SP_FUN_LIMIT_INSTALL_TIME);
        try {
            if (dayMs < 0) {//未记录安装时间
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                dayMs = packageInfo.lastUpdateTime;
                SPUtils.getInstance().put(SP_FUN_LIMIT_INSTALL_TIME, dayMs);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Integer division drops partial days, so 7.9 days gives 7 and returns false; only after
        // eight full days does it return true.
        long day = (System.currentTimeMillis() - dayMs) / (1000 * 60 * 60 * 24);
        return day > 7;
    }

    /**
     * Limit type 1 gives 5 and 10 gives 10; any other value gives -1, which the check methods read
     * as unlimited and the recording methods never count past.
     */
    private int toMaxCount(int limitType) {
        int maxCount = -1;
        maxCount = (limitType == 1) ? 5 : maxCount;
        maxCount = (limitType == 10) ? 10 : maxCount;
        return maxCount;
    }

    /**
     * Takes the first entry with a matching id, while findIdLimit takes the last, so with
     * duplicate ids the cap and the cache key can come from different entries.
     */
    private int getMaxCountById(int id) {
        FunCountLimit found = null;
        if (idLimits != null) {
            for (FunCountLimit l : idLimits) {
                if (l.getFunId() == id) {
                    found = l;
                    break;
                }
            }
        }
        if (found != null) {
            return toMaxCount(found.getLimitType());
        } else {
            return -1;
        }
    }

    /**
     * Resolves the cap in the same order canUse picks its entry: the first per-feature match, else
     * the last group listing the type, else -1.
     */
    private int getMaxCount2(FotorFeaturesFactory.FeatureType type) {
        OneFunLimitInfo founded = null;
        if (featureLimits != null) {
            for (OneFunLimitInfo f : featureLimits) {
                if (f.getType() == type) {
                    founded = f;
                    break;
                }
            }
        }
        if (founded != null) {
            return toMaxCount(founded.getLimitType());
        }

        FeatureLimitGroup foundedGroup = null;
        if (groupLimits != null) {
            // No break, so a later group listing the same type overrides an earlier one.
            for (FeatureLimitGroup g : groupLimits) {
                for (FotorFeaturesFactory.FeatureType t : g.getTypes()) {
                    if (t == type) {
                        foundedGroup = g;
                    }
                }
            }
        }
        if (foundedGroup != null) {
            return toMaxCount(foundedGroup.getLimitType());
        } else {
            return -1;
        }
    }

    /**
     * Returns the last group whose types include the given one, or null.
     */
    private FeatureLimitGroup findGroupLimit(FotorFeaturesFactory.FeatureType type) {
        FeatureLimitGroup foundedGroup = null;
        if (groupLimits != null) {
            for (FeatureLimitGroup g : groupLimits) {
                for (FotorFeaturesFactory.FeatureType t : g.getTypes()) {
                    if (t == type) {
                        foundedGroup = g;
                    }
                }
            }
        }
        return foundedGroup;
    }


    /**
     * Keeps scanning after a match, so the last entry with the id wins; returns null when none
     * matches or idLimits is null.
     */
    private FunCountLimit findIdLimit(int id) {
        FunCountLimit found = null;
        if (idLimits != null) {
            for (FunCountLimit l : idLimits) {
                if (l.getFunId() == id) {
                    found = l;
                }
            }
        }
        return found;
    }

    /**
     * Returns the first entry with the same enum constant, or null.
     */
    private OneFunLimitInfo findFeatureLimit(FotorFeaturesFactory.FeatureType type) {
        OneFunLimitInfo found = null;
        if (featureLimits != null) {
            for (OneFunLimitInfo f : featureLimits) {
                if (f.getType() == type) {
                    found = f;
                    break;
                }
            }
        }
        return found;
    }


    /**
     * A missing counter reads as 0, so counting starts at zero uses.
     */
    private int getUseCount2(String funCacheKey) {
        String key = SP_FUN_LIMIT_PREFIX + funCacheKey;
        return SPUtils.getInstance().getInt(key, 0);
    }

    private void setUseCount(String funCacheKey, int count) {
        String key = SP_FUN_LIMIT_PREFIX + funCacheKey;
        SPUtils.getInstance().put(key, count);
    }

    /**
     * Prefers a per-feature entry, whose counter key is the enum name, and falls back to a group's
     * shared key. Example: limit type 1 gives a max of 5, so the count goes from 0 up to 5 and
     * later calls leave 5 in place; with an unknown type the max is -1 and nothing is stored.
     */
    @Override
    public void recordUsage(FotorFeaturesFactory.FeatureType type) {
        String funCacheKey = null;
        Integer maxCount = null;
        {
            OneFunLimitInfo founded = findFeatureLimit(type);
            if (founded != null) {
                FotorFeaturesFactory.FeatureType typeX = founded.getType();
                funCacheKey = typeX.name();
                maxCount = toMaxCount(founded.getLimitType());
            }
        }
        if (funCacheKey == null || funCacheKey.length() == 0) {
            FeatureLimitGroup foundedGroup = findGroupLimit(type);
            if (foundedGroup != null) {
                funCacheKey = foundedGroup.getCacheKey();
                maxCount = toMaxCount(foundedGroup.getLimitType());
            }
        }
        // A type found in neither list leaves the key null, and nothing is stored.
        if (funCacheKey != null) {
            int useCount = getUseCount2(funCacheKey);
            if (maxCount != null && useCount < maxCount) {
                useCount++;
                setUseCount(funCacheKey, useCount);
            }
        }
    }

    /**
     * Applies the same capped increment as recordUsage, keyed by the last FunCountLimit with this
     * id.
     */
    public void recordUsageById(int id) {
        String funCacheKey = null;
        Integer maxCount = null;
        {
            FunCountLimit founded = findIdLimit(id);
            if (founded != null) {
                funCacheKey = founded.getCacheKey();
                maxCount = toMaxCount(founded.getLimitType());
            }
        }

        if (funCacheKey != null) {
            int useCount = getUseCount2(funCacheKey);
            if (maxCount != null && useCount < maxCount) {
                useCount++;
                setUseCount(funCacheKey, useCount);
            }
        }
    }


    /**
     * Returns false outright when EnvironmentSwitch.isDebug() is true. Otherwise an unmatched id
     * or an unknown limit type allows use, and use is denied only if the baseline is over a week
     * old and the count has reached the cap.
     */
    public boolean canUseById(int id) {
        if (EnvironmentSwitch.isDebug())return false;
        String funCacheKey = null;
        int maxCount = -1;

        {
            FunCountLimit founded = findIdLimit(id);
            if (founded != null) {
                funCacheKey = founded.getCacheKey();
                maxCount = toMaxCount(founded.getLimitType());
            }
        }
        if (maxCount == -1) {
            return true;
        }

        if (funCacheKey == null || funCacheKey.length() == 0) {
            return true;
        } else {
            // The cap comes from getMaxCountById, which takes the first matching entry, while the
            // key came from the last one.
            boolean hasUsedUp = getUseCount2(funCacheKey) >= getMaxCountById(id);
            return !(isInstalledOverWeek(Utils.getApp()) && hasUsedUp);
        }

    }

    /**
     * Unlike canUseById, this has no debug shortcut. Example: a group with limit type 10 and a
     * stored count of 10 denies use once eight full days have passed since the baseline, and
     * allows it before then.
     */
    public boolean canUse(FotorFeaturesFactory.FeatureType type) {
        String funCacheKey = null;
        int maxCount = -1;

        {
            OneFunLimitInfo founded = findFeatureLimit(type);
            if (founded != null) {
                funCacheKey = founded.getType().name();
                maxCount = toMaxCount(founded.getLimitType());
            }
        }
        // An enum name() is never empty, so this branch runs only when no per-feature entry
        // matched.
        if (funCacheKey == null || funCacheKey.length() == 0) {
            FeatureLimitGroup foundedGroup = findGroupLimit(type);
            if (foundedGroup != null) {
                funCacheKey = foundedGroup.getCacheKey();
                maxCount = toMaxCount(foundedGroup.getLimitType());
            }
        }
        if (maxCount == -1) {
            return true;
        }

        if (funCacheKey == null || funCacheKey.length() == 0) {
            return true;
        } else {
            boolean hasUsedUp = getUseCount2(funCacheKey) >= getMaxCount2(type);
            // The debug log reads the counter and the cap a second time; it does not change the
            // result.
            LogUtils.d("checkCanUse() called with: type = " + type + " getUseCount(funCacheKey!!) =" + getUseCount2(funCacheKey) + " getMaxCount(type)=" + getMaxCount2(type));
            return !(isInstalledOverWeek(Utils.getApp()) && hasUsedUp);
        }
    }


    /**
     * Stores the list reference as given; null makes lookups in this list find nothing, so only
     * groups apply.
     */
    public void setFeatureLimits(List<OneFunLimitInfo> limits) {
        this.featureLimits = limits;
    }

    /**
     * Stores the reference as given; null leaves types without a per-feature entry unlimited.
     */
    public void setGroupLimits(List<FeatureLimitGroup> limits) {
        this.groupLimits = limits;
    }

    /**
     * Stores the reference as given; null makes every id unlimited in the id-based methods.
     */
    public void setIdLimits(List<FunCountLimit> limits) {
        this.idLimits = limits;
    }
}
