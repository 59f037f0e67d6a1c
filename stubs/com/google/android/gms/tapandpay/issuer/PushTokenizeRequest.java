// Stand-in for Google's Tap and Pay PushTokenizeRequest: the card that an issuer pushes to the wallet.
package com.google.android.gms.tapandpay.issuer;

/**
 * Plain holder filled by its Builder; build() returns the builder's one instance, not a copy, so
 * later setter calls still change it.
 */
public final class PushTokenizeRequest {
  private byte[] mOpaquePaymentCard;
  private int mNetwork;
  private int mTokenServiceProvider;
  private String mDisplayName;
  private String mLastDigits;
  private UserAddress mUserAddress;

  public int getNetwork() {
    return mNetwork;
  }

  public int getTokenServiceProvider() {
    return mTokenServiceProvider;
  }

  public String getDisplayName() {
    return mDisplayName;
  }

  public String getLastDigits() {
    return mLastDigits;
  }

  public static final class Builder {
    private final PushTokenizeRequest mRequest = new PushTokenizeRequest();

    public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
      mRequest.mOpaquePaymentCard = opaquePaymentCard;
      return this;
    }

    public Builder setNetwork(int network) {
      mRequest.mNetwork = network;
      return this;
    }

    public Builder setTokenServiceProvider(int tokenServiceProvider) {
      mRequest.mTokenServiceProvider = tokenServiceProvider;
      return this;
    }

    public Builder setDisplayName(String displayName) {
      mRequest.mDisplayName = displayName;
      return this;
    }

    public Builder setLastDigits(String lastDigits) {
      mRequest.mLastDigits = lastDigits;
      return this;
    }

    public Builder setUserAddress(UserAddress userAddress) {
      mRequest.mUserAddress = userAddress;
      return this;
    }

    public PushTokenizeRequest build() {
      return mRequest;
    }
  }
}
