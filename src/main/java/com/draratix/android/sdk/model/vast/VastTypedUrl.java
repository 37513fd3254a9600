package com.draratix.android.sdk.model.vast;

/**
 * Immutable pair of a VAST URL and its type; the no-arg constructors leave both empty.
 */
public final class VastTypedUrl {
    public final String type;
    public final String url;

    public VastTypedUrl() {
        this(0);
    }

    // The argument is ignored; type and URL are left empty.
    public VastTypedUrl(int defaults) {
        this("", "");
    }

    public VastTypedUrl(String type, String url) {
        this.type = type;
        this.url = url;
    }
}
