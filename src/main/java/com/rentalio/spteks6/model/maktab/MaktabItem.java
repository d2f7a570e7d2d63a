/*
 * Read-only Gson model of one JSON entry with string fields "nama" and "url".
 */
package com.rentalio.spteks6.model.maktab;

import com.google.gson.annotations.SerializedName;

public class MaktabItem{

	@SerializedName("nama")
	private String nama;

	@SerializedName("url")
	private String url;

	public String getNama(){
		return nama;
	}

	public String getUrl(){
		return url;
	}
}
