package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK (see VivoUnionSDK). */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLogout(int logoutType);

    void onVivoAccountLoginCancel();
}
