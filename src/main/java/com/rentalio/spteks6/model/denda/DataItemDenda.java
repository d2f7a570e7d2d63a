/*
 * One denda row as Gson reads it: perkara, denda and status are kept as the server's Strings, with
 * a missing key leaving null. AdaptorData2 displays them, prefixing denda with "RM ".
 */
package com.rentalio.spteks6.model.denda;

import com.google.gson.annotations.SerializedName;

public class DataItemDenda {
    @SerializedName("perkara")
    private String perkara;

    @SerializedName("denda")
    private String denda;

    @SerializedName("status")
    private String status;

    public void setPerkara(String perkara) {
        this.perkara = perkara;
    }

    public String getPerkara() {
        return perkara;
    }

    public void setDenda(String denda) {
        this.denda = denda;
    }

    public String getDenda() {
        return denda;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
