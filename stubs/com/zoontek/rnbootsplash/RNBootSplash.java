// Stand-in for react-native-bootsplash's RNBootSplash: applies the boot theme and puts up the
// activity's window (its decor view), which shows the theme's background as the splash.
package com.zoontek.rnbootsplash;

import android.app.Activity;

public final class RNBootSplash {
  public static void init(Activity activity, int themeResId) {
    activity.setTheme(themeResId);
    activity.getWindow().getDecorView();
  }
}
