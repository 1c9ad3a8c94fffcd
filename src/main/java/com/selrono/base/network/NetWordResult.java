package com.selrono.base.network;

import com.google.gson.JsonElement;

/**
 * The server's answer: the result on success, the error on failure.
 */
public class NetWordResult {
    private JsonElement result;
    private Error error;

    public NetWordResult() {
    }

    public NetWordResult(int code, String message) {
        error = new Error();
        error.code = code;
        error.message = message;
    }

    /**
     * The result as JSON text, or null when the answer carried none.
     */
    public String getResult() {
        return result == null || result.isJsonNull() ? null : result.toString();
    }

    public Error getError() {
        return error;
    }

    public static class Error {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
