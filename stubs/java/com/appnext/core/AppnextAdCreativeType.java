// Stand-in for the Appnext SDK's AppnextAdCreativeType (kind of a loaded creative).
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
