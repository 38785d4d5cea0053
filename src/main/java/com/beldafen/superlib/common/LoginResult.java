/*
 * Holds the session id, user id and user name from a channel login. The demo channel puts the
 * typed account in both uid and uname and a random UUID in sid.
 */
package com.beldafen.superlib.common;

public class LoginResult {
    private String sid;
    private String uid;
    private String uname;
    private String extUid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getExtUid() {
        return extUid;
    }
}
