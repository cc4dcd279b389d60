/*
 * Shows a user's share card header: a title, a description filled with the template's type-1 item
 * text, a badge shown only for photographers, and a round avatar loaded from a local header file.
 * newInstance packs the template and two string resource ids into the arguments. onCreate unpacks
 * them and builds the image options. onCreateView then finds the views and binds the data, so
 * bindData relies on both earlier steps having run.
 */
package com.caldebex.fotorsdk.share.card;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.entity.TemplateInfo;
import com.caldebex.fotorsdk.entity.TemplateItemInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;

import java.io.File;

public class ShareCardUserInfoFragment extends Fragment {

    private TemplateInfo templateInfo;
    private FotorTextView titleView;
    private FotorTextView descView;
    private ImageView badgeView;
    private CircleImageView avatarView;

    private int titleResId;
    private int descResId;

    private UilAutoFitHelper imageHelper;

    /**
     * Needs the views from initViews and the fields from onCreate, and templateInfo must be
     * non-null here, unlike in getTemplateItemContent, which tolerates null.
     */
    private void bindData() {
        titleView.setText(getContext().getString(titleResId));
        // descResId is used as a format string with one argument: the content of the first type-1
        // item, or "" when there is none.
        descView.setText(getContext().getString(descResId, getTemplateItemContent(1)));
        boolean photographer = templateInfo.isPhotographerFlag();
        badgeView.setVisibility(photographer ? View.VISIBLE : View.GONE);
        Uri headerUri = Uri.fromFile(new File(templateInfo.getLocalHeaderUri()));
        imageHelper.displayImage(headerUri.toString(), avatarView);
    }

    /**
     * Scans the items in list order and returns the content of the first whose type matches. A
     * null template, a null item list or no match all give "".
     */
    private String getTemplateItemContent(int contentType) {
        if (templateInfo != null && templateInfo.getTemplateItems() != null) {
            for (TemplateItemInfo itemInfo : templateInfo.getTemplateItems()) {
                if (itemInfo.getItemType() == contentType) {
                    return itemInfo.getContent();
                }
            }
        }
        return "";
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so all state travels
     * in the arguments bundle instead.
     */
    public ShareCardUserInfoFragment() {
    }

    public static ShareCardUserInfoFragment newInstance(TemplateInfo templateInfo, int titleResId, int descResId) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putParcelable("user_template_info", templateInfo);
        args.putInt("title_res_id", titleResId);
        args.putInt("des_res_id", descResId);
        ShareCardUserInfoFragment fragment = new ShareCardUserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View contentView) {
        titleView = (FotorTextView) contentView.findViewById(R.id.share_card_type);
        descView = (FotorTextView) contentView.findViewById(R.id.fotor_share_card_url_des);
        badgeView = (ImageView) contentView.findViewById(R.id.pxbee_icon);
        avatarView = (CircleImageView) contentView.findViewById(R.id.fotor_share_card_avatar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        templateInfo = args.getParcelable("user_template_info");
        // Fragments built by newInstance always carry both keys, so these defaults only apply when
        // the arguments were set some other way.
        titleResId = args.getInt("title_res_id", R.string.account_business_card_share_user_title);
        descResId = args.getInt("des_res_id", R.string.accounts_personal_home_share_content);

        // One placeholder drawable covers loading, an empty URI and failure, so every unloaded
        // state looks the same. Images are cached in memory and on disk, EXIF orientation is
        // applied, and decoding uses full 32-bit colour.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.fotor_share_user_info_avator_default)
                .showImageForEmptyUri(R.drawable.fotor_share_user_info_avator_default)
                .showImageOnFail(R.drawable.fotor_share_user_info_avator_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        imageHelper = new UilAutoFitHelper(displayOptions);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false uses the container only for layout parameters and leaves attaching the
        // view to the fragment manager.
        View contentView = inflater.inflate(R.layout.fotor_share_userinfo_layout, container, false);
        initViews(contentView);
        bindData();
        return contentView;
    }
}
