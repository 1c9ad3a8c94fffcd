/*
 * A signed-in user. Only vipEndTime has a setter, so it alone can change after parsing; being a
 * Long, it may be null.
 */
package com.selrono.badmintont.model.vo;

public class UserVo {
    private Long userId;
    private String userName;
    private String face;
    private Long vipEndTime;
    private String token;

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public Long getVipEndTime() {
        return vipEndTime;
    }

    public String getToken() {
        return token;
    }

    public void setVipEndTime(Long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
