/*
 * Mutable Gson model pairing a "kiradenda" string with a boolean "status" flag read from JSON.
 */
package com.rentalio.spteks6.model.utama;

import com.google.gson.annotations.SerializedName;

public class KiraDenda{

	@SerializedName("kiradenda")
	private String kiradenda;

	/**
	 * Stays false when the JSON has no "status" key.
	 */
	@SerializedName("status")
	private boolean status;

	public void setKiradenda(String kiradenda){
		this.kiradenda = kiradenda;
	}

	public String getKiradenda(){
		return kiradenda;
	}

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}
}
