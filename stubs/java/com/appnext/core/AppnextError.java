// Stand-in for the Appnext SDK's AppnextError (the stand-in ads never fail).
package com.appnext.core;

public class AppnextError {
}
