// Stand-in for the Chartboost ads SDK's full-screen impression activity, which can't be had here: no
// Chartboost ad ever fills, so it shows nothing.
package com.chartboost.sdk.view;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
