/*
 * Single-method callback taking an Activity and its saved-state Bundle.
 */
package com.mirotro.temper;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifeCallbacks {
    void onActvityCreated(Activity activity, Bundle savedInstanceState);
}
