/*
 * Opens RulesScreen with the intent that a Rules tap on the home screen yields, taken from
 * HomeScreenTest.tapOnHome. It checks that the WebView loaded the bundled rules.html asset, that
 * the asset lists the Royal Flush payout, and that Back finishes the screen.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesScreenTest extends ScreenTestBase {

    @Test
    public void rulesPageLoads() throws Exception {
        Intent open = HomeScreenTest.tapOnHome(HomeScreen.ID_Rules);
        RulesScreen rules = Robolectric.buildActivity(RulesScreen.class, open).setup().get();
        idle(100);
        WebView page = rules.findViewById(RulesScreen.ID_WEBVIEW);
        assertEquals("file:///android_asset/rules.html", shadowOf(page).getLastLoadedUrl());
        // The asset is read directly because Robolectric's WebView records the loaded URL but
        // renders no page.
        try (InputStream in = rules.getAssets().open("rules.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<td>Royal Flush</td><td>100 to 1</td>"));
        }
        rules.findViewById(RulesScreen.BACK).performClick();
        assertTrue(rules.isFinishing());
    }
}
