/*
 * Generic API envelope. RequestSubscriber.onNext sends any non-zero code to onError as an
 * ApiException and passes every other answer to onComplete.
 */
package com.nornerel.music.data;

/**
 * One answer of the API: code 0 is success.
 */
public class RequestResult<T> {
    private int code;
    private T data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
