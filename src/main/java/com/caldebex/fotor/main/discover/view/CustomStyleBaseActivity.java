/*
 * Base activity for the custom-style screens. It gets a CustomStyleViewModel scoped to the
 * activity and fades the window enter and exit transitions. It turns two API error codes into
 * formatted toasts and tints icon buttons by their enabled state.
 */
package com.caldebex.fotor.main.discover.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.transition.Fade;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.caldebex.fotor.aigc.BaseMVVMActivity;
import com.caldebex.fotor.main.discover.viewmodel.CustomStyleViewModel;
import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.photoeffectstudio.R;

/**
 * 自定义的基类activity
 */
public class CustomStyleBaseActivity extends BaseMVVMActivity<CustomStyleViewModel> {


    @Override
    public void handleApiExp(@NonNull ApiException apiException) {
        // 特殊错误处理
        if (apiException.getCode() == null ? false : apiException.getCode().equals("605")) {
            // For code 605, the server message is put into the sensitive-input toast text. A null
            // code fails both checks and goes to the parent handler.
            ToastUtils.showLong(String.format(getString(R.string.ai_tools_text_input_sensitive_toast),
                    apiException.getMessage()));
        } else if (apiException.getCode() == null ? false : apiException.getCode().equals("603")) {
            ToastUtils.showLong(String.format(getString(R.string.style_name_error),
                    apiException.getMessage()));
        } else {
            // 交给父类处理
            super.handleApiExp(apiException);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // This runs each time a new intent reaches a live instance, so bringing it back to the
        // front also uses these fade animations instead of the default ones.
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fotor_native_ad_fade_out);
    }

    @Override
    public CustomStyleViewModel createViewModel() {
        // ViewModelProvider keyed to this activity returns the same instance across configuration
        // changes.
        return new ViewModelProvider(this).get(CustomStyleViewModel.class);
    }

    /**
     * 更新 按钮状态
     */
    public final void updateButtonState(boolean enable, @NonNull ImageView imageView) {
        imageView.setEnabled(enable);
        if (!enable) {
            // SRC_IN replaces every opaque pixel of the icon with the translucent white, keeping
            // only its shape. The enabled branch uses the single-argument overload, which tints in
            // SRC_ATOP mode.
            imageView.setColorFilter(getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN);
        } else {
            imageView.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white));
        }
    }
}
