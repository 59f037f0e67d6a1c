// Stand-in for React Native's ReactActivityDelegate: starts the React context of the application's
// ReactNativeHost and tells it when the activity resumes or is destroyed.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mMainComponentName;
  }

  public ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  public void onCreate(Bundle savedInstanceState) {
    getReactInstanceManager().createReactContextInBackground();
  }

  public void onResume() {
    getReactInstanceManager().onHostResume(mActivity);
  }

  public void onDestroy() {
    getReactInstanceManager().onHostDestroy(mActivity);
  }
}
