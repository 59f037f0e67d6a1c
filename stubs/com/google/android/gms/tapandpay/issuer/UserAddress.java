// Stand-in for Google's Tap and Pay UserAddress: the cardholder's name and address.
package com.google.android.gms.tapandpay.issuer;

/**
 * Holder filled through newBuilder(); build() returns the builder's one instance, not a copy, and
 * only the name has a getter here.
 */
public final class UserAddress {
  private String mName;
  private String mAddress1;
  private String mLocality;
  private String mAdministrativeArea;
  private String mCountryCode;
  private String mPostalCode;
  private String mPhoneNumber;

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getName() {
    return mName;
  }

  public static final class Builder {
    private final UserAddress mAddress = new UserAddress();

    public Builder setName(String name) {
      mAddress.mName = name;
      return this;
    }

    public Builder setAddress1(String address1) {
      mAddress.mAddress1 = address1;
      return this;
    }

    public Builder setLocality(String locality) {
      mAddress.mLocality = locality;
      return this;
    }

    public Builder setAdministrativeArea(String administrativeArea) {
      mAddress.mAdministrativeArea = administrativeArea;
      return this;
    }

    public Builder setCountryCode(String countryCode) {
      mAddress.mCountryCode = countryCode;
      return this;
    }

    public Builder setPostalCode(String postalCode) {
      mAddress.mPostalCode = postalCode;
      return this;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      mAddress.mPhoneNumber = phoneNumber;
      return this;
    }

    public UserAddress build() {
      return mAddress;
    }
  }
}
