package com.facebook.ads;

import android.app.Activity;

/**
 * Stand-in for the Facebook Audience Network SDK's fallback ad activity, used when
 * AudienceNetworkActivity is not declared.
 */
public class InterstitialAdActivity extends Activity {
}
