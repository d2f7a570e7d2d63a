/*
 * Base for the Robolectric tests. Before each test it makes sure the shared registry exists and
 * saves a new StandInServer on a free port as the app's server, and after the test it stops that
 * server. Helpers log in through the real API, run the main looper while polling a condition, and
 * build the activity that another one asked to start.
 */
package com.rentalio.spteks6;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.rentalio.spteks6.Api.ApiClient;
import com.rentalio.spteks6.Api.ApiInterface;
import com.rentalio.spteks6.Api.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

/**
 * Each test gets a fresh stand-in school server, saved as the app's server. The registry is one
 * stand-in for the whole run, because RegistryClient reads its address once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * Static so it outlives each test instance; it is created once and published through the
     * spteks.registry system property.
     */
    static StandInServer registry;
    StandInServer server;
    Application app;

    /**
     * synchronized so two callers cannot start two registries; the property is set only once, with
     * the first address.
     */
    static synchronized StandInServer registry() throws IOException {
        if (registry == null) {
            registry = new StandInServer(0, Paths.get("stubs/data.txt"));
            System.setProperty("spteks.registry", registry.baseUrl);
        }
        return registry;
    }

    @Before
    public void startServer() throws IOException {
        registry();
        app = RuntimeEnvironment.getApplication();
        // Port 0 gives every test its own free port, so a server from one test never clashes with
        // another's.
        server = new StandInServer(0, Paths.get("stubs/data.txt"));
        // Saved before any activity is built, so ApiClient builds against this test's server.
        ServerConfig.saveBaseUrl(app, server.baseUrl);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the app's API and keeps the session, as LoginActivity does. */
    void loginAs(String username, String password) throws IOException {
        ApiInterface api = ApiClient.getClient(app).create(ApiInterface.class);
        // execute is synchronous, so the session is stored before this returns; a null body throws
        // here and fails the test.
        new SessionManager(app).createLoginSession(api.loginResponse(username, password).execute().body().getData());
    }

    /** Runs the main looper, where the network replies are posted, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each running 20 ms of looper time and sleeping 10 ms of real time,
        // so about 5 s of sleep lets the network threads deliver replies.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Asserted once more after the loop, so running out of rounds fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** Starts the activity that a started one hands on to, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started class name is the assertion message, so a wrong hand-over names the activity
        // actually started; a null intent throws before this.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        // The intent itself is passed on, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
