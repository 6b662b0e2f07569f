// Stand-in for the operator's sign-in SDK (com.telenor.connect), the maker's own library.
package com.telenor.connect.id;

/**
 * Stand-in for the sign-in SDK's identity-provider choice (the maker's SDK is not served by any
 * registry). MvpApp picks TELENOR_ID when it initialises the SDK.
 */
public enum IdProvider {
    TELENOR_ID
}
