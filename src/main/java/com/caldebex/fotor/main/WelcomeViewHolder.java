/*
 * Deprecated holder for the welcome row, which keeps ToolsParentHolder's tool buttons. bindItem
 * attaches those handlers first and then picks one look. No banner shows the default welcome
 * string, a type 1 banner shows its title as welcome text, and any other banner shows an image
 * with an optional title and description block. Both looks share one row and switch by visibility,
 * so each path resets the views the other one uses.
 */
package com.caldebex.fotor.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.caldebex.fotor.api.pojo.HomeBannerResp;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tradplus.ads.AnalyticsHelper;
import com.blankj.utilcode.util.SizeUtils;
@Deprecated
public class WelcomeViewHolder extends ToolsParentHolder {

    private final FotorTextView titleView;
    private final RoundedImageView bannerImage;
    private final LinearLayoutCompat bannerTextLayout;
    private final FotorTextView bannerTitleView;
    private final FotorTextView bannerDescView;
    private final UilAutoFitHelper imageHelper;

    public interface BannerCallback {
    }

    WelcomeViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.main_welcome_welcome_title);
        bannerImage = itemView.findViewById(R.id.main_welcome_banner_image);
        bannerTextLayout = itemView.findViewById(R.id.main_welcome_banner_text_layout);
        bannerTitleView = itemView.findViewById(R.id.main_welcome_banner_title);
        bannerDescView = itemView.findViewById(R.id.main_welcome_banner_desc);
        imageHelper = new UilAutoFitHelper(UilConfig.getDefaultDisplayOptions());
    }

    WelcomeViewHolder withCallback(BannerCallback callback) {
        return this;
    }

    private void bindBanner(final HomeBannerResp.HomeBannerObject banner) {
        // Hides any welcome text left by an earlier bind of this recycled row.
        titleView.setVisibility(View.GONE);

        // ---- text part ----
        if (TextUtils.isEmpty(banner.title) && TextUtils.isEmpty(banner.desc)) {
            bannerTextLayout.setVisibility(View.GONE);
        } else {
            bannerTextLayout.setVisibility(View.VISIBLE);
            // Heights are read after layout, because getHeight returns 0 before the view is
            // measured.
            bannerTextLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Text blocks taller than SizeUtils.dp2px(220.0F) are clipped to that height.
                    int max = SizeUtils.dp2px(220.0F);
                    // When the block is capped, the description gets weight 1 so it fills the
                    // space left under the title.
                    if (bannerTextLayout.getHeight() > max) {
                        ViewGroup.LayoutParams layoutParams = bannerTextLayout.getLayoutParams();
                        layoutParams.height = max;
                        bannerTextLayout.setLayoutParams(layoutParams);

                        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) bannerDescView.getLayoutParams();
                        params.weight = 1;
                        bannerDescView.setLayoutParams(params);
                    }
                    // Removing the listener makes the check run once per bind, and each later bind
                    // adds a new one.
                    bannerTextLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // ---- image part ----
        bannerImage.setVisibility(View.VISIBLE);
        // Null text becomes empty, so a recycled row never keeps an earlier banner's words.
        bannerTitleView.setText(banner.title == null ? "" : banner.title);
        bannerDescView.setText(banner.desc == null ? "" : banner.desc);
        // imgUri is loaded when it is non-empty, otherwise the resouce field is loaded, and one
        // color is shown while loading and on error. Using the application context keeps the
        // request off this view's activity lifecycle.
        Glide.with(itemView.getContext().getApplicationContext()).
                load(TextUtils.isEmpty(banner.imgUri) ? banner.resouce : banner.imgUri).
                placeholder(R.color.fotor_share_ad_loading_bg)
                .error(R.color.fotor_share_ad_loading_bg)
                .into(bannerImage);

        bannerImage.setOnClickListener(v -> {
            // AnalyticsHelper.logSingleParam runs only for a non-empty targetUri; otherwise the click does nothing.
            if (!TextUtils.isEmpty(banner.targetUri)) {
                // The logged item is home_banner_ plus the id, e.g. home_banner_12 for id 12.
                AnalyticsHelper.logSingleParam("promotional_click", "item", "home_banner_"+banner.id);

            }
        });
    }

    private void showWelcomeText(String title) {
        titleView.setVisibility(View.VISIBLE);
        bannerTextLayout.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the image's layout space while the text shows.
        bannerImage.setVisibility(View.INVISIBLE);

        titleView.setText(title);
    }

    @Override
    public void bindItem(MainItem data) {
        super.bindItem(data);
        // Other MainItem types throw ClassCastException here.
        final WelcomeItem item = (WelcomeItem) data;
        if (item.banner == null) {
            showWelcomeText(titleView.getResources().getString(R.string.home_welcome));
        } else if (item.banner.type == 1) {
            showWelcomeText(item.banner.title);
        } else {
            bindBanner(item.banner);
        }
    }
}
