/*
 * Shows a single text screen that starts with a waiting message and is overwritten by each WeChat
 * outcome posted to the shared static handler. Login codes and status strings get different
 * prefixes, and only the newest message stays visible.
 */
package com.synelia.ddz.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * The launcher. Each flavor's WXEntryActivity hands WeChat's outcome to {@link #myHandler}; the
 * screen shows the latest one.
 */
public class AppActivity extends Activity {

    /** what: msg.obj is the WeChat login code. */
    public static final int WX_LOGIN_CODE = 10708;
    /** what: msg.obj is a WeChat status string. */
    public static final int WX_STATUS = 10700;

    /**
     * Null until the first onCreate and replaced by every later one, so senders always reach the
     * instance created last.
     */
    public static Handler myHandler;

    private TextView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        screen.setText("Waiting for WeChat");
        setContentView(screen);
        // Bound to the main looper, so handleMessage runs on the UI thread, where changing the
        // TextView is allowed; it captures this instance's screen.
        myHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other what value are ignored and leave the screen unchanged.
                if (msg.what == WX_LOGIN_CODE) {
                    screen.setText("WeChat login code: " + msg.obj);
                } else if (msg.what == WX_STATUS) {
                    screen.setText("WeChat status: " + msg.obj);
                }
            }
        };
    }
}
