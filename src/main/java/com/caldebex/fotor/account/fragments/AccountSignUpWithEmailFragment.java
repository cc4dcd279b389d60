/*
 * Shows the email sign-up form by reusing the login layout. The forgot-password link is hidden,
 * the login button is relabelled for sign-up, and the two fields fade in every time the view is
 * created. Pressing the button, or the keyboard's done action on the password field, passes the
 * trimmed email and the untouched password to the host's SignUpCallback. There is no exit
 * animation, so only the enter animation switches on the guard kept by the base class.
 */
package com.caldebex.fotor.account.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 邮箱注册页
 */
public class AccountSignUpWithEmailFragment extends AccountBaseFragment implements View.OnClickListener {
    private static final String TAG3 = AccountSignUpWithEmailFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER3 = LoggerFactory.createLogger(TAG3, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Set in onAttach only when the host implements SignUpCallback. submitSignUp does nothing
     * while it is null.
     */
    private SignUpCallback signUpCallback;

    /**
     * SignUpCallback does not extend AccountPageCallback, so the host is checked for it separately
     * and this field may stay null.
     */
    private AccountPageHelper.AccountPageCallback accountPageCallback;
    private FotorAnimHintEditTextView emailInput;
    private FotorAnimHintEditTextView passwordInput;
    private TextView signUpButton;

    private void submitSignUp() {
        String email = emailInput.getEditText().getText().toString().trim();
        String password = passwordInput.getEditText().getText().toString();
        if (signUpCallback != null) {
            signUpCallback.onSignUpRequested(email, password);
        }
    }

    @Override
    protected void playEnterAnimation() {
        super.playEnterAnimation();

        // Set straight on the views before the animators start, so the fields never show at full
        // opacity first.
        emailInput.setAlpha(0.0F);
        passwordInput.setAlpha(0.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        Animator a = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_entor_alpha);
        Animator b = AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_login_login_entor_alpha);
        a.setTarget(emailInput);
        b.setTarget(passwordInput);

        animatorSet.playTogether(a, b);
        animatorSet.start();
        startAnimator(animatorSet);
    }

    /**
     * Empty and without a call to super, so clickGuard is not activated here and onExitFinished is
     * never reached from an exit animation.
     */
    @Override
    protected void playExitAnimation() {

    }

    @Override
    protected void onExitFinished() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof SignUpCallback) {
            signUpCallback = (SignUpCallback) activity;
        } else {
            LOGGER3.error("you should implements AccountSignUpWithEmailFragment.ICallback interface");
        }
        if (activity instanceof AccountPageHelper.AccountPageCallback) {
            accountPageCallback = (AccountPageHelper.AccountPageCallback) activity;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the sign-up button is registered with this listener, so any tap that the guard does
        // not block submits the form.
        if (!clickGuard.isBlocked()) {
            submitSignUp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accounts_login_page, container, false);
        AccountPageHelper pageHelper = new AccountPageHelper(view, accountPageCallback);
        pageHelper.bind();
        // INVISIBLE keeps the space the forgot-password link takes up in the shared layout.
        view.findViewById(R.id.tvForgetPassword).setVisibility(View.INVISIBLE);

        emailInput = (FotorAnimHintEditTextView) view.findViewById(R.id.account_login_email);
        emailInput.getEditText().setSaveEnabled(false);
        passwordInput = (FotorAnimHintEditTextView) view.findViewById(R.id.account_login_password);
        passwordInput.getEditText().setSaveEnabled(false);

        ButtonEnabler loginButtonEnabler = new ButtonEnabler(emailInput.getEditText(), passwordInput.getEditText(), new ButtonEnabler.ButtonStateListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                signUpButton.setEnabled(!enabled);
            }
        });
        loginButtonEnabler.enable();

        // The done key submits directly, without the clickGuard check that onClick applies.
        passwordInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitSignUp();
                    return true;
                }
                return false;
            }
        });


        // The shared layout's login button serves as the sign-up button; only its label changes.
        signUpButton = (TextView) view.findViewById(R.id.tvLogin);
        signUpButton.setText(R.string.accounts_entrance_page_title_sign_up);
        signUpButton.setOnClickListener(this);

        // There is no flag here as on the login page, so the fade-in plays on each view creation.
        playEnterAnimation();

        FotorTextView linkTextView = (FotorTextView) view.findViewById(R.id.login_terms_of_service_link);
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String agreeTotalText = getString(R.string.accounts_entrance_login_agree);
        LinkTextUtils.applyLinkText(linkTextView, agreeTotalText, new LinkTextUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                // The clicked link value is ignored; each link opens the same fixed
                // terms-of-service page.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("extra_web_url", "http://www.studio.example/service.html");
                startActivity(intent);
            }
        });

        // bottom layout
        View bottomLayout = view.findViewById(R.id.account_entrance_bottom_layout);
        bottomLayout.setVisibility(View.INVISIBLE);

        return view;
    }

    /**
     * The host implements this to receive the entered email and password. Unlike LoginCallback,
     * the fragment passes no reference to itself.
     */
    public interface SignUpCallback{

        void onSignUpRequested(String account, String password);
    }
}
