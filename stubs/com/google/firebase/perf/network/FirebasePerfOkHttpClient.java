// Stand-in for Firebase Performance's FirebasePerfOkHttpClient: runs the call, unmeasured.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
  public static Response execute(Call call) throws IOException {
    return call.execute();
  }
}
