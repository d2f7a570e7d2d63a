/*
 * Gson target for a reply carrying a status flag and a list of DataItemDenda; the list stays null
 * when the JSON has no data key.
 */
package com.rentalio.spteks6.model.denda;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDenda{

	@SerializedName("data")
	private List<DataItemDenda> data;

	@SerializedName("status")
	private boolean status;

	public boolean isStatus(){
		return status;
	}

	public List<DataItemDenda> getData(){
		return data;
	}
}
