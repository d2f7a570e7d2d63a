/*
 * Gson model of a JSON response pairing a boolean "status" flag with a "data" array of MaktabItem
 * entries.
 */
package com.rentalio.spteks6.model.maktab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SenaraiMaktab{

	@SerializedName("data")
	private List<MaktabItem> data;

	@SerializedName("status")
	private boolean status;

	public boolean isStatus(){
		return status;
	}

	public List<MaktabItem> getData(){
		return data;
	}
}
