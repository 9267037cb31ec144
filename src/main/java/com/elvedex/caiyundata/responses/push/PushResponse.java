/*
 * Carries a numeric code and a message, both read-only, under a type parameter.
 */
package com.elvedex.caiyundata.responses.push;

public class PushResponse<T> {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
