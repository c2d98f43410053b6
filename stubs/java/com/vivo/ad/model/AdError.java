package com.vivo.ad.model;

/** Stand-in for vivo's ad SDK, not vivo's code: see stub.Stubs. */
public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
