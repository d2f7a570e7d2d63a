package com.rentalio.spteks6;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rentalio.spteks6.model.login.LoginData;

import java.util.HashMap;

/**
 * Keeps the logged-in user's profile in the default shared preferences. The key constants hold the
 * same strings that are written as literals below.
 */
public class SessionManager {
    public static final String IS_LOGGED_IN = "isLoggedIn";
    public static final String KIRA = "kira";
    public static final String NAME = "name";
    public static final String NOIC = "noic";
    public static final String NOMAKTAB = "nomaktab";
    public static final String USERLEVEL = "userlevel";
    public static final String USERNAME = "username";
    public static final String USER_ID = "user_id";
    private Context _context;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public SessionManager(Context context) {
        this._context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is kept for the object's lifetime. Every write goes through it and is
        // committed synchronously.
        this.editor = this.sharedPreferences.edit();
    }

    /**
     * Sets the login flag and copies every LoginData field. commit() writes before returning, so a
     * read straight afterwards sees the new session.
     */
    public void createLoginSession(LoginData user) {
        this.editor.putBoolean("isLoggedIn", true);
        this.editor.putString("user_id", user.getUserId());
        this.editor.putString("username", user.getUsername());
        this.editor.putString("name", user.getName());
        this.editor.putString("nomaktab", user.getNomaktab());
        this.editor.putString("noic", user.getNoic());
        this.editor.putString("userlevel", user.getUserlevel());
        this.editor.putString("kira", user.getKira());
        this.editor.commit();
    }

    /**
     * The map always holds all seven keys. A key that is not stored maps to null, for example
     * after logout.
     */
    public HashMap<String, String> getUserDetail() {
        HashMap<String, String> user = new HashMap<>();
        user.put("user_id", this.sharedPreferences.getString("user_id", null));
        user.put("username", this.sharedPreferences.getString("username", null));
        user.put("name", this.sharedPreferences.getString("name", null));
        user.put("nomaktab", this.sharedPreferences.getString("nomaktab", null));
        user.put("noic", this.sharedPreferences.getString("noic", null));
        user.put("userlevel", this.sharedPreferences.getString("userlevel", null));
        user.put("kira", this.sharedPreferences.getString("kira", null));
        return user;
    }

    /**
     * clear() empties the whole default preferences file, not only the keys set at login, so
     * isLoggedIn reads false afterwards.
     */
    public void logoutSession() {
        this.editor.clear();
        this.editor.commit();
    }

    public boolean isLoggedIn() {
        return this.sharedPreferences.getBoolean("isLoggedIn", false);
    }
}
