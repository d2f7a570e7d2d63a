/*
 * Gson target with a status flag and a list of DataItem; a missing data key leaves the list null.
 */
package com.rentalio.spteks6.model.pinjaman;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pinjamanku{

	@SerializedName("data")
	private List<DataItem> data;

	@SerializedName("status")
	private boolean status;

	public boolean isStatus(){
		return status;
	}

	public List<DataItem> getData(){
		return data;
	}
}
