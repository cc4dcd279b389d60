/*
 * Shows the login form. onAttach picks up the host's callbacks, onCreate reads any prefilled
 * account and password from the arguments, and onCreateView wires the fields, the login and
 * forgot-password buttons and the terms link, then fades the fields in. A login attempt, from the
 * button or the keyboard's done action, hands the trimmed email and the raw password to
 * LoginCallback.onLoginRequested. Tapping forgot password fades the fields out in a staggered
 * order and then, if the fragment is still added, reports onLoginPageExit. Taps are dropped while
 * the base class's clickGuard reports blocked, and both animations switch the guard on before they
 * start.
 */
package com.caldebex.fotor.account.fragments;

import com.nineoldandroids.view.ViewHelper;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.caldebex.fotor.account.utils.AccountPageHelper;
import com.caldebex.fotor.account.utils.ButtonEnabler;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.utils.LinkTextUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * 登录页
 */
public class AccountLoginFragment extends AccountBaseFragment implements View.OnClickListener {
    private static final String TAG2 = AccountLoginFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER2 = LoggerFactory.createLogger(TAG2, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Read only in onCreateView. Once the forgot-password path clears it, any later view creation
     * for this instance shows the fields without the fade-in.
     */
    private boolean animateOnEnter = true;

    /**
     * Set in onAttach only when the host implements LoginCallback, so it can stay null; every use
     * checks for null first.
     */
    private LoginCallback loginCallback;
    /**
     * Also set when the host implements LoginCallback, since that interface extends
     * AccountPageCallback. It may still be null when handed to AccountPageHelper.
     */
    private AccountPageHelper.AccountPageCallback accountPageCallback;
    private FotorAnimHintEditTextView emailInput;
    private FotorAnimHintEditTextView passwordInput;
    private FotorTextView forgetPasswordView;
    private TextView loginButton;
    /**
     * 初始{@link #emailInput}显示内容
     */
    private String initialAccount;
    /**
     * 初始{@link #passwordInput}内容
     */
    private String initialPassword;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both keys are read whenever arguments exist, so a missing key sets its field to null and
        // replaces a value given earlier through setCredentials.
        Bundle bundleArg = getArguments();
        if (bundleArg != null) {
            initialAccount = bundleArg.getString("extra_account");
            initialPassword = bundleArg.getString("extra_password");
        }
    }

    private void submitLogin() {        // 登录
        String email = emailInput.getEditText().getText().toString().trim();
        String password = passwordInput.getEditText().getText().toString();
        if (loginCallback != null) {
            loginCallback.onLoginRequested(this, email, password);
        }
        LOGGER2.info("tv login");
    }

    /**
     * Takes effect only if called before onCreateView, which is where the fields are filled from
     * these values.
     */
    public void setCredentials(String account, String password) {
        initialAccount = account;
        initialPassword = password;
    }

    public void setAnimateOnEnter(boolean animateOnEnter) {
        this.animateOnEnter = animateOnEnter;
    }

