/*
 * Stores the logged-in user's details in the app's default shared preferences and reads them back
 * for other screens. createLoginSession writes a login flag and seven string fields from a
 * LoginData in one commit. getUserDetail returns those seven fields as a map, and isLoggedIn reads
 * the flag. logoutSession clears the whole preferences file, so isLoggedIn then returns false.
 */
package com.rentalio.spteks6;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rentalio.spteks6.model.login.LoginData;

import java.util.HashMap;

/**
 * Keeps the logged-in user's profile in the default shared preferences, under the key constants
 * below.
 */
public class SessionManager {
    /**
     * When this flag is absent, isLoggedIn treats the user as logged out, as it is before any
     * login and after a logout.
     */
    public static final String IS_LOGGED_IN = "isLoggedIn";
    public static final String KIRA = "kira";
    public static final String NAME = "name";
    public static final String NOIC = "noic";
    public static final String NOMAKTAB = "nomaktab";
    public static final String USERLEVEL = "userlevel";
    public static final String USERNAME = "username";
    public static final String USER_ID = "user_id";
    private Context _context;
    /**
     * One editor is created in the constructor and reused by every write, so each method's changes
     * go out with its own commit call.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public SessionManager(Context context) {
        this._context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.sharedPreferences.edit();
    }

    public void createLoginSession(LoginData user) {
        this.editor.putBoolean(IS_LOGGED_IN, true);
        this.editor.putString(USER_ID, user.getUserId());
        this.editor.putString(USERNAME, user.getUsername());
        this.editor.putString(NAME, user.getName());
        this.editor.putString(NOMAKTAB, user.getNomaktab());
        this.editor.putString(NOIC, user.getNoic());
        this.editor.putString(USERLEVEL, user.getUserlevel());
        this.editor.putString(KIRA, user.getKira());
        // commit writes synchronously, so a screen opened right after login reads the new values.
        this.editor.commit();
    }

    public HashMap<String, String> getUserDetail() {
        // Every key is always present in the map, and any value never stored maps to null, so
        // callers must handle null entries.
        HashMap<String, String> user = new HashMap<>();
        user.put(USER_ID, this.sharedPreferences.getString(USER_ID, null));
        user.put(USERNAME, this.sharedPreferences.getString(USERNAME, null));
        user.put(NAME, this.sharedPreferences.getString(NAME, null));
        user.put(NOMAKTAB, this.sharedPreferences.getString(NOMAKTAB, null));
        user.put(NOIC, this.sharedPreferences.getString(NOIC, null));
        user.put(USERLEVEL, this.sharedPreferences.getString(USERLEVEL, null));
        user.put(KIRA, this.sharedPreferences.getString(KIRA, null));
        return user;
    }

    public void logoutSession() {
        // clear removes every key in the default preferences file, not only the ones this class
        // writes.
        this.editor.clear();
        this.editor.commit();
    }

    public boolean isLoggedIn() {
        return this.sharedPreferences.getBoolean(IS_LOGGED_IN, false);
    }
}
