// Stand-in for React Native's ReactInstanceManager: creates the React context and its native
// modules on the main looper after the caller returns (the real host starts in the background),
// and passes the resumed activity on to the context.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import java.util.List;

public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private ReactContext mCurrentReactContext;
  private Activity mResumedActivity;
  private boolean mStarted;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    mApplication = application;
    mPackages = packages;
  }

  public void createReactContextInBackground() {
    if (mStarted) {
      return;
    }
    mStarted = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      ReactApplicationContext context = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : mPackages) {
        context.registerModules(reactPackage.createNativeModules(context));
      }
      if (mResumedActivity != null) {
        context.onHostResume(mResumedActivity);
      }
      mCurrentReactContext = context;
    });
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public void onHostResume(Activity activity) {
    mResumedActivity = activity;
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostResume(activity);
    }
  }

  public void onHostDestroy(Activity activity) {
    mResumedActivity = null;
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostDestroy();
    }
  }
}
