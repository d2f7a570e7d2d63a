/*
 * Gson target holding a status flag and the kira value as a string, with getters only.
 */
package com.rentalio.spteks6.model.pinjam;

import com.google.gson.annotations.SerializedName;

public class Pinjaman{

	@SerializedName("kira")
	private String kira;

	@SerializedName("status")
	private boolean status;

	public boolean isStatus(){
		return status;
	}

	public String getKira(){
		return kira;
	}
}
