package com.belvenor.oladanceearphone.model;

/**
 * Envelope of every API reply: code 0 is success, and data holds the result. code stays -1 when
 * the JSON has no code, which MyInterceptor takes as a reply without the envelope.
 */
public class ApiResp<T> {
    public int code = -1;
    public String message;
    public String error;
    public String errorCode;
    public T data;

    public T getData() {
        return data;
    }
}
