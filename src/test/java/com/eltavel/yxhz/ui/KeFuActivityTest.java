/*
 * Opens KeFuActivity with an empty Intent and lets it load for 1500 ms. It then checks that the
 * joined screen texts hold two numbers and two hour ranges; contains is used, so any text around
 * them does not matter.
 */
package com.eltavel.yxhz.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltavel.yxhz.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeFuActivityTest {

    @Test
    public void showsTheServiceContactsAndHours() {
        AppHost host = new AppHost();
        host.launch(KeFuActivity.class, new Intent());
        host.settle(1500);
        String texts = host.texts();
        assertTrue(texts, texts.contains("800000000"));
        assertTrue(texts, texts.contains("123456789"));
        assertTrue(texts, texts.contains("9:00-22:00"));
        assertTrue(texts, texts.contains("10:00-18:00"));
    }
}
