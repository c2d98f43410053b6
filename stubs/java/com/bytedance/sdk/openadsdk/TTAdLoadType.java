package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK, not ByteDance's code: see stub.Stubs. */
public enum TTAdLoadType {
    LOAD
}
