/*
 * Deep-link prompt dialog: initView reads the scheme and schemaUrl arguments, turns the scheme URI
 * into a feature title and an analytics position, and fills the title, description, optional cover
 * and button label before logging an impression. The close button and the action button each clear
 * App.instance.showingSchemeDialog, run dismissListener, log their action and dismiss. The action
 * button also opens the scheme through JumpHelper, taking a login-aware route when the fragment's
 * tag is design. parseSchemeTitle is static and leaves its result in the static schemePosition
 * that addSaEvent reads, so it must run before any event is sent.
 */
package com.caldebex.fotor.widget;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldebex.fotor.App;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.jump.DesignJumper;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.photoeffectstudio.R;
import com.mbridge.msdk.splash.f.PWY.iGxWq;
import com.tradplus.ads.AnalyticsHelper;
import com.tradplus.ads.FeatureEventTracker;

import java.util.HashMap;
import java.util.Map;

public class WebSchemeDialog extends BaseDialogFragment {

    /**
     * Both stay null when the fragment has no arguments. scheme is the URI parsed for the title
     * and opened on click, and both values are passed to FeatureEventTracker.
     */
    String scheme, schemaUrl;
    // 点位事件所用
    static String schemePosition = "";

    /**
     * Optional callback run by both buttons. Close dismisses before running it, while the action
     * button runs it before dismissing.
     */
    public Runnable dismissListener;

    /**
     * Returns a localised feature title for the scheme URI, or an empty string when the scheme is
     * empty or matches no case. As a side effect it rewrites the static schemePosition, which
     * every instance shares and addSaEvent reads, so the most recent call decides the analytics
     * position.
     */
    public static String parseSchemeTitle(String scheme) {
        String name = "";
        // An empty or null scheme returns early without touching schemePosition, so the value from
        // an earlier parse stays in place.
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme);

            String authority = uri.getAuthority();
            String type = uri.getQueryParameter("type");
            String subType = uri.getQueryParameter("subType");
            // This is the default position before any case matches: subType when present, else
            // type. It is null when neither parameter exists, and addSaEvent then sends nothing.
            schemePosition = TextUtils.isEmpty(subType) ? type : subType;

