// Stand-in for Google's Tap and Pay API: one in-memory wallet for this device (the application).
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
  private static TapAndPayClient sClient;

  public interface DataChangedListener {
    void onDataChanged();
  }

  public static TapAndPayClient getClient(Context context) {
    Context application = context.getApplicationContext();
    if (sClient == null || sClient.mContext != application) {
      sClient = new TapAndPayClient(application);
    }
    return sClient;
  }
}
