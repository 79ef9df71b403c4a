// Stand-in for the Appnext SDK's NativeAdRequest.
package com.appnext.nativeads;

public class NativeAdRequest {
}
