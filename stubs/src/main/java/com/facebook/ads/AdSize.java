// Stand-in for the Facebook Audience Network SDK's banner sizes: the one the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
