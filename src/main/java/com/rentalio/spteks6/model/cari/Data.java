/*
 * Holds one record of the cari model as five Strings that Gson fills. Each @SerializedName ties a
 * field to a JSON key, so a key absent from the reply leaves its field null. Gson sets the fields
 * directly, and the setters are only for code that builds instances by hand.
 */
package com.rentalio.spteks6.model.cari;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("tingkatan")
    private String tingkatan;

    @SerializedName("kodbuku")
    private String kodbuku;

    @SerializedName("namapinjam")
    private String namapinjam;

    @SerializedName("judul")
    private String judul;

    @SerializedName("barcode")
    private String barcode;

    public void setTingkatan(String tingkatan) {
        this.tingkatan = tingkatan;
    }

    public String getTingkatan() {
        return tingkatan;
    }

    public void setKodbuku(String kodbuku) {
        this.kodbuku = kodbuku;
    }

    public String getKodbuku() {
        return kodbuku;
    }

    public void setNamapinjam(String namapinjam) {
        this.namapinjam = namapinjam;
    }

    public String getNamapinjam() {
        return namapinjam;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getJudul() {
        return judul;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }
}
