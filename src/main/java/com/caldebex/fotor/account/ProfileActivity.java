/*
 * Shows the signed-in user's profile as a short RecyclerView list of nickname and avatar, email,
 * change password and logout, and handles editing those values. ProfileAdapter builds the rows
 * from the active Session, whose user info is the shared state: refreshUserInfo, avatar uploads
 * and nickname changes all write back into it and then redraw. Image picking is a two-step
 * request-code chain: a picker result (code 1 or 2) is forwarded to the crop screen (code 4 or 8),
 * and the crop result is uploaded. Network actions first check the session: with no session the
 * account entrance opens, and an expired token starts a re-login.
 */
package com.caldebex.fotor.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.model.UserInfo;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountErrorUtils;
import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.account.utils.AccountRequestUtils;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.api.ApiRequests;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorMaterialStyleEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener;
import com.caldebex.photoeffectstudio.R;
import com.facebook.login.LoginManager;

import java.io.File;

/**
 * User profile: nickname, avatar, password and logout
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener, RecyclerItemClickListener.ItemClickListener {
    private static final String TAG = ProfileActivity.class.getSimpleName();

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ProfileAdapter adapter;
    /**
     * Action-bar button that submits a nickname change; it is shown only while the edited nickname
     * differs from the stored one and passes validation.
     */
    private FotorImageButton doneButton;

    private DisplayImageOptions avatarDisplayOptions;

    /**
     * Reloads user info only for operate code 0; logout in this class broadcasts code 1, which
     * this listener ignores.
     */
    private AccountSessionListener sessionListener = new AccountSessionListener() {
        @Override
        public void onSessionChanged(Session session, int operate) {
            if (operate == 0) {
                refreshUserInfo();
            }
        }
    };

    /**
     * The password row index is -1 for Facebook sessions, so no tap can match it and the
     * change-password screen never opens for them.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (adapter.getPasswordRowIndex() == position) {
            openChangePassword();
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public FotorTextView textView;
        public View rootView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.account_profile_item_icon);
            textView = (FotorTextView) itemView.findViewById(R.id.account_profile_item_text);
            rootView = itemView;
        }
    }

    /**
     * Row 0: the nickname field plus the avatar; tapping the avatar starts the image pick with
     * request code 1.
     */
    class NameViewHolder extends RecyclerView.ViewHolder implements TextWatcher, View.OnClickListener {
        public FotorMaterialStyleEditText nameField;
        public AvatarImageView avatarView;
        private ImageView pickAvatarButton;

        public NameViewHolder(View itemView) {
            super(itemView);
            nameField = (FotorMaterialStyleEditText) itemView.findViewById(R.id.account_profile_name_field);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.account_profile_avatar);
            pickAvatarButton = (ImageView) itemView.findViewById(R.id.account_profile_pick_avatar);

            avatarView.setOnClickListener(this);
            nameField.addTextChangedListener(this);
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs on every edit, including the setText calls in onBindViewHolder and in the done
         * handler, so the done button follows the field's current trimmed text.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String nickname = s.toString().trim();

            // With no user info oldNickname is null, equals returns false, and visibility then
            // depends on validation alone.
            String oldNickname = Session.hasUserInfo() ? Session.getActiveSession().getUserInfo().getProfile().getNickname() : null;

            if (nickname.equals(oldNickname)) {
                doneButton.setVisibility(View.INVISIBLE);
            } else {
                AccountTextVerifyUtils.VerifyResult vr = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.UserName, nickname);
                doneButton.setVisibility(vr.valid ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == avatarView) {
                pickAvatar();
            }
        }
    }

    /**
     * Last row; its button only asks for confirmation, and the logout itself happens in the
     * dialog's positive callback.
     */
    class LogoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FotorTextButton logoutButton;

        public LogoutViewHolder(View itemView) {
            super(itemView);
            logoutButton = (FotorTextButton) itemView.findViewById(R.id.account_profile_logout);

            logoutButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            confirmLogout();
        }
    }

    /**
     * Tapping anywhere on the row starts the image pick with request code 2, which the crop step
     * maps to the background image type.
     */
    class CoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CoverViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                pickCover();
            }
        }
    }

    private void startImagePick(int requestCode) {
        if (Session.getActiveSession() == null || Session.getActiveSession().getAccessToken().isExpired()) {
            if (Session.getActiveSession() == null) {
                AccountNavigator.startAccountEntrance(this, false);
            } else {
                handleTokenError(Session.getActiveSession().getAccessToken().access_token);
            }
            return;
        }

        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, getText(com.amazonaws.s3.R.string.app_name)), requestCode);
    }

    /**
     * A null Uri, for example when the picker returned no data, skips cropping without any
     * message. The crop screen reports back under the given code (4 or 8).
     */
    private void startCropActivity(int requestCode, Uri imgUri) {
        if (imgUri != null) {
            Intent intent = new Intent(this, AccountPortraitCropActivity.class);
            intent.setData(imgUri);
            this.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Stores userInfo in the session only when updateSession is true, and redraws only when both
     * the info and its profile are non-null. A null result leaves the list and the session
     * untouched.
     */
    private void updateUserInfo(UserInfo userInfo, boolean updateSession) {
        logger.info("userinfo:" + userInfo);
        if (userInfo != null) {
            if(userInfo.getProfile() != null){
                if (updateSession) {
                    Session.getActiveSession().setUserInfo(userInfo);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uploads the cropped file as the given type under a modal progress dialog. The access token
     * is captured before the call, so a token error reported later re-logs in with the same token
     * the request used.
     */
    private void uploadAvatar(String imagePath, AccountRequestUtils.UploadImgType imgType) {
        final File avatarFile = new File(imagePath);

        //show loading
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        final String accessToken = Session.getActiveSession().getAccessToken().access_token;
        AccountRequestUtils.uploadImage(this, avatarFile, imgType, accessToken, new AccountRequestUtils.UploadCallback() {
            @Override
            public void onProgress(float percent) {

            }

            @Override
            public void onSuccess(AccountJsonObjects.GeneralResponse response) {
                String imgUrl = response.data;
                if (!response.isSuccess() || TextUtils.isEmpty(imgUrl)) {
                    progressDialog.dismiss();
                    showNetworkError();
                    return;
                }

                // Copying the local file into the image loader's disk cache under the returned URL
                // lets the following displayImage read the new picture from disk instead of
                // downloading it again.
                File cacheFile = ImageLoader.getInstance().getDiskCache().get(imgUrl);
                logger.info("target disk file:" + cacheFile);
                Utils.copyFile(avatarFile, cacheFile);

                // The session's UserInfo is edited in place and set back, so later binds of the
                // name row use the new header URL.
                UserInfo userInfo = Session.getActiveSession().getUserInfo();
                userInfo.getProfile().setHeaderUrl(imgUrl);
                Session.getActiveSession().setUserInfo(userInfo);

                // getChildAt counts attached child views, not adapter positions. This therefore
                // finds the name row only while it is the first attached view, as it is when the
                // list is at its top.
                View view = recyclerView.getChildAt(adapter.getNameRowIndex());
                NameViewHolder nameViewHolder = (NameViewHolder) recyclerView.getChildViewHolder(view);
                if (nameViewHolder != null) {
                    ImageLoader.getInstance().displayImage(imgUrl, nameViewHolder.avatarView, avatarDisplayOptions);
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(String json, AccountJsonObjects.GeneralResponse response) {
                progressDialog.dismiss();

                // Error 110 gets its own message, token errors start a re-login, and anything else
                // is reported as a network problem; the dialog is dismissed before each branch.
                if (AccountErrorUtils.isErrorCode110(json)) {
                    showToast(getText(R.string.accounts_error_code_110));
                } else if (AccountErrorUtils.isTokenError(json)) {
                    handleTokenError(accessToken);
                } else {
                    showNetworkError();
                }
            }

            @Override
            public void onError(int statusCode) {
                progressDialog.dismiss();
                showNetworkError();
            }
        });
    }

    /**
     * Turns a picker code into a crop code: 2 (cover) becomes 8, and anything else, such as the
     * avatar's 1, becomes 4. Example: picking an avatar returns code 1, cropping starts with 4,
     * and onImagePicked then maps 4 to the portrait upload type.
     */
    private void handlePickResult(int requestCode, Intent data) {
        int cropRequestCode = 4;

        switch (requestCode) {
            case 2: {
                cropRequestCode = 8;
                break;
            }

            default:
                break;
        }

        if (data != null) {
            startCropActivity(cropRequestCode, data.getData());
        }
    }

    /**
     * Long toast centred on screen, used for the messages shown on this screen.
     */
    private void showToast(CharSequence message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Hands the active session and the given token string to AccountNavigator.loginWithSession,
     * the re-login route used for expired or rejected tokens throughout this class.
     */
    private void handleTokenError(String tokenStr) {
        Session session = Session.getActiveSession();
        if (AccountNavigator.loginWithSession(this, session, tokenStr)) {
        }
    }

    private void pickAvatar() {
        startImagePick(1);
    }

    private void pickCover() {
        startImagePick(2);
    }

    /**
     * Uses the same session guard as startImagePick, then fetches user info under a modal progress
     * dialog that is dismissed on both outcomes. On success the result is saved to the session and
     * the list redrawn; a failure only closes the dialog and leaves the rows as they were.
     */
    private void refreshUserInfo() {
        if (Session.getActiveSession() == null || Session.getActiveSession().getAccessToken().isExpired()) {
            if (Session.getActiveSession() == null) {
                AccountNavigator.startAccountEntrance(this, false);
            } else {
                handleTokenError(Session.getActiveSession().getAccessToken().access_token);
            }
            return;
        }

        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        ApiRequests.getUserInfo(this, Session.tryToGetAccessToken(), new ApiRequests.ApiCallback<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp result) {
                progressDialog.dismiss();

                updateUserInfo(result.data, true);
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
            }
        });
    }

    private void showNetworkError() {
        showToast(getText(com.caldebex.fotorsdk.R.string.fotor_dialog_alert_message_network_exception));
    }

    /**
     * Request code 16 is the 0x10 bit that onActivityResult tests for result -99, so the profile
     * closes when the password screen ends with -99.
     */
    private void openChangePassword() {
        startActivityForResult(new Intent(this, AccountChangePasswordActivity.class), 16);
    }

    /**
     * Shows a yes/no dialog under the tag APP_EXIT_LOGOIN. The tag lookup means a second tap while
     * the dialog is open does not add another dialog.
     */
    private void confirmLogout() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragmenta = fm.findFragmentByTag("APP_EXIT_LOGOIN");
            if (fragmenta == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("MESSAGE", getBaseContext().getText(R.string.accounts_login_out_confirm));
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT", getBaseContext().getText(android.R.string.ok));
                bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", getBaseContext().getText(android.R.string.no));
                dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        logout();
                        onBackPressed();
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onCancel(FotorAlertDialog dialog) {
                    }

                });
                dialog.setArguments(bundle);
                dialog.setCancelable(true);
                dialog.show(fm, "APP_EXIT_LOGOIN");
            }
        } catch (Exception e) {
        }
    }

    /**
     * The layout depends on the login type. Email sessions get 4 rows (0 name, 1 email, 2 change
     * password, 3 logout), and Facebook sessions get 3 (0 name, 1 email, 2 logout). Row indexes
     * are recomputed from the session on each call, not cached.
     */
    class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public ProfileAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getNameRowIndex() {
            return 0;
        }

        public int getCoverRowIndex() {
            return -1;
        }

        /**
         * Example: 4 rows put logout at 3; a Facebook session's 3 rows put it at 2, the slot the
         * password row takes otherwise.
         */
        public int getLogoutRowIndex() {
            return getItemCount() - 1;
        }

        public int getPasswordRowIndex() {
            if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken().isFacebook()) {
                //return -1 when logined by facebook account
                return -1;
            }
            return 2;
        }

        @Override
        public int getItemCount() {
            if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken().isFacebook()) {
                //just 3 rows when logined by facebook
                return 3;
            }
            return 4;
        }

        /**
         * Checks run in the order name, cover, logout, so for a Facebook session position 2
         * resolves to logout type 4 before reaching the normal-row default. View types are 1
         * normal, 2 name, 3 cover and 4 logout.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getNameRowIndex()) {
                return 2;
            } else if (position == getCoverRowIndex()) {
                return 3;
            } else if (position == getLogoutRowIndex()) {
                return 4;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NormalViewHolder) {
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                // Only positions 1 (email) and 2 (password) are normal rows. The email row is made
                // read-only by disabling its root view and removing the text background.
                if (position == 1) {
                    normalViewHolder.iconView.setImageResource(R.drawable.my_profile_icons_email);

                    if (Session.hasUserInfo()) {
                        normalViewHolder.textView.setText(Session.getActiveSession().getUserInfo().getProfile().getEmail());
                    } else {
                        normalViewHolder.textView.setText("...");
                    }
                    normalViewHolder.textView.setTextColor(getResources().getColor(R.color.accounts_profile_email_color));
                    normalViewHolder.textView.setBackgroundResource(0);
                    normalViewHolder.rootView.setEnabled(false);
                } else if (position == 2) {
                    normalViewHolder.iconView.setImageResource(R.drawable.my_profile_icons_password);
                    normalViewHolder.textView.setText(R.string.account_profile_change_password);
                }
            } else if (holder instanceof NameViewHolder) {
                NameViewHolder nameViewHolder = (NameViewHolder) holder;
                // Without user info the row shows placeholders until refreshUserInfo stores data
                // and notifies the adapter.
                if (Session.hasUserInfo()) {
                    nameViewHolder.nameField.setText(Session.getActiveSession().getUserInfo().getProfile().getNickname());
                    ImageLoader.getInstance().displayImage(Session.getActiveSession().getUserInfo().getProfile().getHeaderUrl(), nameViewHolder.avatarView, avatarDisplayOptions);
                } else {
                    nameViewHolder.nameField.setText("...");
                    nameViewHolder.avatarView.setImageResource(R.drawable.profile_photo_placeholde);
                }
            } else if (holder instanceof LogoutViewHolder) {

            }
        }

        /**
         * Builds the holder for the type returned by getItemViewType; any type other than 2, 3 or
         * 4 gets the normal row layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View v = null;
            if (viewType == 2) {
                v = inflater.inflate(R.layout.account_profile_row_name, parent, false);
                viewHolder = new NameViewHolder(v);
            } else if (viewType == 3) {
                v = inflater.inflate(R.layout.account_profile_row_cover, parent, false);
                viewHolder = new CoverViewHolder(v);
            } else if (viewType == 4) {
                v = inflater.inflate(R.layout.account_profile_row_logout, parent, false);
                viewHolder = new LogoutViewHolder(v);
            } else {
                v = inflater.inflate(R.layout.account_profile_row_normal, parent, false);
                viewHolder = new NormalViewHolder(v);
            }

            return viewHolder;
        }

    }

    /**
     * Receives the crop result and uploads the file at the returned Uri's path. Code 4 uploads as
     * portrait, while 8 and any other code upload as a background image. Nothing is uploaded when
     * the Intent or its Uri is null.
     */
    protected void onImagePicked(int requestCode, Intent data) {
        AccountRequestUtils.UploadImgType imgType = AccountRequestUtils.UploadImgType.bgImg;
        switch (requestCode) {
            case 4: {
                imgType = AccountRequestUtils.UploadImgType.portrait;
                break;
            }

            case 8: {
                imgType = AccountRequestUtils.UploadImgType.bgImg;
                break;
            }

            default:
                break;
        }
        if (data != null && data.getData() != null) {
            uploadAvatar(data.getData().getPath(), imgType);
        }
    }

    @Override
    protected void navigateBack() {
        onBackPressed();
    }

    /**
     * Request codes act as bit flags: 1 and 2 (mask 0x3) are picker results, 4 and 8 (mask 0xc)
     * are crop results, and 16 (0x10) is the password screen. Example: RESULT_OK with code 8 gives
     * 8 & 0x3 = 0 but 8 & 0xc = 8, so it goes to the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK: {
                if ((requestCode & 0x3) > 0) {
                    handlePickResult(requestCode, data);
                } else if ((requestCode & 0xc) > 0) {
                    onImagePicked(requestCode, data);
                }
                break;
            }

            // -99 is the password screen's closing result; only code 16 makes the profile finish
            // on it.
            case -99: {
                if ((requestCode & 0x10) > 0) {
                    finish();
                }
                break;
            }

            default:
                break;
        }

        // Runs for every result, whatever the switch above did. AccountNavigator is left to
        // recognise login results from requestCode and resultCode.
        AccountNavigator.handleLoginResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                //refresh userinfo when logined
                refreshUserInfo();
            }

            @Override
            public void onResultCancel() {
                //finish the activity when login failed
                finish();
            }
        });

    }

    /**
     * Submits the nickname from the name row. The field is rewritten with its trimmed text and the
     * cursor moved to the end before the comparison. An unchanged name only reports success and
     * hides the button, with no request sent.
     */
    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            View nameView = recyclerView.getChildAt(adapter.getNameRowIndex());
            NameViewHolder nameViewHolder = (NameViewHolder) recyclerView.getChildViewHolder(nameView);
            final String nickname = nameViewHolder.nameField.getText().toString().trim();
            //fix extra space character problem
            nameViewHolder.nameField.setText(nickname);
            nameViewHolder.nameField.setSelection(nameViewHolder.nameField.getText().length());

            String oldNickname = Session.hasUserInfo() ? Session.getActiveSession().getUserInfo().getProfile().getNickname() : null;
            if (nickname.equals(oldNickname)) {
                showToast(getText(R.string.account_change_nickname_success));

                doneButton.setVisibility(View.INVISIBLE);
                return;
            }

            // With no session the click does nothing; with an expired token a re-login starts and
            // the change is not sent.
            if (Session.getActiveSession() == null || Session.getActiveSession().getAccessToken().isExpired()) {
                if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken().isExpired()) {
                    handleTokenError(Session.getActiveSession().getAccessToken().access_token);
                }
                return;
            }

            AccountTextVerifyUtils.VerifyResult vr = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.UserName, nickname);
            if (vr.valid) {
                //verify passed
                final ProgressDialog progressDialog = ProgressDialog.show(this, "", "");

                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                // On success the session's nickname is updated only if user info is loaded. The
                // dialog is dismissed on all three outcomes.
                AccountRequestUtils.changeNickname(this, nickname, accessToken, new AccountRequestUtils.NicknameCallback() {
                    @Override
                    public void onSuccess(AccountJsonObjects.GeneralResponse response) {
                        showToast(getText(R.string.account_change_nickname_success));
                        //change nickname
                        if (Session.hasUserInfo()) {
                            UserInfo userInfo = Session.getActiveSession().getUserInfo();
                            userInfo.getProfile().setNickname(nickname);
                            Session.getActiveSession().setUserInfo(userInfo);
                        }

                        progressDialog.dismiss();
                        doneButton.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure(String json, AccountJsonObjects.GeneralResponse response) {
                        progressDialog.dismiss();
                        //handle error
                        if (AccountErrorUtils.isTokenError(json)) {
                            handleTokenError(accessToken);
                        } else {
                            showToast(getText(AccountErrorUtils.getErrorMessageRes(ProfileActivity.this, json)));
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        showNetworkError();
                        progressDialog.dismiss();
                    }
                });
            } else {
                // An invalid name shows the validator's own error message as an alert.
                AccountAlertUtils.showAlert(this, vr.errorResId);
            }
        }
    }

    /**
     * Sets up the list, the image options and the action-bar done button, then loads user info
     * only when the session holds none yet. The session listener is registered last and removed in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_profile_activity);

        setActionBarTitle((CharSequence) getString(R.string.account_my_profile));

        recyclerView = (RecyclerView) findViewById(R.id.account_profile_recyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProfileAdapter(this);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

        recyclerView.setAdapter(adapter);

        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops the alpha channel;
        // EXIF handling keeps camera photos upright.
        avatarDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.profile_photo_placeholde)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
                .a();

        //set done label on action bar
        LayoutInflater doneInflater = LayoutInflater.from(this);
        // The button starts hidden until afterTextChanged finds an edited, valid nickname.
        View doneActionView = doneInflater.inflate(R.layout.actionbar_done_button, null);
        doneButton = (FotorImageButton) doneActionView.findViewById(R.id.actionbar_done_button);
        doneButton.setVisibility(View.INVISIBLE);
        addActionBarView(doneActionView);
        doneButton.setOnClickListener(this);

        if (!Session.hasUserInfo()) {
            refreshUserInfo();
        }

        sessionListener.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        sessionListener.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The Facebook check must run before removeSessionAndCleanCache, because it reads the active
     * session's token type. Facebook logins are also logged out of the Facebook SDK, and the image
     * picker's stored Facebook account is cleared. The broadcast uses operate code 1, which this
     * screen's own listener does not act on.
     */
    private void logout() {
        if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken().isFacebook()) {
            //logout from facebook
            LoginManager.getInstance().logOut();

            //clear the Facebook account kept by the image picker
            ImagePickerPreferences.setFacebookAccount(this, null);
        }
        Session.removeSessionAndCleanCache();

        AccountSessionListener.notifySessionChanged(this, null, 1);

        trackEvent("personal_tapped_account", "personal_tapped_account", "logout");
    }
}