    @Override
    protected void playEnterAnimation() {
        super.playEnterAnimation();

        // Hiding the three views first keeps them from showing at full opacity before the
        // animators begin.
        ViewHelper.setAlpha(emailInput, 0.0F);
        ViewHelper.setAlpha(passwordInput, 0.0F);
        ViewHelper.setAlpha(forgetPasswordView, 0.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        Animator a = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_entor_alpha);
        Animator b = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_entor_alpha);
        a.setTarget(emailInput);
        b.setTarget(passwordInput);
        Animator d = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_enter_forget);
        d.setTarget(forgetPasswordView);
        // The forgot-password link starts 300 ms after the two fields, which fade in together.
        d.setStartDelay(300);

        animatorSet.playTogether(a, b, d);
        animatorSet.start();

        // Hands the set to the base class, which keeps it for cancelAnimator and registers
        // clickGuard as its listener.
        startAnimator(animatorSet);
    }

    @Override
    protected void playExitAnimation() {
        super.playExitAnimation();

        AnimatorSet animatorSet = new AnimatorSet();
        Animator a = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_exit_forget);
        Animator b = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_exit_forget);
        Animator c = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_exit_forget);

        a.setTarget(forgetPasswordView);
        b.setTarget(passwordInput);
        c.setTarget(emailInput);

        // Staggers the fade-out: forgot password at 0 ms, password at 200 ms and email at 400 ms.
        b.setStartDelay(200);
        c.setStartDelay(400);

        animatorSet.playTogether(a, b, c);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The set can end after the fragment was removed, so the exit is reported only
                // while it is still added.
                if (isAdded()) {
                    onExitFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        startAnimator(animatorSet);
    }

    @Override
    protected void onExitFinished() {
        // Nothing is reported when there is no host callback or when the fragment no longer has an
        // activity.
        if (loginCallback != null && getActivity() != null) {
            loginCallback.onLoginPageExit(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // onAttach runs before onCreate and onCreateView, so the callbacks are in place before the
        // view and the page helper are built.
        if (activity instanceof LoginCallback) {
            loginCallback = (LoginCallback) activity;
        } else {
            LOGGER2.error("you should implement the IAccountLoginFragmentCallback interface");
        }
        if (activity instanceof AccountPageHelper.AccountPageCallback) {
            accountPageCallback = (AccountPageHelper.AccountPageCallback) activity;
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores taps while an enter or exit animation has the guard active.
        if (clickGuard.isBlocked()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tvLogin:
                submitLogin();
                break;
            case R.id.tvForgetPassword:
                // Cleared before exiting, so the fields are not faded in again if this fragment's
                // view is created a second time.
                setAnimateOnEnter(false);
                playExitAnimation();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accounts_login_page, container, false);
        AccountPageHelper pageHelper = new AccountPageHelper(view, accountPageCallback);
        pageHelper.bind();

        emailInput = (FotorAnimHintEditTextView) view.findViewById(R.id.account_login_email);
        passwordInput = (FotorAnimHintEditTextView) view.findViewById(R.id.account_login_password);

        // With state saving off, the EditTexts do not restore their own text on recreation, so the
        // initial values below decide the contents.
        emailInput.getEditText().setSaveEnabled(false);
        passwordInput.getEditText().setSaveEnabled(false);
        // loginButton enable
        ButtonEnabler loginButtonEnabler = new ButtonEnabler(emailInput.getEditText(), passwordInput.getEditText(), new ButtonEnabler.ButtonStateListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                loginButton.setEnabled(!enabled);
            }
        });
        loginButtonEnabler.enable();

        // The keyboard's done action on the password field submits the same way the login button
        // does, but it skips the clickGuard check.
        passwordInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitLogin();
                    return true;
                }
                return false;
            }
        });

        forgetPasswordView = (FotorTextView) view.findViewById(R.id.tvForgetPassword);
        loginButton = (TextView) view.findViewById(R.id.tvLogin);

        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        forgetPasswordView.setVisibility(View.VISIBLE);

        // When an account is known, the email is filled and focus moves to the password field. An
        // empty or null value leaves both fields as they are.
        if (!TextUtils.isEmpty(initialAccount)) {
            emailInput.getEditText().setText(initialAccount);
            passwordInput.getEditText().requestFocus();
        }
        if (!TextUtils.isEmpty(initialPassword)) {
            passwordInput.getEditText().setText(initialPassword);
        }

        if (animateOnEnter) {
            playEnterAnimation();
        }

        FotorTextView linkTextView = (FotorTextView) view.findViewById(R.id.login_terms_of_service_link);
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String agreeTotalText = getString(R.string.accounts_entrance_login_agree);
        LinkTextUtils.applyLinkText(linkTextView, agreeTotalText, new LinkTextUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                // The clicked link value is not used. Every link in the text opens the same fixed
                // terms-of-service page in WebViewActivity.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("extra_web_url", "http://www.studio.example/service.html");
                startActivity(intent);
            }
        });

        // bottom layout
        View bottomLayout = view.findViewById(R.id.account_entrance_bottom_layout);
        // INVISIBLE rather than GONE, so the layout still reserves the bottom area.
        bottomLayout.setVisibility(View.INVISIBLE);

        return view;
    }

    /**
     * Hosts implement this to receive login attempts and the end of the exit animation. Because it
     * extends AccountPageCallback, one host object passes both checks in onAttach.
     */
    public interface LoginCallback extends AccountPageHelper.AccountPageCallback{

        void onLoginPageExit(AccountLoginFragment loginFragment);
        void onLoginRequested(AccountLoginFragment loginFragment, String account, String password);
    }
}
