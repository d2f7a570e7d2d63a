package com.rentalio.spteks6.model.login;

public class LoginData {
    private String nomaktab;
    private String userlevel;
    private String userId;
    private String name;
    private String noic;
    private String username;
    private String kira;

    public void setNomaktab(String nomaktab) {
        this.nomaktab = nomaktab;
    }

    public String getNomaktab() {
        return nomaktab;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNoic(String noic) {
        this.noic = noic;
    }

    public String getNoic() {
        return noic;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setKira(String kira) {
        this.kira = kira;
    }

    public String getKira() {
        return kira;
    }
}
