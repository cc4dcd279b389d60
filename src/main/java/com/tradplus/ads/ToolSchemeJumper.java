/*
 * Turns an action string into a jump target. createTarget first rewrites the action with
 * normalizeScheme, then looks up a JumpType. On a match it builds that type's BaseJumper by
 * reflection; with no match and a non-empty URI authority it shows a not-found dialog and returns
 * null. normalizeScheme redirects two picture-tool subtypes to the photo enhancer tool's scheme
 * and carries the other query parameters over.
 */
package com.tradplus.ads;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.jump.BaseJumper;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.tools.ToolsItemTypeMappingKt;
import com.caldebex.fotorsdk.jump.JumpTarget;
import com.caldebex.fotorsdk.jump.JumpTargetFactory;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.CommonDialogRateStyle;
import com.caldebex.photoeffectstudio.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;

public class ToolSchemeJumper implements JumpTargetFactory {
    @Override
    public JumpTarget createTarget(String tarAction, FragmentActivity activity) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException{

        // Normalizing first lets JumpType parse the rewritten scheme instead of the raw action.
        tarAction = normalizeScheme(tarAction);

        JumpType jumpType = JumpType.parseFromAction(tarAction);

        // Stays null unless a JumpType matches; with no match and an empty or missing authority,
        // nothing is shown.
        JumpTarget target = null;

        if (jumpType != null) {
            // getConstructor finds only a public (String, JumpType) constructor; a missing one
            // throws NoSuchMethodException, and exceptions from the constructor arrive wrapped in
            // InvocationTargetException.
            Constructor<? extends BaseJumper> constructor = jumpType.getJumperClazz()
                    .getConstructor(String.class, JumpType.class);
            constructor.setAccessible(true);
            BaseJumper baseJumper = constructor.newInstance(tarAction, jumpType);
            constructor.setAccessible(false);
            target = baseJumper;
        } else if (!TextUtils.isEmpty(Uri.parse(tarAction).getAuthority())) {
            final CommonDialogRateStyle dialog = CommonDialogRateStyle.newInstance(
                    activity.getString(R.string.scheme_not_found_title),//title
                    activity.getString(R.string.scheme_not_found_des),//Message
                    activity.getString(R.string.aigc_detail_failed_confirm),//OK
                    "",
                    0);
            dialog.show(activity.getSupportFragmentManager(), "");
            // Confirming the dialog hands the activity to SchemeFallback.handle.
            dialog.setConfirmListener(view -> onDialogConfirm(activity, view));
        }
        return target;
    }


    private static void onDialogConfirm(FragmentActivity activity, View v) {
        SchemeFallback.handle(activity);
    }

    public static String normalizeScheme(String tarAction) {
        Uri uri = Uri.parse(tarAction);
        String authority = uri.getAuthority();
        String toolType = uri.getQueryParameter("type");
        String subToolType = uri.getQueryParameter("subType");

        // Only actions with authority pictureTools or type=editor go further; all others pass
        // through unchanged.
        if (!"pictureTools".equals(authority) && !"editor".equals(toolType)) {
            return tarAction;
        }
        Uri.Builder uriBuilder = null;
        // Only the SuperResolution and TonyEnhance subtypes are rewritten; any other subtype
        // returns the action as given.
        if ("SuperResolution".equals(subToolType)) {
            uriBuilder = Uri.parse(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai).getScheme()).buildUpon();
            uriBuilder.appendQueryParameter("subDetailType", "super_resolution");
        } else if ("TonyEnhance".equals(subToolType)) {
            uriBuilder = Uri.parse(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai).getScheme()).buildUpon();
            uriBuilder.appendQueryParameter("", uri.getQueryParameter(""));
        }
        if (uriBuilder == null) {
            return tarAction;
        }

        // Remaining parameters keep only their first value, and type, subType and subDetailType
        // are skipped. Example: authority pictureTools with subType=SuperResolution&from=home
        // becomes the enhancer scheme plus subDetailType=super_resolution and from=home.
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames != null) {
            for (String name : queryParameterNames) {
                if ("type".equals(name)
                        || "subType".equals(name)
                        || "subDetailType".equals(name)) {
                    continue;
                }
                List<String> paramValues = uri.getQueryParameters(name);
                if (paramValues != null && !paramValues.isEmpty()) {
                    uriBuilder.appendQueryParameter(name, paramValues.get(0));
                }
            }
        }
        return uriBuilder.build().toString();
    }
}
