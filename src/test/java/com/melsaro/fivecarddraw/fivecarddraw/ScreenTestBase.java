package com.melsaro.fivecarddraw.fivecarddraw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;
import com.squareup.picasso.PicassoProvider;

import gameserver.GameServer;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in Robolectric with the game server stand-in at the address WebService reads. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = new GameServer(URI.create(WebService.SERVER).getPort());
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** Lets time pass on the main looper. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while background work (server calls) goes on. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
