/*
 * Prints one WeChat login round trip step by step: the launched screen, the response sent, whether
 * the entry activity is finishing, and the started intent's flags in hex beside the two expected
 * flag values. It ends with the final screen. The wx.entry, wx.err and wx.code properties override
 * the target and the response.
 */
package com.synelia.ddz.uc;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens the app as Android does, plays WeChat's part with a login response
 * given by the properties wx.entry, wx.err and wx.code, and prints what the app shows.
 * Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatExample {

    @Test
    public void run() throws Exception {
        AppActivity app = WeChatApp.launch();
        System.out.println("AppActivity shows: " + WeChatApp.screen(app));

        SendAuth.Resp resp = new SendAuth.Resp();
        // The default of 0 is ERR_OK; a non-numeric value throws NumberFormatException before
        // anything is sent.
        resp.errCode = Integer.parseInt(System.getProperty("wx.err", "0"));
        resp.code = System.getProperty("wx.code", "CODE-1");
        // Any class given here is loaded by name and must be an Activity.
        String entry = System.getProperty("wx.entry", "com.synelia.by.uc.wxapi.WXEntryActivity");
        System.out.println("WeChat sends SendAuth.Resp errCode=" + resp.errCode + " code=" + resp.code + " to " + entry);
        Activity wx = WeChatApp.send(resp, entry);

        // If the entry started nothing, started is null and the print below throws
        // NullPointerException.
        Intent started = WeChatApp.nextStarted();
        System.out.println("WXEntryActivity finishing: " + wx.isFinishing() + "; started "
                + started.getComponent().getClassName() + " with flags 0x" + Integer.toHexString(started.getFlags())
                + " (SINGLE_TOP 0x" + Integer.toHexString(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                + ", REORDER_TO_FRONT 0x" + Integer.toHexString(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) + ")");
        System.out.println("AppActivity shows: " + WeChatApp.screen(app));
    }
}
