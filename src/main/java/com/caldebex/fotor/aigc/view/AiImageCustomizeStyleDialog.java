/*
 * A full-height bottom sheet for editing a custom prompt. It opens with a prompt passed as an
 * argument, lists the user's saved customize history in a child AiSampleAndHistoryFragment, and
 * hands the trimmed text to ClickListener when the positive button is pressed. onCreateView binds
 * the views and reads the argument, then runs initData (history from AiHistoryCache for the
 * session uid), initView (fills the input and attaches the child fragment) and initListener.
 * Choosing a history entry calls back into replaceBySample, which overwrites the input. onStart
 * sizes the sheet once it is laid out and clears the window dim when the dialog is dismissed.
 */
package com.caldebex.fotor.aigc.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.caldebex.fotorsdk.FotorCompatBaseActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend;
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache;
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AiImageCustomizeStyleDialog extends BottomSheetDialogFragment implements AiSampleAndHistoryFragment.ReplaceBySampleListener {

    public static final  String EXTRA_PROMPTS             = "prompts";
    public static final  String TAG                       = "showAiImageCustomizeStyleDialog";
    /**
     * This is a limit in characters. The counter turns red above it, and the positive button shows
     * a toast instead of closing while the trimmed text is longer.
     */
    public static final  int    DESC_MAX_LENGTH           = 2000;
    /**
     * The initial prompt, read from the arguments in onCreateView; it stays null when none was
     * passed.
     */
    private              String prompts                   = null;
    private              XEditText      mInputDesc;
    private              ImageView      mInputClearBtn;
    private              TextView       mInputCurrentNumber;
    private              FragmentContainerView mFragmentContainer;
    private              TextView       mPromptsEmpty;
    private              Button         mButtonNev;
    private              Button         mButtonPov;
    /**
     * Rebuilt from the cache on every onCreateView.
     */
    private              List<AiGeneratorToolRecommend> historyList                     = new ArrayList<>();
    /**
     * Created at most once per dialog instance. Later initView calls reuse it and only add it
     * again or show it.
     */
    private              AiSampleAndHistoryFragment     historyFragment                 = null;


    public interface ClickListener {

        void onNevButtonClick(AiImageCustomizeStyleDialog dialog);
        void onPovButtonClick(AiImageCustomizeStyleDialog dialog, String input);

        default void onDismissCkbState(boolean isCheck) {
        }
    }

    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * Defaults to false and is read only when onCreateDialog builds the dialog, so
     * setDialogCancelable has to be called before the dialog is shown.
     */
    private boolean cancelable = false;

    public void setDialogCancelable(boolean isCancelable) {
        cancelable = isCancelable;
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Shows the raw count, which may go over the limit: 2000 is grey and 2001 is red. It needs the
     * counter view, so call it only after onCreateView has bound it.
     */
    public void updateTextLength(int length) {
        mInputCurrentNumber.setText(String.valueOf(length));
        if (length > DESC_MAX_LENGTH) {
            mInputCurrentNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff4343));
        } else {
            mInputCurrentNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_c8c8c8));
        }
    }

    /**
     * The prompt is stored in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static AiImageCustomizeStyleDialog newInstance(String prompts) {
        AiImageCustomizeStyleDialog dialog = new AiImageCustomizeStyleDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_PROMPTS, prompts);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The list is cleared first so that a rebuilt view does not duplicate entries. Each cached
     * string becomes one recommend item, in cache order. A null or empty cache leaves the list
     * empty.
     */
    private void initData() {
        historyList.clear();

        String uid = Session.getAllUid();
        List<String> hl = AiHistoryCache.Companion.getCustomizeHistory(uid);
        if (hl != null && !hl.isEmpty()) {
            for (String s : hl) {
                AiGeneratorToolRecommend xx = new AiGeneratorToolRecommend(s);
                historyList.add(xx);
            }
        }
    }


    private void initView() {
        setInputDesc(prompts);
        if (historyList == null || historyList.isEmpty()) {
            mPromptsEmpty.setVisibility(View.VISIBLE);
        } else {
            mPromptsEmpty.setVisibility(View.GONE);
        }

        if (historyFragment == null) {
            historyFragment = new AiSampleAndHistoryFragment();
            historyFragment.setHistory(true);
            historyFragment.setTextList(historyList);
            // This seeds the fragment with the text that setInputDesc has just placed, so it must
            // run after that call.
            historyFragment.setInputText(mInputDesc.getText().toString());
            historyFragment.setListener(this);
        }
        addFragmentSafe();
    }
    private void initListener() {
        // With horizontal scrolling off and no line limit, a long prompt wraps over many lines
        // instead of scrolling sideways.
        mInputDesc.setHorizontallyScrolling(false);
        mInputDesc.setMaxLines(Integer.MAX_VALUE);
        mInputDesc.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput();
            }
            // Returning false leaves the editor's default action handling in place after the
            // keyboard is hidden.
            return false;
        });
        mInputDesc.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit updates the counter, passes the current text to the history fragment,
                // and sets the clear button to white when there is text or translucent when empty.
                String str = s.toString();
                updateTextLength(str.length());
                if (historyFragment != null) {
                    historyFragment.setInputText(str);
                }
                if (str.isEmpty()) {
                        mInputClearBtn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_66ffffff), PorterDuff.Mode.SRC_IN);
                } else {
                        mInputClearBtn.setColorFilter(ContextCompat.getColor(requireContext(), com.tradplus.meditaiton.tools.R.color.white), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mInputDesc.setOnTouchListener((v, event) -> {
            if (v.getId() ==R.id.ai_sample_view_layout_input_desc) {
                // While the finger is on the input, the parent is asked not to intercept, so a
                // long prompt scrolls inside the field instead of dragging the sheet. The up
                // releases this, and returning false lets the field handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

        mInputClearBtn.setOnClickListener(v -> {
            mInputDesc.setText(null);
            updateTextLength(0);
        });

        // The dialog is dismissed before the listener is notified, so the listener sees a dialog
        // that is already closing.
        mButtonNev.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onNevButtonClick(AiImageCustomizeStyleDialog.this);
            }
        });
        mButtonPov.setOnClickListener(v -> {
            // input stays null only if getText returns null. Otherwise it is trimmed before the
            // length check, so 2001 characters ending in a space pass as 2000.
            String input = null;
            if (mInputDesc.getText() != null) {
                    input = mInputDesc.getText().toString().trim();
                if (input.length() > DESC_MAX_LENGTH) {
                    ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast));
                    return;
                }
            }
            dismiss();
            if (clickListener != null) {
                    clickListener.onPovButtonClick(AiImageCustomizeStyleDialog.this, input);
            }
        });
    }

    /**
     * Places the text, moves the cursor to its end, and syncs the counter and the clear-button
     * tint. A null prompt counts as length 0, and both null and empty get the translucent tint.
     */
    private void setInputDesc(String defDesc) {
        mInputDesc.setText(defDesc);
        if(defDesc !=null){
            mInputDesc.setSelection(defDesc.length());
            updateTextLength(defDesc.length());
        }else{
            updateTextLength(0);
        }
        if(TextUtils.isEmpty(defDesc)) {
            mInputClearBtn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_66ffffff), PorterDuff.Mode.SRC_IN);
        }else{
            mInputClearBtn.setColorFilter(ContextCompat.getColor(requireContext(), com.tradplus.meditaiton.tools.R.color.white), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // The back key is always consumed, so back never closes the dialog, even when it is
        // cancelable; only outside touches follow the cancelable flag.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Only when the dialog already exists does this set a half-transparent black window
        // background and dim the owner activity before the normal show.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            dialog.getOwnerActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        LogUtils.d("show() called with: transaction = [" + transaction + "], tag = [" + tag + "] , getDialog().getOwnerActivity()=" + (dialog != null ? dialog.getOwnerActivity() : null));
        return super.show(transaction, tag);
    }

    /**
     * Sets DialogFragment's private mDismissed and mShownByMe fields through reflection, as show()
     * would, then adds the fragment with commitAllowingStateLoss so it can be shown after the host
     * has saved its state. If a field lookup or write fails, the stack trace is printed and the
     * transaction still runs.
     */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }

        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_img_2_img_customize_style_dialog, container,false);

        mInputDesc = rootView.findViewById(R.id.ai_sample_view_layout_input_desc);
        mInputClearBtn = rootView.findViewById(R.id.ai_sample_view_layout_input_clear_btn);
        mInputCurrentNumber = rootView.findViewById(R.id.ai_sample_view_layout_current_number);
        mFragmentContainer = rootView.findViewById(R.id.fragment_view);
        mPromptsEmpty = rootView.findViewById(R.id.tv_prompts_empty);

        mButtonNev = rootView.findViewById(R.id.fotor_action_dialog_button_nev);
        mButtonPov = rootView.findViewById(R.id.fotor_action_dialog_button_pov);

        if (getActivity() != null) {
            // The input loses focus whenever the reported keyboard height drops to 0 or below.
            // This listener is removed again in onDestroyView.
            KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
                if (height <= 0) {
                    mInputDesc.clearFocus();
                }

            });
        }

        if (getArguments() != null) {
            prompts = getArguments().getString(EXTRA_PROMPTS);
        }

        initData();
        initView();
        initListener();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        final View view = getView();
        // Posted so the code runs after the current pass, when the view's parent is the sheet
        // container that carries the CoordinatorLayout behavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                // Not hideable, so dragging the sheet down cannot hide it.
                mBottomSheetBehavior.setHideable(false);
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);


                if (getActivity() instanceof FotorCompatBaseActivity) {
                    Rect rect = ((FotorCompatBaseActivity) getActivity()).getInsetsRect();
                    // The usable height is the app screen height minus the top and bottom insets;
                    // for example, 2340 - 80 - 120 = 2140 px. That value is used as both the peek
                    // height and the container height, so the expanded sheet fills the area. This
                    // applies only when the host is a FotorCompatBaseActivity.
                    int mHeight = ScreenUtils.getAppScreenHeight() - rect.top - rect.bottom;
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    mBottomSheetBehavior.setPeekHeight(mHeight);
                    params.height = mHeight;
                    parent.setLayoutParams(params);
                }

                // The container is made transparent so that only the inflated layout's own
                // background is drawn.
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // This replaces the dialog's dismiss listener, so the dialog no longer reaches the
        // fragment's onDismiss by itself. The handler therefore calls onDismiss by hand after
        // clearing the dim flag that show() added.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.d("onDismiss() called with: dialog = [" + dialog + "]");
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                AiImageCustomizeStyleDialog.this.onDismiss(dialog);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Removes the soft-input listener that was registered in onCreateView.
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
        super.onDestroyView();
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 使用此方法能充满全屏，获取准备后的Diag包裹view的LayoutParams,对其宽高修改为MATCH_PARENT
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void setTextView(TextView textView, String desc) {
        textView.setText(desc);
        if (TextUtils.isEmpty(desc)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing without a fragment. A fragment already attached is shown again; otherwise it is
     * added to the container under the tag historyFragment. Both paths use fade animations, and
     * the state-loss commit lets this run even after state has been saved.
     */
    private void addFragmentSafe() {
        if (historyFragment == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        boolean isAdded = historyFragment.isAdded();

            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slow_fade_out);
        if (isAdded) {
            transaction.show(historyFragment);
        } else {
            transaction.add(mFragmentContainer.getId(), historyFragment, "historyFragment");
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideSoftInput() {
        // Focus is cleared before the keyboard is hidden, so the input no longer holds focus once
        // the keyboard is gone.
        mInputDesc.clearFocus();
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void replaceBySample(AiGeneratorToolRecommend text) {
        String t2i_prompts = null;
        if (text != null) {
            t2i_prompts = text.getContent();
        }
        setInputDesc(t2i_prompts);
    }
}
