package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK (see VivoUnionSDK). */
public class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
