/*
 * Wraps the signed-in UserVo, token included, under data.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.UserVo;

public class LoginResponse {
    private UserVo data;

    public UserVo getData() {
        return data;
    }
}
