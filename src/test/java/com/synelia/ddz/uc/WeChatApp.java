/*
 * Stands in for WeChat and for Android's activity launching under Robolectric. send packs a
 * response into a bundle with WeChat's message token and passes it to the SDK channel, addressed
 * to a chosen entry class. It then builds the activity from the recorded start intent and idles
 * the main looper so that posted handler messages run. nextStarted and screen read back results
 * for assertions.
 */
package com.synelia.ddz.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the WeChat app's part in tests: it sends a response to one of the app's WXEntryActivity
 * classes through the real SDK's own channel, and Android's part of opening what was started.
 */
final class WeChatApp {

    private WeChatApp() {
    }

    /** Opens the app from its launch intent, as Android's launcher does. */
    static AppActivity launch() throws ClassNotFoundException {
        // If there is no launch intent, or it names another class, open or the cast throws.
        Application app = RuntimeEnvironment.getApplication();
        return (AppActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** WeChat sends resp to entryClass; Android opens it; the main looper runs what it posted. */
    static Activity send(BaseResp resp, String entryClass) throws ClassNotFoundException {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        args.targetClassName = entryClass;
        args.bundle = bundle;
        // Robolectric records the activity start made here instead of running it, and nextStarted
        // then takes that intent.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity entry = open(nextStarted());
        // Runs whatever the entry activity posted to the main looper, so the screen is updated
        // before send returns; without this, assertions would see the old text.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    /** The activity that the app started last. */
    static Intent nextStarted() {
        // Removes and returns the next recorded start intent, so each call consumes one; returns
        // null when none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the activity's screen. */
    static String screen(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the content view's first child to be a TextView, as AppActivity sets it; any
        // other layout throws ClassCastException.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // A class that is not an Activity fails in asSubclass with ClassCastException.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
