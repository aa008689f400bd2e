/*
 * Handles the reply WeChat returns after an SDK request. onCreate passes the launching intent to
 * the SDK, which calls onResp on this activity. onResp maps the response to a status string or,
 * for a granted login, to the auth code. It posts that value to AppActivity's static handler, then
 * closes itself and brings AppActivity to the front.
 */
package com.synelia.bh.uc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synelia.ddz.uc.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // The SDK unpacks the request or response carried by the intent and calls onReq or onResp
        // of this handler.
        api.handleIntent(getIntent(), this);

        super.onCreate(savedInstanceState);
    }

    /**
     * Requests started from WeChat's side are ignored, so only responses reach AppActivity.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = null;
        // Stays WX_STATUS for every outcome except an ERR_OK SendAuth response, which switches to
        // WX_LOGIN_CODE and sends the auth code rather than a status string.
        int returnCode = AppActivity.WX_STATUS;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_BAN:
                result = "errcode_success";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "errcode_success";
                if (resp instanceof SendAuth.Resp) {
                    result = ((SendAuth.Resp) resp).code;
                    returnCode = AppActivity.WX_LOGIN_CODE;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "errcode_cancel";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "errcode_deny";
                break;
            default:
                result = "errcode_unknown";
                break;
        }

        // Example: a cancelled login posts what = WX_STATUS, obj = "errcode_cancel"; a granted
        // login posts what = WX_LOGIN_CODE, obj = the auth code.
        Message msg = new Message();
        msg.what = returnCode;
        msg.obj = result;
        AppActivity.myHandler.sendMessage(msg);
        finish();
        Intent intent = new Intent(this, AppActivity.class);
        // REORDER_TO_FRONT moves an existing AppActivity in the task to the front instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
}
