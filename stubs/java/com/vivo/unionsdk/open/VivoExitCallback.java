package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK (see VivoUnionSDK). */
public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
