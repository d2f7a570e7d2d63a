/*
 * Tests the home screen. Totals of loans and fines load for the logged-in user, and the refresh
 * button reloads them after a loan made directly through the API. Both the header button and the
 * options menu clear the session and hand over to LoginActivity.
 */
package com.rentalio.spteks6;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.rentalio.spteks6.Api.ApiClient;
import com.rentalio.spteks6.Api.ApiInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StandInTest {

    @Test
    public void homeShowsTotalsAndRefreshRepeatsThem() throws Exception {
        loginAs("ali", "rahsia1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView books = main.findViewById(R.id.textviewttl);
        TextView fines = main.findViewById(R.id.tvDenda);
        waitFor(() -> books.getText().toString().equals("1") && fines.getText().toString().equals("RM 7.50"));

        // execute is synchronous, so the extra loan exists on the server before the click; the
        // count can then go from 1 to 2 only through the refresh.
        ApiClient.getClient(app).create(ApiInterface.class)
                .pinjamanResponse("Ali bin Abu", "9789830000015", "M1001", "080101-10-1234", "").execute();
        main.findViewById(R.id.button).performClick();
        waitFor(() -> books.getText().toString().equals("2"));
    }

    @Test
    public void logoutByHeaderButtonAndByMenu() throws Exception {
        loginAs("ali", "rahsia1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.logKeluar).performClick();
        assertFalse(new SessionManager(app).isLoggedIn());
        next(main, LoginActivity.class);

        // Logged in again because the first logout cleared the session.
        loginAs("ali", "rahsia1");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(again).clickMenuItem(R.id.actionLogout);
        assertFalse(new SessionManager(app).isLoggedIn());
        next(again, LoginActivity.class);
    }
}
