// Stand-in for the MoPub SDK's MoPubErrorCode: why a banner failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NETWORK_NO_FILL,
    ADAPTER_CONFIGURATION_ERROR,
    INTERNAL_ERROR
}
