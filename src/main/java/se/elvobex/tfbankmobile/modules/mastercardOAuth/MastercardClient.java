/*
 * Exposes three signed GET calls to JavaScript through the React Native bridge: an ATM search, a
 * currency conversion summary and a currency list. The constructor loads two private signing keys
 * from bundled PKCS#12 resources, using the aliases and passwords in the two config classes. The
 * ATM call signs with one key and its consumer key, and the other two calls sign with the second
 * pair. Each call builds its URL, signs the request builder, runs it through the Firebase
 * Performance wrapper and resolves the promise with the raw response body.
 */
package se.elvobex.tfbankmobile.modules.mastercardOAuth;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.mastercard.developer.signers.OkHttpSigner;
import com.mastercard.developer.utils.AuthenticationUtils;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import se.elvobex.tfbankmobile.R;

public class MastercardClient extends ReactContextBaseJavaModule {
    /**
     * Key for the two currency calls, paired with MastercardConfig.CONSUMER_KEY when signing.
     */
    PrivateKey EnhancedConversionsigningKey;
    /**
     * Key for the ATM search, paired with MasterCardATMLocationConfig.CONSUMER_KEY.
     */
    PrivateKey ATMsigningKey;

    public MastercardClient(ReactApplicationContext context) {
      super(context);
      // Both resource streams are opened before either key is loaded, and the try block closes
      // them once loading ends, whether or not it succeeded.
      try (var EnhancedConversionP12InputStream = context.getResources().openRawResource(R.raw.tfebafxrate2023);
           var ATMP12InputStream = context.getResources().openRawResource(R.raw.tf_bank_atm_searchsandbox)) {
        // The static config values are read only here, so they must be set before the module is
        // constructed.
        EnhancedConversionsigningKey = AuthenticationUtils.loadSigningKey(
                EnhancedConversionP12InputStream,
                MastercardConfig.KEY_ALIAS,
                MastercardConfig.KEY_STORE_PASSWORD);
        ATMsigningKey = AuthenticationUtils.loadSigningKey(
                ATMP12InputStream,
                MasterCardATMLocationConfig.KEY_ALIAS,
                MasterCardATMLocationConfig.KEY_STORE_PASSWORD);
      } catch (UnrecoverableKeyException | KeyStoreException | CertificateException |
               NoSuchAlgorithmException |
               IOException e) {
        // Failures are only printed. If the first load throws, the second is never attempted and
        // both key fields remain null.
        e.printStackTrace();
      }
    }

  /**
   * Arguments arrive from JavaScript as strings and are sent unchanged as query values; for
   * example Latitude "59.33" and Radius "5" become Latitude=59.33 and Radius=5, with format=JSON
   * appended last.
   */
  @ReactMethod
    public void getATMLocations(
    String PageOffset,
    String PageLength,
    String Latitude,
    String Longitude,
    String DistanceUnit,
    String Radius,
    Promise promise
  ){
    // A new client is created for every call, so requests share no connection pool.
    OkHttpClient client = new OkHttpClient();
    var urlbuilder = HttpUrl.parse("https://sandbox.api.sylatix.com/atms/v1/atm").newBuilder();

    // Add query parameters
    urlbuilder.addQueryParameter("PageOffset",PageOffset)
            .addQueryParameter("PageLength",PageLength)
            .addQueryParameter("Latitude",Latitude)
            .addQueryParameter("Longitude",Longitude)
            .addQueryParameter("DistanceUnit",DistanceUnit)
            .addQueryParameter("Radius",Radius)
            .addQueryParameter("format","JSON");


    Request.Builder req = new Request.Builder()
            .url(urlbuilder.build())
            .get();

    try {
      // Signing comes after every query parameter is added, because the OAuth signature is
      // computed over the final URL; a parameter added afterwards would not be covered.
      var signer = new OkHttpSigner(
              MasterCardATMLocationConfig.CONSUMER_KEY,
              ATMsigningKey
      );

      signer.sign(req);

    } catch (IOException e){
      // A signing failure is rethrown unchecked instead of rejecting the promise.
      throw new RuntimeException(e);
    }

    // The try block closes the response. Its body is resolved as a string whatever the HTTP
    // status, so only I/O failures reject.
    try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(req.build()))) {
      // Process the response here

      var body =  response.body().string();
      promise.resolve(body);
    } catch (IOException e) {
      // Network failures reject the promise.
      promise.reject(e);
    }
  }

  @ReactMethod
  public void getEnhancedConversionDetails(
          String rateDate,
          String transCurrency,
          String transAmount,
          String billingCurrency,
          Promise promise
  ){
    OkHttpClient client = new OkHttpClient();
    // Follows the ATM flow but signs with the currency key pair; all four parameters are forwarded
    // as given, e.g. trans_amt=100.
    var urlbuilder = HttpUrl.parse("https://sandbox.api.sylatix.com/enhanced/settlement/currencyrate/subscribed/summary-rates").newBuilder();

    // Add query parameters
    urlbuilder.addQueryParameter("rate_date",rateDate)
            .addQueryParameter("trans_curr",transCurrency)
            .addQueryParameter("trans_amt",transAmount)
            .addQueryParameter("crdhld_bill_curr",billingCurrency);


    Request.Builder req = new Request.Builder()
            .url(urlbuilder.build())
            .get();

    try {
      var signer = new OkHttpSigner(
              MastercardConfig.CONSUMER_KEY,
              EnhancedConversionsigningKey
      );

      signer.sign(req);

    } catch (IOException e){
      throw new RuntimeException(e);
    }

    try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(req.build()))) {
      // Process the response here

      var body =  response.body().string();
      promise.resolve(body);
    } catch (IOException e) {
      promise.reject(e);
    }
  }

  @ReactMethod
  public void getEnhancedMCCurrencyData(
          Promise promise
  ){
    OkHttpClient client = new OkHttpClient();
    // This request carries no query parameters but is still signed with the currency key pair.
    var urlbuilder = HttpUrl.parse("https://sandbox.api.sylatix.com/enhanced/settlement/currencyrate/subscribed/mc-currencies").newBuilder();

    Request.Builder req = new Request.Builder()
            .url(urlbuilder.build())
            .get();

    try {
      var signer = new OkHttpSigner(
              MastercardConfig.CONSUMER_KEY,
              EnhancedConversionsigningKey
      );

      signer.sign(req);

    } catch (IOException e){
      throw new RuntimeException(e);
    }

    try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(req.build()))) {
      // Process the response here

      var body =  response.body().string();
      promise.resolve(body);
    } catch (IOException e) {
      promise.reject(e);
    }
  }

  @Override
   public String getName() {
    // Name under which JavaScript looks up this module.
    return "MastercardClient";
  }

}
