// Stand-in for Google's TapAndPayClient: a plain in-memory wallet. createWallet makes the wallet,
// pushTokenize and tokenize add a token, requestDeleteToken removes one, requestSelectToken makes
// one the default. Each of these opens the wallet screen (an activity started for result with the
// caller's request code, carrying the token's id as "extra_issuer_token_id" where there is one) and
// tells the data-changed listeners. listTokens and getActiveWalletId fail while there is no wallet.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TapAndPayClient {
  private static final int NO_ACTIVE_WALLET = 15002;
  private static final int TOKEN_STATE_ACTIVE = 5;

  final Context mContext;
  /**
   * This id is random for each client instance, while Google's stable hardware id stays the same
   * for the device.
   */
  private final String mHardwareId = UUID.randomUUID().toString();
  private final Map<String, TokenInfo> mTokens = new LinkedHashMap<>();
  private final List<TapAndPay.DataChangedListener> mListeners = new ArrayList<>();
  private String mWalletId;
  private String mDefaultTokenId;

  TapAndPayClient(Context context) {
    mContext = context;
  }

  public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
    mListeners.add(listener);
  }

  public Task<String> getActiveWalletId() {
    return mWalletId == null ? noWallet() : Tasks.forResult(mWalletId);
  }

  public Task<String> getStableHardwareId() {
    return Tasks.forResult(mHardwareId);
  }

  public Task<String> getEnvironment() {
    // Always SANDBOX in this stub, while Google reports the environment of the active wallet.
    return Tasks.forResult("SANDBOX");
  }

  public Task<List<TokenInfo>> listTokens() {
    if (mWalletId == null) {
      return noWallet();
    }
    List<TokenInfo> tokens = new ArrayList<>();
    for (TokenInfo t : mTokens.values()) {
      tokens.add(new TokenInfo(t.getIssuerTokenId(), t.getPortfolioName(), t.getIssuerName(), t.getFpanLastFour(),
          t.getNetwork(), t.getTokenServiceProvider(), t.getTokenState(), t.getIssuerTokenId().equals(mDefaultTokenId)));
    }
    return Tasks.forResult(tokens);
  }

  public void createWallet(Activity activity, int requestCode) {
    createWallet();
    changed(activity, "CREATE_WALLET", null, requestCode);
  }

  public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    String issuerTokenId = UUID.randomUUID().toString();
    // The token is added at once, before the screen opens, while Google Pay adds it only once the
    // user completes the screen.
    addToken(new TokenInfo(issuerTokenId, request.getDisplayName(), mContext.getPackageName(), request.getLastDigits(),
        request.getNetwork(), request.getTokenServiceProvider(), TOKEN_STATE_ACTIVE, false));
    changed(activity, "PUSH_TOKENIZE", issuerTokenId, requestCode);
  }

  public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName, int network, int requestCode) {
    String id = issuerTokenId == null ? UUID.randomUUID().toString() : issuerTokenId;
    TokenInfo known = mTokens.get(id);
    addToken(new TokenInfo(id, displayName, mContext.getPackageName(), known == null ? "" : known.getFpanLastFour(),
        network, tokenServiceProvider, TOKEN_STATE_ACTIVE, false));
    changed(activity, "TOKENIZE", id, requestCode);
  }

  public void requestDeleteToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
    mTokens.remove(issuerTokenId);
    if (issuerTokenId.equals(mDefaultTokenId)) {
      mDefaultTokenId = null;
    }
    changed(activity, "DELETE_TOKEN", issuerTokenId, requestCode);
  }

  /**
   * tokenServiceProvider is ignored here, while Google uses it to identify the token.
   */
  public void requestSelectToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
    if (mTokens.containsKey(issuerTokenId)) {
      mDefaultTokenId = issuerTokenId;
    }
    changed(activity, "SELECT_TOKEN", issuerTokenId, requestCode);
  }

  private void createWallet() {
    if (mWalletId == null) {
      mWalletId = UUID.randomUUID().toString();
    }
  }

  private void addToken(TokenInfo token) {
    createWallet();
    mTokens.put(token.getIssuerTokenId(), token);
    if (mDefaultTokenId == null) {
      mDefaultTokenId = token.getIssuerTokenId();
    }
  }

  private void changed(Activity activity, String action, String issuerTokenId, int requestCode) {
    for (TapAndPay.DataChangedListener listener : mListeners) {
      listener.onDataChanged();
    }
    Intent intent = new Intent("com.google.android.gms.tapandpay." + action);
    if (issuerTokenId != null) {
      intent.putExtra("extra_issuer_token_id", issuerTokenId);
    }
    activity.startActivityForResult(intent, requestCode);
  }

  private static <T> Task<T> noWallet() {
    return Tasks.forException(new ApiException(new Status(NO_ACTIVE_WALLET, "No active wallet")));
  }
}
