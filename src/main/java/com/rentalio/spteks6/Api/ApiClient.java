/*
 * Hands out one shared Retrofit instance with a Gson converter, built for the base URL that
 * ServerConfig returns for the given context.
 */
package com.rentalio.spteks6.Api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit pada server SPTeks yang disimpan dalam ServerConfig.
 */
public class ApiClient {

    /**
     * Shared by every caller across activities, and null until the first getClient call.
     */
    private static Retrofit retrofit;

    /**
     * Rebuilt whenever the saved URL differs from the one in use, so a server changed in setup is
     * used by the next call.
     */
    public static Retrofit getClient(Context context) {
        String baseUrl = ServerConfig.getBaseUrl(context);
        // The HttpUrl's text is compared with the saved string, so any textual difference, even
        // one naming the same server, leads to a new instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
