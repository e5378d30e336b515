/*
 * Starts the app as the launcher does and advances time in 100 ms steps. At each step it records
 * the current screen's class name and gathers the ad page's texts, until MainActivity is current.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherCountsDownOnTheAdPageThenOpensTheMainScreen() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        List<String> screens = new ArrayList<>();
        String adTexts = "";
        // The loop ends at MainActivity or after 120 steps (12 s). A name is added only when the
        // screen changes, so the expected list holds each screen once, in order.
        for (int i = 0; i < 120 && !(host.current() instanceof MainActivity); i++) {
            host.settle(100);
            String name = host.current().getClass().getSimpleName();
            if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(name)) {
                screens.add(name);
            }
            if (host.current() instanceof AdverActivity) {
                // Texts are joined across steps so that both countdown values, 3s and 1s, can be
                // found even though each shows at a different step.
                adTexts += host.texts();
            }
        }
        assertEquals(Arrays.asList("SplashActivity", "AdverActivity", "MainActivity"), screens);
        assertTrue(adTexts, adTexts.contains("3s") && adTexts.contains("1s"));
        // The splash and the ad page have finished themselves.
        host.stack.stream().skip(1).forEach(c -> assertTrue(c.get().isFinishing()));
    }
}
