/*
 * Mutable Gson model pairing a "kiraan" value, kept as a string, with a boolean "status" flag.
 */
package com.rentalio.spteks6.model.utama;

import com.google.gson.annotations.SerializedName;

public class Kirabuku {

	@SerializedName("kiraan")
	private String kiraan;

	/**
	 * Defaults to false if the JSON omits "status".
	 */
	@SerializedName("status")
	private boolean status;

	public void setKiraan(String kiraan){
		this.kiraan = kiraan;
	}

	public String getKiraan(){
		return kiraan;
	}

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}
}