            if ("pictureTools".equalsIgnoreCase(authority)) {
                // The editor title and position are set first as fallbacks. Subtypes that only
                // change the name, such as Recipe, AdvanceAdjust or Distort, keep position editor,
                // and an unknown subType keeps both defaults.
                if ("editor".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.home_editor_page_title);
                    schemePosition = "editor";
                    // Matching ignores case, and the first match wins. For example, type=editor
                    // with subType=crop yields the crop title and position crop.
                    if ("TonyEnhance".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_tony_enhance);
                        schemePosition = "enhance";
                    } else if ("AdvanceAdjust".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_adjust);
                    } else if ("Effect".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_fx_effects);
                        schemePosition = "effect";
                    } else if ("Crop".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_crop);
                        schemePosition = "crop";
                    } else if ("ObjectRemover".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_magic_remove);
                        schemePosition = "magic_remove";
                    } else if ("Recipe".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_recipe);
                    } else if ("Rotate".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_rotate);
                        schemePosition = "rotate";
                    } else if ("Distort".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_distort);
                    } else if ("Enhance".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_enhance);
                    } else if ("Scene".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_scenes);
                    } else if ("Text".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_text);
                        schemePosition = "text";
                    } else if ("TiltShift".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_tilt_shift);
                        schemePosition = "tiltshift";
                    } else if ("Sticker".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_stickers);
                        schemePosition = "sticker";
                    } else if ("Frame".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_border);
                        schemePosition = "frames";
                    } else if ("Mosaic".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_pixelate);
                        schemePosition = "mosaic";
                    } else if ("BACKGROUND".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_background);
                    } else if ("filter".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_filter);
                        schemePosition = "filter";
                    } else if ("shape".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_shape);
                        schemePosition = "shape";
                    } else if ("SuperResolution".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_super_resolution);
                        schemePosition = "super_resolution";
                    } else if ("overlay".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_overlay);
                        schemePosition = "overlay";
                    } else if ("colorize".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_colorize);
                        schemePosition = "colorize";
                    } else if ("resize".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_resize);
                        schemePosition = "resize";
                    } else if ("face_unblur".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_face_unblur);
                        schemePosition = "face_unblur";
                    } else if ("old_photo_restorer".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_old_photo_restorer);
                        schemePosition = "old_photo_restorer";
                    } else if ("aiextender".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_ai_extender);
                        schemePosition = "ai_extender";
                    } else if ("AIReplace".equalsIgnoreCase(subType)) {
                        name = App.instance.getString(R.string.fotor_feature_ai_replace);
                        schemePosition = "ai_fill";
                    }
                } else if ("collage".equalsIgnoreCase(type)) {
                    // Any other pictureTools type leaves the name empty and keeps the
                    // subType-or-type default position.
                    name = App.instance.getString(R.string.subscribe_guide_feed_collages);
                    schemePosition = "collage";
                }
            } else if ("design".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.homeDesign);
                schemePosition = "design";
            } else if ("goArtFx".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.fotor_feature_goart);
                schemePosition = "ai_art_effects";
            } else if ("splicing".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.main_recommend_long_pic);
                schemePosition = "stitching";
            } else if ("mattingFunction".equalsIgnoreCase(authority)) {
                // The cutout title and the default position remain for type values other than 1,
                // 3, 4 and 5. For example, type=2 with no subType gives position 2.
                name = App.instance.getString(R.string.experience_cutout_title);
                if ("3".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.new_guide_testb_title2);
                    schemePosition = "background_remover";
                } else if ("1".equalsIgnoreCase(type)) {
                    schemePosition = "color_splash";
                    name = App.instance.getString(R.string.title_color_splash);
                } else if ("4".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_background_blur);
                    schemePosition = "background_blur";
                } else if ("5".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_ai_background);
                    schemePosition = "ai_background";
                }

            } else if ("beauty".equalsIgnoreCase(authority)) {
                // Beauty types not listed below keep this general title and position ai_retouch.
                name = App.instance.getString(R.string.beauty_title);
                schemePosition = "ai_retouch";
                if ("BEAUTY_CLONE".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_beauty_clone);
                    schemePosition = "clone";
                } else if ("beauty_skin".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_beauty_skin);
                    schemePosition = "smoothing";
                } else if ("BEAUTY_WRINKLE".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_beauty_wrinkle);
                    schemePosition = "wrinkle_remover";
                } else if ("BEAUTY_FRECKLE".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_beauty_freckle);
                    schemePosition = "blemish_fix";
                } else if ("BEAUTY_EYE".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_beauty_eye);
                    schemePosition = "red_eye_removal";
                } else if ("BEAUTY_TOOTH".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_beauty_tooth);
                    schemePosition = "teeth_whitening";
                } else if ("BEAUTY_SHAPE".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_beauty_shape);
                    schemePosition = "reshape";
                } else if ("BEAUTY_MAKEUP_AI".equalsIgnoreCase(type)) {
                    name = App.instance.getString(R.string.fotor_feature_makeup_ai);
                    schemePosition = "makeup_ai";
                }
            } else if ("AI_Image_From_Image".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.all_feature_aigc);
                schemePosition = "ai_face";
            } else if ("AI_Image_Generator".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.ai_tools_text_image);
                schemePosition = "ai_generate";
            } else if ("AIAvatars".equalsIgnoreCase(authority)) {
                // Newlines are removed, so a multi-line feature name becomes a single line.
                name = App.instance.getString(R.string.feature_ai_avatars_name).replace("\n", "");
                schemePosition = "ai_avatars";
            } else if ("AISketch".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.ai_sketch_name);
                schemePosition = "ai_sketch";
            } else if ("AIFaceSwap".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.feature_face_swap);
                schemePosition = "face_swap";
            } else if ("homePageMain".equalsIgnoreCase(authority)) {
                // This authority reads tab and subTab rather than type and subType. Only discover
                // plus events gets a title; any other combination returns an empty name with the
                // default position.
                String tab = uri.getQueryParameter("tab");
                String subTab = uri.getQueryParameter("subTab");
                if ("discover".equalsIgnoreCase(tab) && "events".equalsIgnoreCase(subTab)) {
                    name = App.instance.getString(R.string.discover_challenges);
                    schemePosition = "challenges_list";
                }
            } else if ("challengeDetail".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.discover_challenges);
                schemePosition = "challenges";
            } else if ("AIBaby".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.fotor_feature_ai_baby_generator);
                schemePosition = "ai_baby_generator";
            } else if ("faceMimic".equalsIgnoreCase(authority)) {
                name = App.instance.getString(R.string.fotor_feature_ai_face_dance);
                schemePosition = "ai_face_dance";
            }
        }
        return name;
    }

    /**
     * Share-personal design links get the fixed share title. Other schemes have the name formatted
     * into the generic template, and with an empty name every double-quote character is removed
     * from the result.
     */
    private String buildDialogTitle(String schemaName, String scheme) {
        if (isSharePersonalScheme(scheme)) {
            return ToastUtils2.context.getString(R.string.deeplink_dialog_share_title);
        } else {
            String str = ToastUtils2.context.getString(R.string.deeplink_dialog_title, schemaName);

            if (TextUtils.isEmpty(schemaName)) {
                return str.replace("\"", "");
            }
            return str;
        }
    }

    /**
     * True only for the design authority when the path contains /personal, for example a design
     * link with path /personal/42. The authority match ignores case, but the path match does not.
     */
    private boolean isSharePersonalScheme(String scheme) {
        Uri uri = Uri.parse(scheme);
        if (uri != null) {
            if ("design".equalsIgnoreCase(uri.getAuthority())) {
                String path = uri.getPath();
                if (path.contains("/personal")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends one analytics event per call, carrying the action type, the shared schemePosition and
     * this dialog's scheme. Nothing is sent when the position is null or empty.
     */
    private void addSaEvent(String action_type) {
        if (TextUtils.isEmpty(schemePosition)) {
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", action_type);
        properties.put("position", schemePosition);
        properties.put("scheme", scheme);
        AnalyticsHelper.trackEvent("fotor_mobile$click_impression$download_guide_page", properties);
    }

    @Override
    public View initView() {
        if (getArguments() != null) {
            scheme = getArguments().getString("scheme");
            schemaUrl = getArguments().getString("schemaUrl");
        }

        AnalyticsHelper.logSingleParam("skip_by_scheme_show", "channel", iGxWq.wWrFIfDkcXWurB);


        // The layout is inflated without a parent, so the root's layout params are dropped; the
        // window size is set later in onStart.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_scheme, null);
        // Close dismisses first, then clears the app-wide showing flag, runs the callback, and
        // logs the close to both trackers.
        dialogView.findViewById(R.id.dialog_alert_new_close).setOnClickListener(v -> {
            dismiss();
            App.instance.showingSchemeDialog = false;
            if (dismissListener != null) {
                dismissListener.run();
            }
            addSaEvent("close");
            // 记录DeepLink dialog 关闭事件
            FeatureEventTracker.trackClose(scheme, schemaUrl);
        });
        TextView dialog_alert_new_title = (TextView) dialogView.findViewById(R.id.dialog_alert_new_title);
        // Parsing must come before the impression event because it sets schemePosition for this
        // scheme.
        String schemeName = parseSchemeTitle(scheme);
        addSaEvent("impression");
        dialog_alert_new_title.setText(buildDialogTitle(schemeName, scheme));
        // The cover swap is keyed on the localised title, which parseSchemeTitle returns for the
        // AIBaby authority.
        if (TextUtils.equals(dialog_alert_new_title.getContext().getString(R.string.fotor_feature_ai_baby_generator), schemeName)) {
            ImageView cover = dialogView.findViewById(R.id.ivDialogCover);
            cover.setImageResource(R.drawable.bg_ai_baby_generator_schema);
        }
        // Both challenge positions use the challenge description string, which is formatted with
        // schemeName; every other scheme gets the plain description, which has no placeholder.
        boolean isChallengesDialog = !TextUtils.isEmpty(schemePosition) &&
                ("challenges".equalsIgnoreCase(schemePosition)
                        || "challenges_list".equalsIgnoreCase(schemePosition));
        ((TextView) dialogView.findViewById(R.id.dialog_alert_new_desc)).
                setText(String.format(
                        getString(isChallengesDialog
                                ? R.string.deeplink_challenges_dialog_title
                                : R.string.deeplink_dialog_schema_content),
                        schemeName));
        TextView try_now_btn = (TextView) dialogView.findViewById(R.id.dialog_alert_new_button);

        // Share-personal links get a different button label; the click handling below is the same
        // for both labels.
        if (isSharePersonalScheme(scheme)) {
            try_now_btn.setText(R.string.deeplink_dialog_share_sharenow);
        } else {
            try_now_btn.setText(R.string.deeplink_dialog_try_now);
        }

        // Click order: log to FeatureEventTracker, the shared event and the click counter, open
        // the scheme, then clear the showing flag, run the callback and dismiss.
        try_now_btn.setOnClickListener(v -> {
            FeatureEventTracker.trackClick(scheme, schemaUrl);
            addSaEvent("click");
            AnalyticsHelper.logSingleParam("skip_by_scheme_click", "channel", "web");
            // The tag is the one this fragment was shown with. When DesignJumper reports that the
            // design needs login, the scheme is stored as pending on MainActivity and opened for a
            // result with request code 8766; otherwise it is opened directly.
            if ("design".equalsIgnoreCase(getTag())) {
                if (DesignJumper.isDesignNeedLogin(scheme)) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setPendingScheme(scheme);
                    }
                    JumpHelper.jumpForResult(getActivity(), scheme, 8766);
                } else {
                    JumpHelper.jump(getActivity(), scheme);
                }
            } else {
                JumpHelper.jump(getActivity(), scheme);
            }
            App.instance.showingSchemeDialog = false;
            if (dismissListener != null) {
                dismissListener.run();
            }
            dismiss();
        });
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }

            // The width is 72 percent of the display width; for example, 1080 px gives 777 after
            // the float is truncated. The height wraps the content.
            int dialogWidth = (int) (dm.widthPixels * 0.72f);
            int dialogHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;

            // This runs after super.onStart has shown the dialog, so the size is applied each time
            // the fragment starts.
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }
}
