/*
 * Shows themes as tappable title items inside the binding's flow-layout ViewGroup and tracks which
 * ones are picked. setThemes and setSelectedThemes take effect on the next refreshThemeViews,
 * which onViewCreated calls once after creating an empty selected list if none was given. Tapping
 * an item flips its selected state, adds the theme to or removes it from the shared selected list,
 * and notifies the listener with +1 or -1. Drawing decides selection by matching theme ids, while
 * removal relies on the list's equals-based remove.
 */
package com.caldebex.goart.aigenerator.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.FragmentAiSelectThemeBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AiSelectThemeFragment extends Fragment {
    private FragmentAiSelectThemeBinding binding;
    /**
     * Optional: when it is null, taps still toggle selection and update the list but notify no
     * one.
     */
    private ThemeSelectListener listener;
    private final String logTag = "AiSelectThemeFragment";
    /**
     * Shared with the caller, because setSelectedThemes stores the given list itself, so taps here
     * change the caller's list directly.
     */
    private ArrayList<AiGeneratorToolTheme> selectedThemes;
    private List<AiGeneratorToolTheme> themes;

    public interface ThemeSelectListener {
        /**
         * i is +1 after a theme is selected and -1 after it is deselected, and the second argument
         * is always the fragment whose item was tapped.
         */
        void themeSelectedChange(int i, AiSelectThemeFragment aiSelectThemeFragment);
    }

    /**
     * Click handler for one item: the TextView's selected flag, not the selected list, decides
     * which branch runs.
     */
    private static final void onThemeClicked(TextView textView, AiSelectThemeFragment aiSelectThemeFragment, AiGeneratorToolTheme aiGeneratorToolTheme, View view) {
        Intrinsics.checkNotNullParameter(aiSelectThemeFragment, "this$0");
        Intrinsics.checkNotNullParameter(aiGeneratorToolTheme, "$result");
        if (textView.isSelected()) {
            textView.setSelected(false);
            ArrayList<AiGeneratorToolTheme> arrayList = aiSelectThemeFragment.selectedThemes;
            if (arrayList != null) {
                // ArrayList.remove matches with AiGeneratorToolTheme.equals, whereas
                // isThemeSelected compares getId values.
                arrayList.remove(aiGeneratorToolTheme);
            }
            ThemeSelectListener themeSelectListener = aiSelectThemeFragment.listener;
            if (themeSelectListener != null) {
                themeSelectListener.themeSelectedChange(-1, aiSelectThemeFragment);
                return;
            }
            return;
        }
        textView.setSelected(true);
        ArrayList<AiGeneratorToolTheme> arrayList2 = aiSelectThemeFragment.selectedThemes;
        if (arrayList2 != null) {
            // There is no duplicate check, so this relies on the TextView having started
            // unselected, which refreshThemeViews sets from isThemeSelected.
            arrayList2.add(aiGeneratorToolTheme);
        }
        ThemeSelectListener themeSelectListener2 = aiSelectThemeFragment.listener;
        if (themeSelectListener2 != null) {
            themeSelectListener2.themeSelectedChange(1, aiSelectThemeFragment);
        }
    }

    /**
     * Scans the selected list linearly comparing ids with Intrinsics.areEqual, so two null ids
     * count as a match. It returns false when no selected list is set.
     */
    public final boolean isThemeSelected(AiGeneratorToolTheme aiGeneratorToolTheme) {
        Intrinsics.checkNotNullParameter(aiGeneratorToolTheme, "item");
        ArrayList<AiGeneratorToolTheme> arrayList = this.selectedThemes;
        if (arrayList != null) {
            Intrinsics.checkNotNull(arrayList);
            for (AiGeneratorToolTheme aiGeneratorToolTheme2 : arrayList) {
                if (Intrinsics.areEqual(aiGeneratorToolTheme2.getId(), aiGeneratorToolTheme.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setThemes(List<AiGeneratorToolTheme> list) {
        this.themes = list;
    }

    public final void setSelectedThemes(ArrayList<AiGeneratorToolTheme> arrayList) {
        this.selectedThemes = arrayList;
    }

    public final void setListener(ThemeSelectListener themeSelectListener) {
        this.listener = themeSelectListener;
    }

    /**
     * Rebuilds all items from scratch: it clears the container, then inflates one
     * item_ai_theme_select view per theme with its title and current selection. Called before
     * onCreateView sets binding, it still inflates the views but adds none of them.
     */
    public final void refreshThemeViews() {
        ViewGroup viewGroup;
        FragmentAiSelectThemeBinding fragmentAiSelectThemeBinding = this.binding;
        // Clearing is skipped when binding or its container is null.
        if (!(fragmentAiSelectThemeBinding == null || (viewGroup = fragmentAiSelectThemeBinding.aiSelectThemeFlowLayout) == null)) {
            viewGroup.removeAllViews();
        }
        List<AiGeneratorToolTheme> list = this.themes;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            // A null or empty theme list leaves the container empty after the clear above.
            if (list.size() > 0) {
                List<AiGeneratorToolTheme> list2 = this.themes;
                if (list2 != null) {
                    int i2 = 0;
                    for (Object obj : list2) {
                        int i3 = i2 + 1;
                        ViewGroup viewGroup2 = null;
                        // i2 counts up from 0 beside the loop, and this throws if that count wraps
                        // past Integer.MAX_VALUE.
                        if (i2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        AiGeneratorToolTheme aiGeneratorToolTheme = (AiGeneratorToolTheme) obj;
                        // Inflated with no parent, so its layout params come from the addView
                        // calls below.
                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_ai_theme_select, (ViewGroup) null, false);
                        TextView textView = (TextView) inflate.findViewById(R.id.theme_select_title);
                        textView.setText(aiGeneratorToolTheme.getTitle());
                        textView.setSelected(isThemeSelected(aiGeneratorToolTheme));
                        // The lambda captures this item's TextView and theme, so each click
                        // toggles only its own entry.
                        inflate.setOnClickListener(view -> onThemeClicked(textView, this, aiGeneratorToolTheme, view));
                        List<AiGeneratorToolTheme> list3 = this.themes;
                        Intrinsics.checkNotNull(list3);
                        // The last item gets extra bottom spacing
                        if (i2 == list3.size() - 1) {
                            // -2 is WRAP_CONTENT for width and height. With 3 themes, only index 2
                            // gets the 30dp bottom margin.
                            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
                            marginLayoutParams.bottomMargin = UtilsKt.dp(30.0F);
                            FragmentAiSelectThemeBinding fragmentAiSelectThemeBinding2 = this.binding;
                            if (!(fragmentAiSelectThemeBinding2 == null || (viewGroup2 = fragmentAiSelectThemeBinding2.aiSelectThemeFlowLayout) == null)) {
                                viewGroup2.addView(inflate, marginLayoutParams);
                            }
                        } else {
                            FragmentAiSelectThemeBinding fragmentAiSelectThemeBinding3 = this.binding;
                            if (!(fragmentAiSelectThemeBinding3 == null || (viewGroup2 = fragmentAiSelectThemeBinding3.aiSelectThemeFlowLayout) == null)) {
                                // Other items are added with the container's default layout
                                // params.
                                viewGroup2.addView(inflate);
                            }
                        }
                        i2 = i3;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment system attaches the returned root itself.
        FragmentAiSelectThemeBinding inflate = FragmentAiSelectThemeBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        if (inflate != null) {
            return inflate.getRoot();
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Keeps any list passed earlier to setSelectedThemes, and only creates an empty one so
        // that taps have somewhere to record selections.
        if (this.selectedThemes == null) {
            this.selectedThemes = new ArrayList<>();
        }
        // Runs after onCreateView has set binding, so the items are actually added to the
        // container.
        refreshThemeViews();
    }
}
