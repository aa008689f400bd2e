/*
 * Drives each flavor's entry activity through WeChatApp and checks what reaches the single
 * AppActivity launched first. A successful login makes the entry finish and start AppActivity, and
 * the screen shows the code; other responses show a status string. Every assertion reads the
 * screen left by the latest send.
 */
package com.synelia.ddz.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * entry() turns each flavor segment into a full class name, e.g. bh.wdj gives
     * com.synelia.bh.wdj.wxapi.WXEntryActivity.
     */
    private static final String[] FLAVORS = {"bh.wdj", "bh.uc", "dda.wdj", "dda.uc", "by.wdj", "by.uc"};

    private static String entry(String flavor) {
        return "com.synelia." + flavor + ".wxapi.WXEntryActivity";
    }

    /**
     * Sets errCode and returns the same response, so that cases can be built inline.
     */
    private static BaseResp resp(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void loginCodeReachesAppActivityThroughEachFlavor() throws Exception {
        AppActivity app = WeChatApp.launch();
        for (String flavor : FLAVORS) {
            SendAuth.Resp login = new SendAuth.Resp();
            login.code = "CODE-" + flavor;
            assertTrue(flavor, WeChatApp.send(resp(login, BaseResp.ErrCode.ERR_OK), entry(flavor)).isFinishing());
            Intent started = WeChatApp.nextStarted();
            assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
            // The mask requires only these two flags, so other flags on the intent, such as
            // NEW_TASK, do not fail the check.
            int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            assertEquals(flags, started.getFlags() & flags);
            // The started intent is never opened here, so the new text comes through the static
            // handler of the instance launched at the top.
            assertEquals("WeChat login code: CODE-" + flavor, WeChatApp.screen(app));
        }
    }

    @Test
    public void otherOutcomesReachAppActivityAsStatus() throws Exception {
        AppActivity app = WeChatApp.launch();
        // Each row pairs a response with its expected status text; both ERR_BAN and a non-login
        // ERR_OK expect errcode_success.
        Object[][] cases = {
            {resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL), "errcode_cancel"},
            {resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED), "errcode_deny"},
            {resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_BAN), "errcode_success"},
            {resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK), "errcode_success"},
            {resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_COMM), "errcode_unknown"},
        };
        for (Object[] c : cases) {
            WeChatApp.send((BaseResp) c[0], entry("bh.wdj"));
            assertEquals("WeChat status: " + c[1], WeChatApp.screen(app));
        }
    }
}
