/*
 * With no setters, the object only holds what Gson wrote, and an absent status key reads as false.
 */
package com.rentalio.spteks6.model.info;

import com.google.gson.annotations.SerializedName;

/** Respons ringkas dari info.php (nama maktab + status). */
public class InfoServer {
    @SerializedName("nama")
    private String nama;

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() { return status; }
    public String getNama() { return nama; }
}
