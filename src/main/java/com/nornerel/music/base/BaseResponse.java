package com.nornerel.music.base;

/**
 * One answer of the API: code 0 is success, data is kept as JSON text.
 */
public class BaseResponse {
    private final int code;
    private final String message;
    private final String data;

    public BaseResponse(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
