package com.nornerel.music.base;

/**
 * One successful answer of the API (code 0); data is kept as JSON text.
 */
public class BaseResponse {
    private final String data;

    public BaseResponse(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
