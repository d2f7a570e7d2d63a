package com.rentalio.spteks6.Api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Menyimpan URL asas (base_url) server SPTeks aplikasi ini
 * serta nama maktab untuk paparan.
 */
public class ServerConfig {

    private static final String PREF_NAME = "server_config";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_SCHOOL_NAME = "school_name";

    /**
     * Uses the application context so that a passed Activity is not retained. Every caller reads
     * the same preference file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Sudah ada URL server yang disimpan? */
    public static boolean isConfigured(Context context) {
        String url = prefs(context).getString(KEY_BASE_URL, null);
        // A blank or whitespace-only value counts as not configured. Blank input saved through
        // normalize is stored as "".
        return url != null && !url.trim().isEmpty();
    }

    /** Ambil URL server yang disimpan, atau rentetan kosong jika belum ditetapkan. */
    public static String getBaseUrl(Context context) {
        // Returns "" rather than null when nothing is stored. Check isConfigured first, because
        // Retrofit rejects an empty base URL.
        return prefs(context).getString(KEY_BASE_URL, "");
    }

    /** Simpan URL server (dinormalkan). */
    public static void saveBaseUrl(Context context, String rawUrl) {
        // apply() writes to disk asynchronously, but an immediate getBaseUrl already sees the new
        // value.
        prefs(context).edit().putString(KEY_BASE_URL, normalize(rawUrl)).apply();
    }

    public static void saveSchoolName(Context context, String nama) {
        prefs(context).edit().putString(KEY_SCHOOL_NAME, nama).apply();
    }

    public static String getSchoolName(Context context) {
        return prefs(context).getString(KEY_SCHOOL_NAME, "");
    }

    /**
     * Normalkan URL supaya Retrofit `baseUrl()` boleh terima:
     * - Buang ruang kosong tepi
     * - Tambah `https://` jika tiada skema (https://, http://)
     * - Tambah `/` di hujung (baseUrl sentiasa berakhir dengan slash)
     */
    public static String normalize(String rawUrl) {
        // Null is treated as empty. An empty result is returned as "", with no scheme or slash
        // added.
        if (rawUrl == null) rawUrl = "";
        String url = rawUrl.trim();
        if (url.isEmpty()) return url;

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        // The trailing slash lets relative paths such as "login.php" append to the base URL
        // instead of replacing its last segment.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
