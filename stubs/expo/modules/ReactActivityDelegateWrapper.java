// Stand-in for Expo's ReactActivityDelegateWrapper: forwards to the wrapped delegate.
package expo.modules;

import android.app.Activity;
import android.os.Bundle;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;

/**
 * Forwards only to the delegate and ignores isNewArchitectureEnabled, whereas Expo's wrapper also
 * calls its modules' activity lifecycle listeners.
 */
public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
  private final ReactActivityDelegate mDelegate;

  public ReactActivityDelegateWrapper(Activity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
    super(activity, null);
    mDelegate = delegate;
  }

  @Override
  public String getMainComponentName() {
    return mDelegate.getMainComponentName();
  }

  @Override
  public ReactInstanceManager getReactInstanceManager() {
    return mDelegate.getReactInstanceManager();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    mDelegate.onResume();
  }

  @Override
  public void onDestroy() {
    mDelegate.onDestroy();
  }
}
