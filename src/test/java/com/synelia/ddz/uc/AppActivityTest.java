/*
 * Checks that the package's launch intent opens AppActivity and that its screen starts with the
 * waiting text before any WeChat response arrives.
 */
package com.synelia.ddz.uc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherOpensAppActivityWithItsScreen() throws Exception {
        assertEquals("Waiting for WeChat", WeChatApp.screen(WeChatApp.launch()));
    }
}
