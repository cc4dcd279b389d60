/*
 * Avatar view that overlays a role badge on its lower right. updateBadge picks the badge bitmap
 * from the current role: the official icon first, then the team icon, then the photographer icon
 * only when that flag is set, and no badge otherwise. The icons come from XML attributes with
 * built-in drawable defaults. setUserRole stores a new role and redraws, and onDraw scales the
 * cached bitmap to the view's shorter side and places it on the avatar circle.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotorsdk.account.UserRole;
import com.caldebex.photoeffectstudio.R;

public class UserRoleView extends AvatarImageView {

    private final static float BADGE_SCALE_RATIO = 0.2777778F;
    private final int badgePadding = 2;

    private UserRole userRole;
    private boolean showPhotographerBadge;

    private int photographerIconRes;
    private int officialIconRes;
    private int teamIconRes;

    private Paint paint;
    private Bitmap badgeBitmap;
	private Matrix badgeMatrix = new Matrix();
    public UserRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserRoleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. A ColorDrawable has no intrinsic size, so it is
     * painted into a 2×2 bitmap, and any other drawable is rendered at its intrinsic size. Running
     * out of memory yields null, which means no badge is drawn.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateBadge() {
        // userRole must be set before this runs; initAttributes sets it before the first call.
        if (UserRole.isOfficialUser(userRole.getRole())) {
            badgeBitmap = toBitmap(ResourcesCompat.getDrawable(getResources(), officialIconRes, null));
        } else if (UserRole.isFotorTeamUser(userRole.getRole())) {
          badgeBitmap = toBitmap(ResourcesCompat.getDrawable(getResources(), teamIconRes, null));
        } else {
            // The local variable shadows the field, so the field is overwritten with null when the
            // flag is off, dropping any badge left from an earlier role.
            Bitmap badgeBitmap = null;
            if(showPhotographerBadge) {
              badgeBitmap = toBitmap(ResourcesCompat.getDrawable(getResources(), photographerIconRes, null));
            }
            this.badgeBitmap = badgeBitmap;
        }
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initAttributes(context, attrs, defStyleAttr);

        // The icons are read by positions 0 to 2 in the UserRoleView styleable array, so
        // reordering that array changes which icon each field receives.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserRoleView, defStyleAttr, defStyleAttr);
        photographerIconRes = a.getResourceId(2, R.drawable.fotor_photograper_user_role_icon);
        officialIconRes = a.getResourceId(1, R.drawable.fotor_official_user_role_icon);
        teamIconRes = a.getResourceId(0, R.drawable.fotor_team_user_role_icon);
        a.recycle();

        userRole = UserRole.ORDINARY_USER;
        showPhotographerBadge = false;

        paint = new Paint();
        paint.setAntiAlias(true);

        updateBadge();
    }

    @Override
    protected void refreshView() {
        super.refreshView();
    }

    /**
     * The int code is mapped through UserRole.getUserRole, and invalidate makes onDraw show the
     * new badge.
     */
    public void setUserRole(int userRole, boolean showPhotographerBadge) {
        this.userRole = UserRole.getUserRole(userRole);
        this.showPhotographerBadge = showPhotographerBadge;

        updateBadge();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (badgeBitmap!=null) {
			// For example, a 180×200 view gives 180 × 0.2777778 = 50 px of badge width, and a
			// 100×100 icon then scales by 0.5.
			float badgeWidth = Math.min(getWidth(), getHeight()) * BADGE_SCALE_RATIO;
			float scale = badgeWidth / Math.min(badgeBitmap.getWidth(), badgeBitmap.getHeight());
			badgeMatrix.reset();
			badgeMatrix.setScale(scale, scale);
			int radius=Math.min(getWidth() / 2,getHeight() / 2);
			// Centre the badge on the avatar circle at 45 degrees towards the bottom-right
			float left = (float) (radius+((Math.sqrt(2) / 2) * radius-badgeWidth/2));
			// With radius 90 and badge width 50, the offset is 90 + 0.7071 × 90 − 25 ≈ 128.6 on
			// both axes. This places the badge as if the circle's centre sits at (radius, radius).
			badgeMatrix.postTranslate(left, left);

			canvas.drawBitmap(badgeBitmap, badgeMatrix, paint);
        }
    }

}
