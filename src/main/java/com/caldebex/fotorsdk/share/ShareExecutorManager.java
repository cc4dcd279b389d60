/*
 * Decides which share targets to offer for a MIME type and launch source, and fans activity events
 * out to them. The constructor picks a package allow-list from the language. presetExecutorIds
 * then collects allowed IDs from the installed ACTION_SEND handlers, capped by maxCount, adds
 * fixed IDs for tumblr, url, email, message and more, and calls buildExecutors. buildExecutors
 * creates an ordered executor list chosen by launch source and, outside challenge scenes, drops
 * executors whose ID was not collected. setLaunchSource reruns that whole pipeline, and
 * onActivityResult, release and onNewIntent2 act on whatever list is current.
 */
package com.caldebex.fotorsdk.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.share.executor.ActivityShareExecutor;
import com.caldebex.fotorsdk.share.executor.CopyLinkShareExecutor;
import com.caldebex.fotorsdk.share.executor.CopyUrlShareExecutor;
import com.caldebex.fotorsdk.share.executor.DiscordShareExecutor;
import com.caldebex.fotorsdk.share.executor.EmailShareExecutor;
import com.caldebex.fotorsdk.share.executor.FacebookShareExecutor2;
import com.caldebex.fotorsdk.share.executor.InstagramShareExecutor2;
import com.caldebex.fotorsdk.share.executor.LineShareExecutor;
import com.caldebex.fotorsdk.share.executor.MessageShareExecutor;
import com.caldebex.fotorsdk.share.executor.MoreShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.fotorsdk.share.executor.SnapchatShareExecutor;
import com.caldebex.fotorsdk.share.executor.ThreadsShareExecutor;
import com.caldebex.fotorsdk.share.executor.TwitterShareExecutor2;
import com.caldebex.fotorsdk.share.executor.WechatShareExecutor;
import com.caldebex.fotorsdk.share.executor.WhatsappShareExecutor;
import com.caldebex.fotorsdk.share.executor.config.AlternateSharePackageConfig;
import com.caldebex.fotorsdk.share.executor.config.DefaultSharePackageConfig;
import com.caldebex.fotorsdk.share.executor.config.SharePackageConfig;
import com.tradplus.ads.xa2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShareExecutorManager {
    private final Activity activity;
    /**
     * Ordered targets shown to the user; each buildExecutors run replaces this list, and the
     * constructor always triggers one.
     */
    private List<ShareTarget> executors;
    /**
     * Where the share screen was opened from; checkLaunchExtras may fill it from intent extras,
     * and it selects the executor layout.
     */
    String launchSource;
    /**
     * Cap on how many IDs the resolved-package loop may add; zero or a negative value means no
     * cap.
     */
    private final int maxCount;
    SharePageType pageType;
    /**
     * IDs of the targets allowed to appear; every presetExecutorIds call rebuilds this set from
     * scratch.
     */
    private Set<String> presetExecutorIdList;
    private final SharePackageConfig config;
    /**
     * When true, the saved-work and aigc_limit layouts get copy-link instead of copy-URL, and the
     * url ID is always allowed.
     */
    private final boolean forceFullList;
    private final String shareMimeType;

    public ShareExecutorManager(String shareMimeType, Activity activity, String language, SharePageType pageType) {
        // Convenience form with no cap, an empty launch source (so intent extras may supply one)
        // and no forced full list.
        this(shareMimeType, activity, language, 0, pageType, "", false);
    }

    public ShareExecutorManager(String shareMimeType, Activity activity, String language, int maxCount, SharePageType pageType,
                                String launchSource, boolean forceFullList) {
        this.shareMimeType = shareMimeType;
        this.activity = activity;
        this.maxCount = maxCount;
        this.pageType = pageType;
        this.launchSource = launchSource;
        this.forceFullList = forceFullList;
        // A null or empty language falls back to the device locale; any language starting with zh,
        // such as zh or zh_TW, selects the alternate package config.
        String str = TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
        if (str.startsWith("zh")) {
            this.config = new AlternateSharePackageConfig();
        } else {
            this.config = new DefaultSharePackageConfig();
        }
        // Must run last, because it reads config, shareMimeType, maxCount and forceFullList and
        // then builds the executor list.
        presetExecutorIds();
    }

    /**
     * Example: with maxCount 3 and text/plain, the set already holds com.tumblr and com.url, so
     * only one resolved package fits. The email, message and more IDs are added later without this
     * check, so the final set can exceed maxCount.
     */
    private boolean canAddMore() {
        return this.maxCount <= 0 || (0 < this.maxCount && this.presetExecutorIdList.size() < this.maxCount);
    }

    private void buildExecutors() {
        this.executors = new ArrayList();
        xa2 application = (xa2) this.activity.getApplication();
        // checkLaunchExtras runs first because it may load launchSource from intent extras, and
        // the aigc_limit and challenge checks below then read that value.
        if (checkLaunchExtras()) {
            this.executors.add(0, new InstagramShareExecutor2(this.activity));
            this.executors.add(new WhatsappShareExecutor(this.activity));
            this.executors.add(new DiscordShareExecutor(this.activity, this.maxCount));
            this.executors.add(new WechatShareExecutor(this.activity, true));
            this.executors.add(new FacebookShareExecutor2(this.activity));
            this.executors.add(new WechatShareExecutor(this.activity, false));
            this.executors.add(new EmailShareExecutor(this.activity));
            this.executors.add(new LineShareExecutor(this.activity));
            this.executors.add(new TwitterShareExecutor2(this.activity));
            this.executors.add(new ThreadsShareExecutor(this.activity));
            this.executors.add(new SnapchatShareExecutor(this.activity));
            if (this.forceFullList) {
                this.executors.add(new CopyLinkShareExecutor(this.activity));
            } else {
                this.executors.add(new CopyUrlShareExecutor(this.activity));
            }
        } else if ("aigc_limit".equals(this.launchSource)) {
            this.executors.add(new WhatsappShareExecutor(this.activity));
            this.executors.add(new DiscordShareExecutor(this.activity, this.maxCount));
            this.executors.add(new WechatShareExecutor(this.activity, true));
            this.executors.add(new FacebookShareExecutor2(this.activity));
            this.executors.add(new WechatShareExecutor(this.activity, false));
            this.executors.add(new EmailShareExecutor(this.activity));
            this.executors.add(new LineShareExecutor(this.activity));
            this.executors.add(new TwitterShareExecutor2(this.activity));
            this.executors.add(new ThreadsShareExecutor(this.activity));
            this.executors.add(new SnapchatShareExecutor(this.activity));
            if (this.forceFullList) {
                this.executors.add(new CopyLinkShareExecutor(this.activity));
            } else {
                this.executors.add(new CopyUrlShareExecutor(this.activity));
            }
        } else if (isChallengeScene()) {
            this.executors.add(new WhatsappShareExecutor(this.activity));
            this.executors.add(new InstagramShareExecutor2(this.activity));
            this.executors.add(new FacebookShareExecutor2(this.activity));
            this.executors.add(new TwitterShareExecutor2(this.activity));
            this.executors.add(new DiscordShareExecutor(this.activity, this.maxCount));
            this.executors.add(new MessageShareExecutor(this.activity));
            this.executors.add(new EmailShareExecutor(this.activity));
        } else {
            this.executors.add(0, new InstagramShareExecutor2(this.activity));
            this.executors.add(new DiscordShareExecutor(this.activity, this.maxCount));
            this.executors.add(new WechatShareExecutor(this.activity, true));
            this.executors.add(new FacebookShareExecutor2(this.activity));
            this.executors.add(new WechatShareExecutor(this.activity, false));
            this.executors.add(new ThreadsShareExecutor(this.activity));
            this.executors.add(new TwitterShareExecutor2(this.activity));
            this.executors.add(new CopyUrlShareExecutor(this.activity));
        }
        // Every layout ends with the More target.
        this.executors.add(new MoreShareExecutor(this.activity, this.maxCount));
        // Outside challenge scenes, an executor stays only if its getId() was collected by
        // presetExecutorIds; removal keeps the order of the rest.
        if (!isChallengeScene()) {
            Iterator<ShareTarget> iterator = this.executors.iterator();
            while (iterator.hasNext()) {
                ShareTarget executor = iterator.next();
                if (!this.presetExecutorIdList.contains(executor.getId())) {
                    iterator.remove();
                }
            }
            return;
        }
        // Challenge scenes keep every executor, even unresolved ones, and instead turn on the
        // not-installed toast for activity-based executors.
        for (ShareTarget executor2 : this.executors) {
            if (executor2 instanceof ActivityShareExecutor) {
                ((ActivityShareExecutor) executor2).setShowNotInstalledToast(true);
            }
        }
    }

    /**
     * True when launchSource equals challengeDetail in any case or contains one of the listed
     * location markers. For example, a source containing location_challeng_works_hot matches,
     * while an empty source never does.
     */
    private boolean isChallengeScene() {
        if (TextUtils.isEmpty(this.launchSource)) {
            return false;
        }
        if (!"challengeDetail".equalsIgnoreCase(this.launchSource) && !this.launchSource.contains("location_ai_works") && !this.launchSource.contains("location_challeng_works_my") && !this.launchSource.contains("location_challeng_works_new") && !this.launchSource.contains("location_challeng_works_hot") && !this.launchSource.contains("location_challeng_works_reward") && !this.launchSource.contains("location_challeng_reward_works")) {
            return false;
        }
        return true;
    }

    /**
     * Lists the activities that accept ACTION_SEND with the default category for shareMimeType.
     */
    private List<ResolveInfo> queryShareTargets() {
        PackageManager pm = this.activity.getPackageManager();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(null, this.shareMimeType);
        return pm.queryIntentActivities(intent, 65536);
    }

    /**
     * Returns a new list, so callers can reorder or remove entries without touching the manager's
     * list; the executor objects themselves are shared.
     */
    public List<ShareTarget> getExecutors() {
        return new ArrayList(this.executors);
    }

    /**
     * Order matters. Resolved packages missing from config are removed before the cap applies, and
     * the fixed tumblr and optional url IDs go in before the loop, so they use up cap slots. Email
     * and message IDs are added only when a mailto or smsto handler exists.
     */
    public void presetExecutorIds() {
        this.presetExecutorIdList = new HashSet<>();
        List<ResolveInfo> shareResolvedList = queryShareTargets();
        Iterator<ResolveInfo> shareListIterator = shareResolvedList.iterator();
        while (shareListIterator.hasNext()) {
            ResolveInfo info = shareListIterator.next();
            if (!this.config.contains(info.activityInfo.packageName)) {
                LogUtils.d("remove() called " + info.activityInfo.packageName);
                shareListIterator.remove();
            }
        }
        this.presetExecutorIdList.add("com.tumblr");
        if ("text/plain".equals(this.shareMimeType) || this.forceFullList) {
            this.presetExecutorIdList.add("com.url");
        }

        // The set ignores repeated package names, so several activities from one package take a
        // single slot.
        for (ResolveInfo info : shareResolvedList) {
            if (canAddMore()) {
                this.presetExecutorIdList.add(info.activityInfo.packageName);
            }
        }

        Intent sendTo = new Intent("android.intent.action.SENDTO");
        sendTo.setData(Uri.parse("mailto:"));
        if (sendTo.resolveActivity(this.activity.getPackageManager()) != null) {
            this.presetExecutorIdList.add("com.ei.email");
        }
        Intent smsTo = new Intent("android.intent.action.SENDTO");
        smsTo.setData(Uri.parse("smsto:"));
        if (smsTo.resolveActivity(this.activity.getPackageManager()) != null) {
            this.presetExecutorIdList.add("com.ei.message");
        }
        this.presetExecutorIdList.add("com.ei.more");
        LogUtils.e("presetExecutorIdList----" + this.presetExecutorIdList);
        // Rebuilding here keeps the executor list in step with the new ID set.
        buildExecutors();
    }

    /**
     * Side effect: when launchSource is empty, it is loaded from the intent's extra_launch_by
     * extra, and if still empty from the nested extra_bundle; a missing nested bundle throws
     * inside the try and is only logged. Returns true only for the listed save or share sources,
     * with design matched in any case.
     */
    public boolean checkLaunchExtras() {
        try {
            if (this.activity != null && this.activity.getIntent() != null && this.activity.getIntent().getExtras() != null && TextUtils.isEmpty(this.launchSource) && TextUtils.isEmpty(this.launchSource = this.activity.getIntent().getExtras().getString("extra_launch_by"))) {
                this.launchSource = this.activity.getIntent().getExtras().getBundle("extra_bundle").getString("extra_launch_by");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !TextUtils.isEmpty(this.launchSource) && ("collage_saved".equals(this.launchSource) || "edit_saved".equals(this.launchSource) || "matting".equals(this.launchSource) || "segment_saved".equals(this.launchSource) || "splicing_saved".equals(this.launchSource) || "design_save_work".equals(this.launchSource) || "recipe_share".equals(this.launchSource) || "design".equalsIgnoreCase(this.launchSource));
    }

    /**
     * Forwards the result to each executor in the current list; filtered-out executors never see
     * it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ShareTarget executor : this.executors) {
            executor.onActivityResult(this.activity, requestCode, resultCode, data);
        }
    }

    /**
     * Releases each current executor but keeps the list itself.
     */
    public void release() {
        for (ShareTarget executor : this.executors) {
            executor.release();
        }
    }

    /**
     * Only executors implementing ShareNewIntentListener receive the intent.
     */
    public void onNewIntent2(Intent intent) {
        for (ShareTarget executor : this.executors) {
            if (executor instanceof ShareNewIntentListener) {
                ((ShareNewIntentListener) executor).onNewIntent(intent);
            }
        }
    }

    /**
     * Reruns the whole preset and build pipeline so that the new source changes the layout,
     * replacing the executor list the forwarding methods iterate over.
     */
    public void setLaunchSource(String launchSource) {
        this.launchSource = launchSource;
        presetExecutorIds();
    }
}
