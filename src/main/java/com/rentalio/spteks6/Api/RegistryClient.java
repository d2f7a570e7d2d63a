package com.rentalio.spteks6.Api;

import com.rentalio.spteks6.model.maktab.SenaraiMaktab;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * Mengambil senarai server SPTeks yang didaftarkan dari server utama.
 */
public class RegistryClient {

    /**
     * Must end with "/" for Retrofit's baseUrl(). The system property spteks.registry points it at
     * another registry, such as the stand-in in stubs/.
     */
    public static final String MAIN_SERVER = System.getProperty("spteks.registry", "https://registry.example/");

    private static RegistryInterface api;

    public interface RegistryInterface {
        @GET("server/spteks.php")
        Call<SenaraiMaktab> senaraiMaktab();
    }

    /**
     * Built on the first call and reused afterwards. It always targets MAIN_SERVER, never the URL
     * stored in ServerConfig.
     */
    public static RegistryInterface get() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(MAIN_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RegistryInterface.class);
        }
        return api;
    }
}
