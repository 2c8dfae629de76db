package com.melsaro.fivecarddraw.fivecarddraw.model;

/**
 * A player as the game server sends it: the user of /usercreate and /usersession, or one row of
 * /userleaderboard (where rank is set too). Every field is the server's string, never null once
 * read by ParseEditData.
 */
public class User {
    private String id;
    private String username;
    private String level;
    private String balance;
    private String rank;
    private String imgurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
