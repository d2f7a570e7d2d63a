/*
 * Drives LoginActivity against StandInServer. A good login finishes the screen, and the started
 * MainActivity shows the user's details; a bad password leaves both the screen and the session
 * untouched. The server check overwrites the saved school name, and a port with nothing listening
 * yields RalatHelper's connection message as a toast.
 */
package com.rentalio.spteks6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.rentalio.spteks6.Api.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class LoginActivityTest extends StandInTest {

    /**
     * Fills both fields and clicks straight away; the reply arrives later, so callers must waitFor
     * its effect.
     */
    private LoginActivity loginWith(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginOpensHomeWithUsersDetails() throws Exception {
        LoginActivity login = loginWith("ali", "rahsia1");
        // isFinishing turns true only once the accepted-login callback calls finish, so it shows
        // the reply has been handled.
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("Ali bin Abu", ((TextView) main.findViewById(R.id.etMainName)).getText().toString());
        assertEquals("M1001", ((TextView) main.findViewById(R.id.etMainNomaktab)).getText().toString());
        assertEquals("080101-10-1234", ((TextView) main.findViewById(R.id.etMainNoic)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedAndTukarServerOpensSetup() throws Exception {
        LoginActivity login = loginWith("ali", "salah");
        waitFor(() -> "Nama pengguna atau kata laluan salah".equals(ShadowToast.getTextOfLatestToast()));
        // Checked after the toast appears, so the refused reply has already been handled.
        assertFalse(login.isFinishing());
        assertFalse(new SessionManager(app).isLoggedIn());

        login.findViewById(R.id.tvTukarServer).performClick();
        next(login, SetupActivity.class);
    }

    @Test
    public void serverCheckShowsSchoolName() throws Exception {
        // A name that differs from the server's, so the wait passes only once the server check's
        // reply overwrites it.
        ServerConfig.saveSchoolName(app, "Nama disimpan");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView school = login.findViewById(R.id.tvPleaseLogin);
        waitFor(() -> school.getText().toString().equals("MRSM Bukit Contoh"));
    }

    @Test
    public void unreachableServerShowsRalatHelperMessage() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a local port with nothing listening,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ServerConfig.saveBaseUrl(app, "http://127.0.0.1:" + closedPort + "/");
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Tidak dapat menyambung ke server."));
    }
}
