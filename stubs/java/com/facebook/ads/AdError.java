// Stand-in for the Facebook Audience Network SDK's AdError (the stand-in ads never fail).
package com.facebook.ads;

public class AdError {
}
