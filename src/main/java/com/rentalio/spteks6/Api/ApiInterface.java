/*
 * Declares the Retrofit endpoints, each path relative to the base URL of the Retrofit instance
 * that creates this interface. Every POST sends its arguments as form-encoded fields named by
 * @Field. Each method returns a Call, which does nothing until the caller enqueues or executes it.
 * Four endpoints take only nomaktab, and info.php is a bare GET with no parameters.
 */
package com.rentalio.spteks6.Api;

import com.rentalio.spteks6.model.cari.Cari;
import com.rentalio.spteks6.model.denda.ResponseDenda;
import com.rentalio.spteks6.model.info.InfoServer;
import com.rentalio.spteks6.model.login.Login;
import com.rentalio.spteks6.model.pinjam.Pinjaman;
import com.rentalio.spteks6.model.pinjaman.Pinjamanku;
import com.rentalio.spteks6.model.utama.KiraDenda;
import com.rentalio.spteks6.model.utama.Kirabuku;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("login.php")
    Call<Login> loginResponse(@Field("username") String username,
                              @Field("password") String password);

    @FormUrlEncoded
    @POST("refresh.php")
    Call<Kirabuku> kirabukuResponse (@Field("nomaktab") String nomaktab);

    @FormUrlEncoded
    @POST("cari.php")
    Call<Cari> cariResponse(@Field("barcode") String barcode);

    /**
     * The wire names differ from the Java names, and all five are Strings, so callers must pass
     * them in this exact order.
     */
    @FormUrlEncoded
    @POST("pinjaman.php")
    Call<Pinjaman> pinjamanResponse(@Field("namapelajar") String namaPelajar,
                                    @Field("barcode") String barcode,
                                    @Field("nomaktab") String noMaktab,
                                    @Field("nokp") String noKp,
                                    @Field("namapeminjam") String namaPinjam);

    @FormUrlEncoded
    @POST("caripinjaman.php")
    Call<Pinjamanku> ardPinjamanku(@Field("nomaktab") String nomaktab);

    @FormUrlEncoded
    @POST("caridenda.php")
    Call<ResponseDenda> ardResponseDenda(@Field("nomaktab") String nomaktab);

    @FormUrlEncoded
    @POST("kiradenda.php")
    Call<KiraDenda> kiraDendaResponse(@Field("nomaktab") String nomaktab);

    // Semakan ringkas server (nama maktab + status)
    @GET("info.php")
    Call<InfoServer> infoResponse();
}
