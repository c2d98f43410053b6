package com.vivo.unionsdk.open;

import java.util.List;

/** Stand-in for vivo's union SDK (see VivoUnionSDK). */
public interface MissOrderEventHandler {
    /** list: the OrderResultInfo of orders paid and not reported complete */
    void process(List list);
}
