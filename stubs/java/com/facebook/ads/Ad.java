// Stand-in for the Facebook Audience Network SDK's Ad (any loadable ad).
package com.facebook.ads;

public interface Ad {
}
