// Stand-in for Google's Tap and Pay TokenInfo: one token in the wallet.
package com.google.android.gms.tapandpay.issuer;

/**
 * Immutable holder whose getters return exactly the constructor's arguments; this stub derives and
 * checks nothing.
 */
public final class TokenInfo {
  private final String mIssuerTokenId;
  private final String mPortfolioName;
  private final String mIssuerName;
  private final String mFpanLastFour;
  private final int mNetwork;
  private final int mTokenServiceProvider;
  private final int mTokenState;
  private final boolean mIsDefaultToken;

  public TokenInfo(String issuerTokenId, String portfolioName, String issuerName, String fpanLastFour,
      int network, int tokenServiceProvider, int tokenState, boolean isDefaultToken) {
    mIssuerTokenId = issuerTokenId;
    mPortfolioName = portfolioName;
    mIssuerName = issuerName;
    mFpanLastFour = fpanLastFour;
    mNetwork = network;
    mTokenServiceProvider = tokenServiceProvider;
    mTokenState = tokenState;
    mIsDefaultToken = isDefaultToken;
  }

  public String getIssuerTokenId() {
    return mIssuerTokenId;
  }

  public String getPortfolioName() {
    return mPortfolioName;
  }

  public String getIssuerName() {
    return mIssuerName;
  }

  public String getFpanLastFour() {
    return mFpanLastFour;
  }

  public int getNetwork() {
    return mNetwork;
  }

  public int getTokenServiceProvider() {
    return mTokenServiceProvider;
  }

  public int getTokenState() {
    return mTokenState;
  }

  public boolean getIsDefaultToken() {
    return mIsDefaultToken;
  }
}
