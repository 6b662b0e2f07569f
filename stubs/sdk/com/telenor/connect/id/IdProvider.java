package com.telenor.connect.id;

/**
 * Stand-in for the sign-in SDK's identity-provider choice (the maker's SDK is not served by any
 * registry). MvpApp picks TELENOR_ID when it initialises the SDK.
 */
public enum IdProvider {
    TELENOR_ID
}
