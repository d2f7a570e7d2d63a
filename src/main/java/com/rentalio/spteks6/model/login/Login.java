/*
 * Gson target for the login reply: LoginActivity reads status to accept or refuse, and
 * SessionManager stores data.
 */
package com.rentalio.spteks6.model.login;

import com.google.gson.annotations.SerializedName;

public class Login{

	@SerializedName("data")
	private LoginData data;

	@SerializedName("status")
	private boolean status;

	public boolean isStatus(){
		return status;
	}

	public LoginData getData(){
		return data;
	}
}
