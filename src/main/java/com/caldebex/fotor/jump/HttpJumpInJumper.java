/*
 * Handles web links that may wrap an in-app link. A non-empty "furl" parameter is classified by
 * JumpType.parseFromAction and handed to that type's jumper, which is built reflectively;
 * BrowserJumper is the fallback when no type matches. Without furl, recipe links go to
 * RecipeJumpUtils with their "code" parameter and return null, and all other links open in the
 * browser.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotor.utils.RecipeJumpUtils;

import java.lang.reflect.Constructor;

class HttpJumpInJumper extends BaseJumper {

    public HttpJumpInJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Uri uri = Uri.parse(action);
        String furlValue = uri.getQueryParameter("furl");
        if (!TextUtils.isEmpty(furlValue)) {//解析url中的furl参数,再次解析出type
            // Overwrites action with the inner link, so a later getAction on this jumper returns
            // the furl value.
            action = furlValue;
            JumpType type = JumpType.parseFromAction(furlValue);
            BaseJumper jumper = null;
            if (type != null) {
                Class<? extends BaseJumper> clazz = type.getJumperClazz();
                try {
                    // Requires the target jumper class to have a public (String, JumpType)
                    // constructor, as the subclasses shown here do.
                    Constructor<?> constructor = clazz.getConstructor(String.class, JumpType.class);
                    jumper = (BaseJumper) constructor.newInstance(action, type);
                } catch (Exception e) {
                }
            }
            if (type == null) {//无法解析出,默认走浏览器
                jumper = new BrowserJumper(action, JumpType.BROWSER);
            }

            return jumper.generateIntent(context);
        } else {
            // Plain substring match on the whole link string, not on its host or path alone.
            if(action.contains("uls.photoeditor.example/formula")){
                RecipeJumpUtils.handleRecipeJump(context,uri.getQueryParameter("code"));
                return null;
            }
            //没有furl参数，走浏览器
            BrowserJumper jumper = new BrowserJumper(action, JumpType.BROWSER);

            return jumper.generateIntent(context);
        }
    }
}
