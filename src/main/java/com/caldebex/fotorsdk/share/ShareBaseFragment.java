/*
 * Base for share-screen fragments: it inflates the subclass layout, reads the share arguments into
 * fields and reports completed shares. onCreate must run before subclasses use pageType or
 * shareParams. reportShare first notifies the host application when it is an xa2, then derives a
 * source label from launchFrom and dispatches analytics events through AnalyticsHub.
 */
package com.caldebex.fotorsdk.share;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.util.HashMap;

public abstract class ShareBaseFragment extends Fragment implements ShareItemBaseAdapter.ShareItemClickListener {
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Marked final, so every subclass gets its layout only through getLayoutRes.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    protected abstract int getLayoutRes();

    protected interface ShareImageLoader {
        void loadImage(String url, ImageView target);

        int getMarginTop();
    }

    protected ShareParams shareParams;
    protected SharePageType pageType;
    protected boolean showRateUs = false;
    protected boolean showAd = false;
    protected String launchFrom;
    /**
     * Time of the last accepted click, used by subclasses to debounce clicks; it is 0 until the
     * first click.
     */
    protected long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be non-null.
        Bundle args = getArguments();
        shareParams = args.getParcelable("extra_params");
        final int index = args.getInt("extra_page_type");
        // extra_page_type is an ordinal into SharePageType. A missing key reads 0 and gives the
        // first constant, and an out-of-range value throws.
        pageType = SharePageType.values()[index];
        showRateUs = args.getBoolean("extra_rate_us", false);
        showAd = args.getBoolean("extra_flag_show_ad", false);
        launchFrom = args.getString("extra_launch_by");
    }

    /**
     * Assumes the host activity is a ShareActivity; does nothing when the fragment is detached.
     */
    protected void exitToHost() {
        if (getActivity() != null) {
            ((ShareActivity) getActivity()).onShareFinished();
        }
    }

    public void onPageVisible() {
    }

    protected abstract void handleResult(Intent data);

    protected void reportShare(final ShareTarget executor) {
        if (getActivity() != null) {
            Application application = getActivity().getApplication();
            if (application instanceof xa2) {
                // Falls back to "unknow" when there is no target or the target has no name.
                String appName = "unknow";
                if (executor != null && executor.getName() != null) {
                    appName = executor.getName().toString();
                }
                ((xa2) application).b(application, appName);
            }
        }

        // Without arguments, reporting stops after the application notice.
        Bundle params = getArguments();
        if (params == null) return;
        // Maps launchFrom to a source label. For example, "edit_saved" becomes "edit", and any
        // value containing "location_ai_works" becomes "AI_works"; unmatched values pass through
        // unchanged.
        String file = launchFrom;
        if (TextUtils.equals("edit_saved", launchFrom)) {
            file = "edit";
        } else if (TextUtils.equals("collage_saved", launchFrom)) {
            file = params.getString(ShareConstants.KEY_COLLAGE_SOURCE);
        } else if (TextUtils.equals("matting", launchFrom)) {
            file = "matting";
        } else if (TextUtils.equals("challengeDetail", launchFrom)) {
            file = "challenges";
        } else if (!TextUtils.isEmpty(launchFrom) && (launchFrom.contains("location_ai_works")
                || launchFrom.contains("location_challeng_works_my") || launchFrom.contains("location_challeng_works_new")
                || launchFrom.contains("location_challeng_works_hot") || launchFrom.contains("location_challeng_reward_works")
                || launchFrom.contains("location_challeng_works_reward"))) {
            file = "AI_works";
        }
        if (executor != null && executor.getName() != null) {
            HashMap<String, Object> map = new HashMap<>();
            // String.valueOf turns a null label into "null". Matting and go_art_saved override the
            // position, and matting takes it from the saPosition argument.
            String placement = String.valueOf(file);
            if (TextUtils.equals("matting", launchFrom)) {
                placement = params.getString("saPosition");
            } else if (TextUtils.equals("go_art_saved", launchFrom)) {
                placement = "art_effect";
            }
            map.put("position", placement);
            map.put("type", executor.getChannel());
            AnalyticsHub.dispatchEvent("fotor_mobile$callback$share_features", map);
            // The single report gets the label joined to the target name. For example, "edit" with
            // a target named Mail becomes "edit_Mail".
            file += "_" + executor.getName();
        }
        AnalyticsHub.reportSingle("image_save_share", "item", file);
    }
}
