/*
 * Before mobile-data access, decides whether to warn the user and shows a three-button dialog. The
 * choice is kept as a boolean in the default SharedPreferences under a key from resources.
 * checkAndPrompt either shows the dialog or calls onContinue at once. Each dialog button maps to
 * one callback, and "don't ask again" also stores false, so later checks pass straight to
 * onContinue.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.connectivity.NetworkManager;

public class FotorNetworkConnectPrompt {

    private Context context;
    private FragmentManager fragmentManager;
    private PromptCallback callback;
    private String prefKey;
    private PromptType promptType;

    public enum PromptType {
        MOBILEACESSSERVER,
        MOBILEDOWNLOADSERVER
    }

    public FotorNetworkConnectPrompt(Context context, FragmentManager fragmentManager,PromptType promptType, PromptCallback callback) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
        this.promptType = promptType;
        // The same key is read in shouldPrompt and written by the negative button.
        prefKey = this.context.getString(R.string.fotor_network_notify_pref_key);
    }

    /**
     * 检查网络,并弹出提示.
     * 检查网络连接状态,如果是移动网络且未选择"不再提示",则弹出对话框提示.
     */
    public void checkAndPrompt() {
        // The callback must be non-null, since this path and every dialog button call it.
        if(shouldPrompt()){
            showPromptDialog();
        }else {
            callback.onContinue();
        }
    }

    public boolean shouldPrompt() {
        boolean prompt = false;

        NetworkManager networkManager = NetworkManager.getInstance();
        // 首次使用时默认开启提示
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The first check stores true, so the pref then holds an explicit value that the negative
        // button can later turn off.
        if (!preferences.contains(prefKey)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(prefKey, true);
            editor.commit();
        }

        // Prompts only when Wi-Fi is off, mobile data is on and the pref is true. With Wi-Fi on,
        // or with neither network connected, the result is false whatever the pref says.
        if (!networkManager.isWifiConnected()) {
            // 移动网络
            boolean isMobileNetwork = networkManager.isMobileConnected();
            // 默认true,即第一次直接弹出提示
            boolean enablePrompt = preferences.getBoolean(prefKey, true);
            if (isMobileNetwork && enablePrompt) {
                prompt = true;
            }
        }

        return prompt;
    }

    public void showPromptDialog() {

        FotorAlertDialog dialog = FotorAlertDialog.newInstance();
        Bundle bundle = new Bundle();

        bundle.putCharSequence("TITLE", context.getText(R.string.fotor_network_connect_prompt_title));

        // Only MOBILEDOWNLOADSERVER gets the download text; any other type, null included, gets
        // the server-access text.
        if (promptType == PromptType.MOBILEDOWNLOADSERVER) {
            bundle.putCharSequence("MESSAGE", context.getText(R.string.fotor_network_connect_prompt_downLoad_message));
        } else {
            bundle.putCharSequence("MESSAGE", context.getText(R.string.fotor_network_connect_prompt_accessServer_message));
        }

        // The negative button is the "don't ask again" choice, the neutral one is cancel and the
        // positive one is continue.
        bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", context.getText(R.string.fotor_network_connect_prompt_tip));

        bundle.putCharSequence("NEUTRAL_BUTTON_TEXT", context.getText(android.R.string.cancel));

        bundle.putCharSequence("POSITIVE_BUTTON_TEXT", context.getText(R.string.fotor_network_connect_prompt_continue));

        dialog.setArguments(bundle);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {

            @Override
            public void onPositiveClick(FotorAlertDialog fotorAlertDialog) {
                callback.onContinue();
            }

            @Override
            public void onNegativeClick(FotorAlertDialog fotorAlertDialog) {
                // 记录选项,不再提示
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                // commit writes at once, so the next shouldPrompt already sees false and returns
                // without prompting.
                editor.putBoolean(prefKey, false);
                editor.commit();

                callback.onDontAskAgain();
            }

            @Override
            public void onNeutralClick(FotorAlertDialog fotorAlertDialog) {
                callback.onCancel();
            }

        });

        dialog.show(fragmentManager, "netWork_notify", true);
    }

    public interface PromptCallback {
        public void onContinue();
        public void onCancel();
        public void onDontAskAgain();
    }
}
