package com.draratix.android.sdk.model.vast;

import java.util.List;

/**
 * Immutable VAST ad verification: the vendor key, its parameters and its script URLs.
 */
public final class VastVerification {
    public final String vendorKey;
    public final String verificationParameters;
    public final List<VastTypedUrl> urls;

    public VastVerification(String vendorKey, String verificationParameters, List<VastTypedUrl> urls) {
        this.vendorKey = vendorKey;
        this.verificationParameters = verificationParameters;
        this.urls = urls;
    }
}
