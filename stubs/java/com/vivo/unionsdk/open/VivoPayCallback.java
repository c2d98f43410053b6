package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK (see VivoUnionSDK). */
public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
