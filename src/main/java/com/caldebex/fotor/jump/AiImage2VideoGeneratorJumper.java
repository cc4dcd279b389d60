/*
 * Maps an image-to-video scheme onto the video generator's intent. It reads the template, image,
 * prompt, source, challenge and model parameters from the action string. It turns hightType and
 * duration into the numeric quality and length values the screen takes, and copies all of them
 * into extras. Strength and openPhoto are parsed in their own try blocks, so a bad value only
 * drops that extra.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.caldebex.fotor.aigc.view.AiGeneratorImg2VideoActivity;

/**
 * Ai img2video页
 */
class AiImage2VideoGeneratorJumper extends BaseJumper {
    String SCHEME_JUMP = "scheme";

    public AiImage2VideoGeneratorJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Uri uri = Uri.parse(action);
        String strOpenPhoto = uri.getQueryParameter("openPhoto");
        String strUri = uri.getQueryParameter("uri");
        String templateId = uri.getQueryParameter("templateId");
        String userStrength = uri.getQueryParameter("userStrength");
        String content = uri.getQueryParameter("content");
        String customContent = uri.getQueryParameter("customContent");
        String videoTemplateInfoId = uri.getQueryParameter("videoTemplateInfoId");

        String from = uri.getQueryParameter("launch_from");

        //挑战参数
        String challengeId = Uri.parse(action).getQueryParameter("challengeId");

        //参数
        String model = Uri.parse(action).getQueryParameter("model");
        String hightType = Uri.parse(action).getQueryParameter("hightType");
        String duration = Uri.parse(action).getQueryParameter("duration");


        // quality -> 1, 1080p -> 3, otherwise 2
        int cvtQuality = 2;
        // The comparisons are exact and case-sensitive, with the constant first so a missing
        // parameter is null-safe: "1080p" gives 3, while "1080P" or null gives 2.
        if("quality".equals(hightType)){
            cvtQuality = 1;
        }else if("1080p".equals(hightType)){
            cvtQuality = 3;
        }

        // video length in seconds: 8 if requested, otherwise 4
        int videoTime = 4;
        // Only the exact string "8" selects 8 seconds; "8s" or "10" stay at 4.
        if("8".equals(duration)){
            videoTime = 8;
        }

        Intent intent = AiGeneratorImg2VideoActivity.Companion.getIntent(context, SCHEME_JUMP);

        intent.putExtra("templateId", templateId);
        intent.putExtra("videoTemplateInfoId", videoTemplateInfoId);
        intent.putExtra("uriPath", strUri);
        intent.putExtra("prompts", content);
        intent.putExtra("challengeId", challengeId);//挑战id

        //參數
        intent.putExtra("model", model);
        intent.putExtra("videoQuality", cvtQuality);
        intent.putExtra("videoTime", videoTime);

        intent.putExtra("prompts_customize", customContent);
        intent.putExtra("launch_from", from);

        try {
            intent.putExtra("image_strength", Integer.parseInt(userStrength));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or non-numeric openPhoto makes parseInt throw, so the extra is left unset.
        try {
            intent.putExtra("openPhoto", Integer.parseInt(strOpenPhoto));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }
}
