/*
 * Mutable Gson model of one JSON entry with settable string fields "kodbuku", "judul" and
 * "barcode".
 */
package com.rentalio.spteks6.model.pinjaman;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * Gson leaves any field whose key is absent from the JSON as null.
	 */
	@SerializedName("kodbuku")
	private String kodbuku;

	@SerializedName("judul")
	private String judul;

	@SerializedName("barcode")
	private String barcode;

	public void setKodbuku(String kodbuku){
		this.kodbuku = kodbuku;
	}

	public String getKodbuku(){
		return kodbuku;
	}

	public void setJudul(String judul){
		this.judul = judul;
	}

	public String getJudul(){
		return judul;
	}

	public void setBarcode(String barcode){
		this.barcode = barcode;
	}

	public String getBarcode(){
		return barcode;
	}
}
