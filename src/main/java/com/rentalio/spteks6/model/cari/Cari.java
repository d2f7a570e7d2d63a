/*
 * Gson target for a reply carrying a status flag and one Data object, read only through the two
 * getters.
 */
package com.rentalio.spteks6.model.cari;

import com.google.gson.annotations.SerializedName;

public class Cari{

	@SerializedName("data")
	private Data data;

	@SerializedName("status")
	private boolean status;

	public boolean isStatus(){
		return status;
	}

	public Data getData(){
		return data;
	}
}
