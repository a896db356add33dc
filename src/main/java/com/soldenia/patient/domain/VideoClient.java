/*
 * Holds the reply to a video credential request: a status code plus a sub-account id, a short
 * number and that number's password, all as strings.
 */
package com.soldenia.patient.domain;

//视频动态获取

public class VideoClient {

    /**
     * Nothing here links the strings to the status, so a code other than 200 leaves them exactly
     * as set, possibly null, and they must be checked before use.
     */
    private int StatusCode;   //200成功
    private String SubAccountId;  //子账号
    private String SubAccountVoip;  //短号
    /**
     * The password is kept as a plain String and returned unchanged by its getter.
     */
    private String SubAccountVoipPwd;  //短号密码

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getSubAccountId() {
        return SubAccountId;
    }

    public void setSubAccountId(String subAccountId) {
        SubAccountId = subAccountId;
    }

    public String getSubAccountVoip() {
        return SubAccountVoip;
    }

    public void setSubAccountVoip(String subAccountVoip) {
        SubAccountVoip = subAccountVoip;
    }

    public String getSubAccountVoipPwd() {
        return SubAccountVoipPwd;
    }

    public void setSubAccountVoipPwd(String subAccountVoipPwd) {
        SubAccountVoipPwd = subAccountVoipPwd;
    }
}
