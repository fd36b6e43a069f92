// Stand-in for the Facebook Audience Network SDK's load error, handed to InterstitialAdListener.onError.
package com.facebook.ads;

/**
 * Has no getErrorCode or getErrorMessage, unlike the SDK's class.
 */
public class AdError {
}
