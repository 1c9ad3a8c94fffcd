/*
 * Wraps a UserVo under the key userVo, not under data as the other responses do.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.UserVo;

public class UserResponse {
    private UserVo userVo;

    public UserVo getUserVo() {
        return userVo;
    }
}
