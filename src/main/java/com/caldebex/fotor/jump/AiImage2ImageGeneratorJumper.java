/*
 * Maps an image-to-image scheme onto the generator screen's intent. It reads the template, image
 * uri, prompt, style, strength, source and label parameters from the action string, decodes the
 * prompt, and copies each into an extra. Numeric parameters are parsed in separate try blocks, so
 * a bad value only drops its own extra.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel;

import java.net.URLDecoder;

/**
 * Ai img2img页
 */
class AiImage2ImageGeneratorJumper extends BaseJumper {
    String SCHEME_JUMP = "scheme";

    public AiImage2ImageGeneratorJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Uri uri = Uri.parse(action);
        String strOpenPhoto = uri.getQueryParameter("openPhoto");
        String strUri = uri.getQueryParameter("uri");
        String templateId = uri.getQueryParameter("templateId");
        String strCustomStyle = uri.getQueryParameter("custom_style");
        String userStrength = uri.getQueryParameter("userStrength");
        String content = uri.getQueryParameter("content");
        // The prompt is URL-decoded once more after getQueryParameter: "a%2520b" arrives as
        // "a%20b" and becomes "a b". A malformed escape is logged, and the prompt stays as read.
        if (!TextUtils.isEmpty(content)) {
            try {
                content = URLDecoder.decode(content);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        String customContent = uri.getQueryParameter("customContent");
        String from = uri.getQueryParameter("launch_from");
        String label = uri.getQueryParameter("label");

        //挑战参数
        String challengeId = Uri.parse(action).getQueryParameter("challengeId");
        
        Intent intent = AiGeneratorImg2ImgActivity.Companion.getIntent(context, SCHEME_JUMP);
        // An empty or missing label adds no label extra. Otherwise the label name is wrapped in a
        // style label object, with its other fields null and false.
        if (!TextUtils.isEmpty(label)) {
            intent.putExtra("label", new AiGeneratorStyleLabel(label, null, null, false));
        }

        intent.putExtra("templateId", templateId);
        intent.putExtra("uriPath", strUri);

        intent.putExtra("prompts", content);
        intent.putExtra("challengeId", challengeId);//挑战id
        intent.putExtra("custom_style", strCustomStyle);
        intent.putExtra("prompts_customize", customContent);
        intent.putExtra("launch_from", from);

        // A missing or non-numeric userStrength makes parseInt throw, so image_strength is left
        // unset; "70" gives 70.
        try {
            intent.putExtra("image_strength", Integer.parseInt(userStrength));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            intent.putExtra("openPhoto", Integer.parseInt(strOpenPhoto));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }
}
