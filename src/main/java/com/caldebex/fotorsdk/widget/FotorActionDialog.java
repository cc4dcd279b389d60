/*
 * Builds a bottom-sheet confirmation dialog that the user cannot cancel. Its title, message, two
 * buttons, optional checkbox and optional looping video preview are all driven by a Bundle that
 * newInstanceFull fills and the other factories delegate to. onCreateView reads that Bundle,
 * starts a shared-cache player when a preview is requested, and sends button taps plus the
 * checkbox state to an ActionDialogListener. Taps do not close the dialog, so the listener must
 * dismiss it. onStart pins the sheet open at its full content height, and dismissal goes through
 * onDismiss, which releases the player, skeleton and cache.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.ui.PlayerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.api.StaticUrls;
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager;
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.SkeletonUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tradplus.ads.SkeletonScreen;

import java.lang.reflect.Field;

public class FotorActionDialog extends BottomSheetDialogFragment {

    /**
     * Held only in this field and not in the arguments Bundle, so a fragment the system recreates
     * has no listener until setListener is called again; until then taps do nothing.
     */
    private ActionDialogListener listener;
    private boolean cancelable = true;

    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Non-null only after onCreateView ran with a previewJson argument; release() checks for null
     * because plain dialogs never create it.
     */
    private Player player;
    private SkeletonScreen loadingSkeleton = null;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Catches whatever show throws, for example when called after the host saved its state, and
     * logs it instead of crashing; in that case the dialog is simply not shown.
     */
    public void showSafely(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "showSafe: ", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Makes the fragment non-cancelable, so the back key and outside touches leave the sheet
        // open; only an explicit dismiss closes it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fotor_action_dialog, container, false);
        TextView title = view.findViewById(R.id.fotor_action_dialog_title);
        TextView content = view.findViewById(R.id.fotor_action_dialog_content);
        Button povButton = view.findViewById(R.id.fotor_action_dialog_button_pov);
        Button nevButton = view.findViewById(R.id.fotor_action_dialog_button_nev);
        CheckBox checkBox = view.findViewById(R.id.fotor_action_dialog_button_ckb);
        Bundle args = getArguments();
        // With no arguments the inflated layout is returned as-is, with no texts, visibility rules
        // or click handlers.
        if (args != null) {
            String titleStr = args.getString("title");
            String contentStr = args.getString("content");
            String povStr = args.getString("buttonPov");
            String nevStr = args.getString("buttonNev");
            String cbStr = args.getString("checkBoxText", "");
            boolean nevGray = args.getBoolean("nevGray", false);
            boolean checked = args.getBoolean("checked", false);
            boolean isWhiteBg = args.getBoolean("whiteBackground", false);
            // Light mode swaps the root background and darkens both texts so they stay readable on
            // it.
            if (isWhiteBg) {
                view.findViewById(R.id.rootView).setBackgroundResource(R.drawable.fotor_action_dialog_bg_light);
                content.setTextColor(getResources().getColor(R.color.color_66));
                title.setTextColor(getResources().getColor(R.color.color_262b33));
            }

            String previewJson = args.getString("previewJson", null);
            // Only whether previewJson is present matters here; the video URL comes from
            // StaticUrls, not from this string.
            if (previewJson != null) {
                FrameLayout flPlayer = view.findViewById(R.id.flPlayer);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) flPlayer.getLayoutParams();
                // The player's height scales with the screen width minus 30dp on each side. For
                // example, a 1080px width at density 3 gives (1080 - 180) * 0.6952381 = 625px.
                layoutParams.height = (int) ((ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(30) * 2) * 0.6952381f);
                flPlayer.setLayoutParams(layoutParams);
                flPlayer.setVisibility(View.VISIBLE);
                PlayerView playerView = view.findViewById(R.id.viewPlayer);
                loadingSkeleton = SkeletonUtils.showLoadingSkeleton(playerView, R.layout.item_simple_skeleton, R.color.shimmer_color);
                // The application context lets the player and shared cache outlive this fragment's
                // Activity until release() runs.
                Context appContext = requireContext().getApplicationContext();
                SimpleCache simpleCache = ExoCacheManager.getSharedInstance().getCache(appContext);
                player = MediaPlayerFactory.createPlayer(appContext, simpleCache);
                playerView.setPlayer(player);
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                String videoPath = StaticUrls.getResourceUrl("asyncEditor.mp4");
                MediaItem mediaItem = MediaItem.fromUri(videoPath);
                player.setMediaItem(mediaItem);
                player.prepare();
                // One-shot listener: the first change in playing state hides the loading skeleton,
                // then the listener removes itself so later pauses don't touch the skeleton again.
                player.addListener(new Player.Listener() {
                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                        if (loadingSkeleton != null) {
                            loadingSkeleton.hide();
                        }
                        if (player != null) {
                            player.removeListener(this);
                        }
                    }
                });
            }

            // setTextView hides any view whose text is null or empty, so callers drop the title,
            // message or a button by passing null.
            setTextView(title, titleStr);
            setTextView(content, contentStr);
            setTextView(povButton, povStr);
            setTextView(nevButton, nevStr);
            // Exposes nevGray as the button's selected state, which state-list resources can use
            // for a gray look.
            nevButton.setSelected(nevGray);
            povButton.setOnClickListener(v -> onPovClick(checkBox, v));
            nevButton.setOnClickListener(v -> onNevClick(checkBox, v));
            nevButton.setVisibility(!TextUtils.isEmpty(nevStr) ? View.VISIBLE : View.GONE);
            // A missing checkBoxText arrives as "" and hides the box, but its checked state is
            // still reported on taps. For example, newInstanceChecked with cbStr null and checked
            // true reports true from a hidden box.
            checkBox.setVisibility(!TextUtils.isEmpty(cbStr) ? View.VISIBLE : View.GONE);
            checkBox.setText(cbStr);
            checkBox.setChecked(checked);
        }
        return view;
    }

    /**
     * Each factory fills defaults and forwards: newInstance goes through newInstanceWithPreview to
     * newInstanceFull, with checked false, white background false and no checkbox or preview.
     */
    public static FotorActionDialog newInstance(String title, String content, String povStr, String nevStr,
                                                boolean nevGray, ActionDialogListener listener) {
        return newInstanceWithPreview(title, content, povStr, nevStr, nevGray, null, null, listener);
    }

    public static FotorActionDialog newInstanceWithCheckBox(String title, String content, String povStr, String nevStr,
                                                            boolean nevGray, String cbStr,
                                                            ActionDialogListener listener) {
        return newInstanceWithPreview(title, content, povStr, nevStr, nevGray, cbStr, null, listener);
    }

    public static FotorActionDialog newInstanceWithPreview(String title, String content, String povStr, String nevStr,
                                                           boolean nevGray, String cbStr, String previewJson, ActionDialogListener listener) {
        return newInstanceFull(title, content, povStr, nevStr, nevGray, false, cbStr, previewJson, false, listener);
    }

    public static FotorActionDialog newInstanceChecked(String title, String content, String povStr, String nevStr,
                                                       boolean nevGray, boolean checked, String cbStr,
                                                       ActionDialogListener listener) {
        return newInstanceFull(title, content, povStr, nevStr, nevGray, checked, cbStr, null, false, listener);

    }

    public static FotorActionDialog newInstanceFull(String title, String content, String povStr, String nevStr,
                                                    boolean nevGray, boolean checked, String cbStr, String previewJson,
                                                    boolean isWhiteBg, ActionDialogListener listener) {
        FotorActionDialog dialog = new FotorActionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("buttonPov", povStr);
        bundle.putString("buttonNev", nevStr);
        bundle.putBoolean("nevGray", nevGray);
        bundle.putBoolean("checked", checked);
        bundle.putBoolean("whiteBackground", isWhiteBg);
        // Null keys are left out rather than stored as null, so onCreateView's defaults ("" for
        // the checkbox, null for the preview) apply.
        if (cbStr != null) {
            bundle.putString("checkBoxText", cbStr);
        }
        if (previewJson != null) {
            bundle.putString("previewJson", previewJson);
        }
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    public void setListener(ActionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Repeated taps are dropped through FastClickUtils with a 200 window. Otherwise the button
     * callback runs first, then the checkbox state is reported, both only when a listener is set.
     */
    private void onPovClick(CheckBox checkBox, View v) {
        if (FastClickUtils.isFastClick(200)) {
            return;
        }
        if (listener != null) {
            listener.onPovButtonClick(this);
            listener.onDismissCkbState(checkBox.isChecked());
        }
    }

    private void onNevClick(CheckBox checkBox, View v) {
        if (FastClickUtils.isFastClick(200)) {
            return;
        }
        if (listener != null) {
            listener.onNevButtonClick(this);
            listener.onDismissCkbState(checkBox.isChecked());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Player and cache are released before the framework finishes dismissal, while the
        // fragment still holds its references.
        release();
        super.onDismiss(dialog);
    }

    private void release() {
        if (player != null) {
            player.stop();
            player.release();
        }
        if (loadingSkeleton != null) {
            loadingSkeleton.hide();
        }
        // The shared cache is released on every dismissal, including dialogs that never opened it.
        ExoCacheManager.getSharedInstance().releaseCache();
    }

    private void setTextView(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public interface ActionDialogListener {
        void onPovButtonClick(FotorActionDialog dialog);

        void onNevButtonClick(FotorActionDialog dialog);

        /**
         * Empty default, so listeners that ignore the checkbox need to implement only the two
         * button callbacks.
         */
        default void onDismissCkbState(boolean isChecked) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // Posted so it runs after layout, when view.getHeight() is measured and the view has been
        // attached inside the sheet container.
        view.post(() -> {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }

            // The content view's parent is the sheet container that the Material bottom-sheet
            // dialog places in a CoordinatorLayout. Its layout params carry the
            // BottomSheetBehavior that this code collapses and sizes.
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            // The field must be assigned before the callback is registered, because the callback
            // calls setState on it.
            bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();

            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
            // 将 peekHeight 设为内容高度，使 bottomSheet 完整显示
            bottomSheetBehavior.setPeekHeight(view.getHeight());

            // 设置背景颜色透明
            parent.setBackgroundColor(Color.TRANSPARENT);
        });
        // A Dialog holds a single dismiss listener, so this replaces the fragment's own. It calls
        // onDismiss itself so the release and the fragment's dismissal handling still happen,
        // after clearing the dim flag that the show override may have added.
        getDialog().setOnDismissListener(dialog -> {
            LogUtils.d("onDismiss() called with: dialog = [" + dialog + "]");
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            onDismiss(dialog);
        });
    }

    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    // 拖动时收回到折叠状态，禁止用户拖动关闭
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // With the peek height equal to the full content height, snapping back to
                    // collapsed on any drag keeps the sheet fully visible and stops a drag from
                    // closing it.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    /**
     * When the dialog already exists, sets a half-transparent black window background (alpha
     * 0x80 = 128 of 255) and dims the owner activity. The dismiss listener set in onStart clears
     * the dim flag. showSafely and showAllowingStateLoss don't call this overload directly.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            dialog.getOwnerActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        LogUtils.d("show() called with: transaction = [" + transaction + "], tag = [" + tag +
                "] , getDialog().getOwnerActivity()=" + (dialog != null ? dialog.getOwnerActivity() : null));
        return super.show(transaction, tag);
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // 处理mDismissed变量
        try {
            // Sets the DialogFragment's private mDismissed flag to false and, below, mShownByMe to
            // true, so the fragment is marked as showing before it is added by hand. A failed
            // lookup only prints a stack trace and the next step still runs.
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // 处理mShownByMe变量
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss lets the add go through even after the host saved its state. Any
        // exception is printed and the dialog is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(FotorActionDialog.this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
