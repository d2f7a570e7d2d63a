/*
 * Tests SetupActivity. On a fresh install the launch chain runs from MainActivity through
 * LoginActivity to setup, the spinner lists schools from the registry, and picking one fills the
 * URL and saves both the URL and the name. With the registry stopped, the spinner is hidden, a
 * blank URL is refused with a toast, and a typed URL lacking its final slash is saved in
 * normalized form.
 */
package com.rentalio.spteks6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentalio.spteks6.Api.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Paths;

import stubs.StandInServer;

import static org.robolectric.Shadows.shadowOf;

public class SetupActivityTest extends StandInTest {

    @Test
    public void newInstallOpensSetupFromLauncherAndSavesPickedSchool() throws Exception {
        // An empty saved URL counts as not configured, which starts the hand-over chain.
        ServerConfig.saveBaseUrl(app, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity hands over to LoginActivity, which hands over to SetupActivity because no
        // server is configured.
        SetupActivity setup = next(next(main, LoginActivity.class), SetupActivity.class);

        Spinner spinner = setup.findViewById(R.id.spMaktab);
        waitFor(() -> spinner.getVisibility() == View.VISIBLE);
        // The registry data yields 3 items, and position 1 is the school checked below.
        assertEquals(3, spinner.getCount());
        assertEquals("MRSM Bukit Contoh", spinner.getItemAtPosition(1));

        spinner.setSelection(1);
        EditText url = setup.findViewById(R.id.etServerUrl);
        // In the registry's data this school's address is the registry itself, so the filled URL
        // must equal registry.baseUrl.
        waitFor(() -> url.getText().toString().equals(registry.baseUrl));
        setup.findViewById(R.id.btnSaveServer).performClick();
        assertEquals(registry.baseUrl, ServerConfig.getBaseUrl(app));
        assertEquals("MRSM Bukit Contoh", ServerConfig.getSchoolName(app));
        next(setup, LoginActivity.class);
    }

    @Test
    public void registryDownFallsBackToTypingAndEmptyUrlIsRefused() throws Exception {
        // The port is kept before stopping so that finally can restart the registry at the same
        // address for later tests.
        int port = URI.create(registry.baseUrl).getPort();
        registry.stop();
        try {
            SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
            TextView info = setup.findViewById(R.id.tvSetupInfo);
            waitFor(() -> info.getText().toString().startsWith("Tidak dapat menghubungi server utama"));
            assertEquals(View.GONE, setup.findViewById(R.id.spMaktab).getVisibility());

            EditText url = setup.findViewById(R.id.etServerUrl);
            url.setText("  ");
            setup.findViewById(R.id.btnSaveServer).performClick();
            assertEquals("Sila pilih maktab atau masukkan URL server yang sah", ShadowToast.getTextOfLatestToast());
            // No activity was started, so the blank URL was not accepted.
            assertNull(shadowOf(setup).getNextStartedActivity());

            // server.baseUrl without its final slash; the saved value must have the slash back, as
            // normalize adds it.
            url.setText(server.baseUrl.substring(0, server.baseUrl.length() - 1));
            setup.findViewById(R.id.btnSaveServer).performClick();
            assertEquals(server.baseUrl, ServerConfig.getBaseUrl(app));
            next(setup, LoginActivity.class);
        } finally {
            // Restarted in finally so that a failed assertion still leaves the shared registry
            // running for later tests.
            registry = new StandInServer(port, Paths.get("stubs/data.txt"));
        }
    }
}
