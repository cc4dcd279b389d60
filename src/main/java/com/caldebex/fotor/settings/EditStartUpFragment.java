/*
 * A startup-screen chooser dialog with two checkable buttons tagged 0 and 1. It shows the stored
 * launch type on open and writes the tag of the checked button back to AppSettings on save.
 * Unchecking the other button whenever one is checked keeps at most one selected.
 */
package com.caldebex.fotor.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.caldebex.fotorsdk.app.FotorCustomAlertDialog;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class EditStartUpFragment extends FotorCustomAlertDialog {

    /**
     * Holds both buttons in tag order so shouldDismissOnPositive can find the checked one without
     * naming each button.
     */
    private List<AppCompatRadioButton> radioButtons;

    private AppCompatRadioButton homeToolButton;
    private AppCompatRadioButton cameraButton;

    @Override
    protected int getTitleResId() {
        return R.string.setting_main_general_startup_screen;
    }

    @Override
    protected int getPositiveButtonResId() {
        return R.string.fotor_dialog_alert_positive_save;
    }

    @Override
    protected boolean shouldDismissOnPositive() {
        // Saves the first checked button's tag; if neither is checked, as when launch type 2 was
        // loaded, nothing is saved. The dialog dismisses in every case.
        for (AppCompatRadioButton button : radioButtons) {
            if (button.isChecked()) {
                // The tag was set as an int in createContentView, so this cast unboxes it back to
                // 0 or 1.
                int type = (int) button.getTag();
                AppSettings.getInstance().setLaunchType(type);
                hasResource(type);
                break;
            }
        }
        return true;
    }

    private void hasResource(int type) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.preference_start_up_screen, null);
        homeToolButton = view.findViewById(R.id.checkboxHomeTool);
        homeToolButton.setTag(0);
        cameraButton = view.findViewById(R.id.checkboxCamera);
        cameraButton.setTag(1);

        radioButtons = new ArrayList<>();
        radioButtons.add(homeToolButton);
        radioButtons.add(cameraButton);

        int launchType = AppSettings.getInstance().getLaunchType();
        // Runs before the listeners are attached, so setting the initial state does not trigger
        // their unchecking.
        updateRadioChecks(launchType);

        homeToolButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cameraButton.setChecked(false);
                }
            }
        });
        cameraButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    homeToolButton.setChecked(false);
                }
            }
        });

        return view;
    }

    private void updateRadioChecks(int launchType) {
        // Type 2 clears both buttons; any other value matches no case and leaves the buttons as
        // inflated.
        switch (launchType) {
            case 0:
                homeToolButton.setChecked(true);
                cameraButton.setChecked(false);
                break;
            case 1:
                homeToolButton.setChecked(false);
                cameraButton.setChecked(true);
                break;
            case 2:
                homeToolButton.setChecked(false);
                cameraButton.setChecked(false);
                break;
        }
    }

    @Override
    protected int getNegativeButtonResId() {
        return FotorCustomAlertDialog.defaultCancelLabel;
    }
}
