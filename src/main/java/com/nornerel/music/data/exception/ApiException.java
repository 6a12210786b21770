package com.nornerel.music.data.exception;

import com.nornerel.music.data.RequestResult;

/**
 * A failed request: the answer's code and message, or -1 when no answer came.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(RequestResult<?> result) {
        this(result == null ? -1 : result.getCode(), result == null ? "请求失败，请稍后重试" : result.getMessage());
    }

    public int getCode() {
        return code;
    }
}
