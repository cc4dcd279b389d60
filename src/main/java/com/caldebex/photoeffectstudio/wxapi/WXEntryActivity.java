/*
 * Handles WeChat SDK callbacks: onCreate hands the launching intent to the app-wide object from
 * App.getWxApi with this activity as handler, so the SDK then calls onReq or onResp. A successful
 * sign-in reply leaves its code and a true result on that shared object for other code to read.
 */
package com.caldebex.photoeffectstudio.wxapi;

import android.os.Bundle;

import com.caldebex.fotor.App;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, com.tencent.mm.sdk.openapi.IWXAPIEventHandler {
   private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(WXEntryActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ((App)this.getApplication()).getWxApi().handleIntent(this.getIntent(), (com.tencent.mm.sdk.openapi.IWXAPIEventHandler)this);
   }

   public void onReq(BaseReq req) {
      logger.debug("onReq:req = [" + req + "]");
      req.getType();
   }

   public void onResp(BaseResp resp) {
      logger.debug("onResp:resp = [" + resp + "]");
      // Both checks are needed, since an errCode of 0 alone could come with a response type that
      // has no code field.
      if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
         String code = ((SendAuth.Resp)resp).code;
         App app = (App)this.getApplication();
         WXApiService helper = app.getWxApi();
         helper.setAuthCode(code);
         helper.setAuthResult(true);
         logger.debug(new Object[]{"onResp  get scope code " + code});
      }

      // Reached for failed, cancelled and non-sign-in replies too, so every response closes the
      // activity.
      this.finish();
   }
}
