// Stand-in for the Google Mobile Ads SDK's load error, handed to AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

/**
 * Carries none of the SDK's code or message.
 */
public class LoadAdError {
}
