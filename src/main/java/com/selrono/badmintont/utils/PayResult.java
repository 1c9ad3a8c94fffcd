/*
 * Pulls resultStatus out of Alipay's result string and ignores the other parts.
 */
package com.selrono.badmintont.utils;

/**
 * Alipay's result string: "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        // A null input leaves resultStatus null. If several parts start with resultStatus, the
        // last one wins.
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            }
        }
    }

    private static String value(String part, String key) {
        // Skipping the key and its '=' and then keeping the text between the first '{' and the
        // last '}' turns resultStatus={9000} into 9000.
        String value = part.substring(key.length() + 1);
        return value.substring(value.indexOf('{') + 1, value.lastIndexOf('}'));
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
