/*
 * Settings row with an avatar image and role badge in a UserRoleView. The URL and role are stored
 * and applied at once if the view is bound. Both are applied again on each bind, so values set
 * earlier still appear.
 */
package com.caldebex.fotor.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.caldebex.fotor.widget.UserRoleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.photoeffectstudio.R;

public class FotorAvatarPreference extends Preference {
    private UserRoleView avatarView;
    private String avatarUrl;
    private boolean official;
    private int role;

    public FotorAvatarPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorAvatarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors pass 0 for the default style attribute and resource.
     */
    public FotorAvatarPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setWidgetLayoutResource(R.layout.preference_avatar_widget);
    }

    /**
     * Before binding the role is only stored; after binding it goes straight to the view.
     */
    public void setRole(int role, boolean official) {
        this.role = role;
        this.official = official;
        if (avatarView != null) {
            avatarView.setUserRole(role, official);
        }
    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
        // An empty or null URL is stored but loads nothing, so the view keeps whatever image it
        // showed.
        if (avatarView != null && !TextUtils.isEmpty(avatarUrl)) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The same placeholder drawable shows while loading and when loading fails.
            builder.showImageOnFail(R.drawable.profile_photo_placeholde);
            builder.showImageOnLoading(R.drawable.profile_photo_placeholde);
            ImageLoader.getInstance().displayImage(avatarUrl, avatarView, builder.build());
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        avatarView = (UserRoleView) holder.itemView.findViewById(R.id.photoImageView);
        setAvatarUrl(avatarUrl);
        setRole(role, official);
    }
}
