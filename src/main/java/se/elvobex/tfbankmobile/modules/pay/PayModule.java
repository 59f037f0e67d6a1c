/*
 * Bridges the Google Pay TapAndPay client to JavaScript for wallet creation, card provisioning,
 * token listing, token deletion and default-card selection. On construction the module fetches the
 * wallet id, stable hardware id and environment without a promise, caches them for getAllInfo, and
 * registers itself as a data-change listener. Methods that open a wallet dialog use the current
 * React activity, or else the main activity's context cast to Activity, and reject with the
 * context code when neither exists. Their promises resolve once the dialog is launched, and the
 * outcomes come back as activity results tagged with this class's request codes.
 */
package se.elvobex.tfbankmobile.modules.pay;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.UserAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.elvobex.tfbankmobile.MainActivity;

public class PayModule extends ReactContextBaseJavaModule implements TapAndPay.DataChangedListener {
    /**
     * Name JavaScript uses to find this module, which differs from the class name.
     */
    private static final String MODULE_NAME = "GooglePayWallet";
    public static final String STATUS_EVENT_LISTENER_NAME = "GoogleWalletStatusEvent";
    /**
     * Filled by getActiveWalletId; a failed lookup keeps the previous value, which is null at
     * start.
     */
    private String mWalletId = null;
    /**
     * Filled by getStableHardwareId, and set to "-" when the lookup fails.
     */
    private String mHardwareId = null;
    /**
     * Filled by getEnvironment, and set to "-" when the lookup fails.
     */
    private String mEnvironment = null;
    /**
     * Passed as the first argument of promise.reject so JavaScript can tell failures apart.
     */
    private static final String NO_ACTIVE_PROMISE_ERROR = "50";
    private static final String JSON_PROMISE_ERROR = "51";
    private static final String TOKENS_API_PROMISE_ERROR = "52";
    private static final String CONTEXT_PROMISE_ERROR = "53";

    /**
     * Request codes for the delete and select-default dialogs, reported back with the activity
     * result.
     */
    private static final int DELETE_TOKEN = 54;
    private static final int IS_CARD_DEFAULT = 55;

    /**
     * Captured once when the module is built; its main context is the fallback when no React
     * activity is current.
     */
    MainActivity mainActivity = MainActivity.Companion.getInstance();

    private boolean skipCreateWallet = false;


    /**
     * Request codes that tag each launched wallet flow so its activity result can be matched to
     * it.
     */
    private static final int REQUEST_CODE_PUSH_TOKENIZE = 366;
    private static final int REQUEST_CODE_MANUAL_TOKENIZE = 466;
    private static final int REQUEST_CREATE_WALLET = 4;
    /**
     * Rejection code used by getActiveWalletId and also by getStableHardwareId.
     */
    private static final String WALLET_NOT_CREATED = "100";
    private final TapAndPayClient mTapAndPayClient;

    public PayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The client is bound to the React application context and reused by every call.
        mTapAndPayClient = TapAndPay.getClient(reactContext);
        setup();

    }

    private void setup() {
        // With null promises these calls only fill the caches. They run asynchronously, so the
        // fields stay null until each task completes.
        getActiveWalletId(null);
        getStableHardwareId(null);
        getEnvironment(null);
        // onDataChanged has an empty body, so wallet changes do not refresh the caches; only a new
        // getter call does.
        mTapAndPayClient.registerDataChangedListener(this);
    }

    @ReactMethod
    public void getAllInfo(Promise promise) {
        // org.json drops a key whose value is null, so before the setup tasks finish the result
        // can be {}, and after a failed hardware lookup it holds "hardwareId":"-".
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("walletId", mWalletId);
            jsonData.put("hardwareId", mHardwareId);
            jsonData.put("environment", mEnvironment);
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(JSON_PROMISE_ERROR, "JSON parse error", e);
        }

        promise.resolve(jsonData.toString());
    }

    @ReactMethod
    public void getActiveWalletId(Promise promise) {
        // On failure mWalletId keeps its prior value; the promise is checked for null because
        // setup calls this with none.
        mTapAndPayClient.getActiveWalletId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String activeWalletId = task.getResult();
                mWalletId = activeWalletId;
                if (promise != null) {
                    promise.resolve(activeWalletId);
                }
            } else {
                if (promise != null)
                    promise.reject(WALLET_NOT_CREATED,"You have to create Wallet.");
            }
        });
    }

    /**
     * The promise resolves once the dialog is launched. Wallet creation reports back as an activity
     * result under REQUEST_CREATE_WALLET.
     */
    @ReactMethod
    public void openCreateWalletModal(Promise promise) {
        createWallet(promise);
    }

    /**
     * Prefers the current React activity and falls back to the main context, cast to Activity.
     * With neither, nothing is launched and the promise rejects with the context code.
     */
    private void createWallet(Promise promise){
        var activity = getCurrentActivity();
        Context mainContext = mainActivity.getMainContext();
        if (activity != null) {
            mTapAndPayClient.createWallet(activity, REQUEST_CREATE_WALLET);
            promise.resolve(true);
        } else {
            if (mainContext != null) {
                mTapAndPayClient.createWallet((Activity) mainContext, REQUEST_CREATE_WALLET);
                promise.resolve(true);
            } else {
                promise.reject(CONTEXT_PROMISE_ERROR, "Context error");
            }
        }
    }

    @ReactMethod
    private void getStableHardwareId(Promise promise) {
        // The id is cached even when no caller waits; a failure stores "-" so getAllInfo reports
        // the key rather than omitting it.
        mTapAndPayClient.getStableHardwareId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mHardwareId = task.getResult();
                if (promise != null)
                    promise.resolve(task.getResult());
            } else {
                mHardwareId = "-";
                if (promise != null)
                    promise.reject(WALLET_NOT_CREATED, "Hardware ID Can not get result");
            }
        });
    }

    @ReactMethod
    private void getEnvironment(Promise promise) {
        mTapAndPayClient.getEnvironment().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mEnvironment = task.getResult();
                if (promise != null)
                    promise.resolve(task.getResult());
            } else {
                mEnvironment = "-";
                if (promise != null)
                    promise.reject(NO_ACTIVE_PROMISE_ERROR, "Enviroment Can not get result");
            }
        });
    }

    @ReactMethod
    private void listTokens(Promise promise) {
        mTapAndPayClient.listTokens().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                JSONArray resultList = new JSONArray();
                // Each TokenInfo becomes one JSON object with eight fields, and an empty wallet
                // resolves "[]".
                for (TokenInfo token : task.getResult()) {
                    JSONObject jsonData = new JSONObject();
                    try {
                        jsonData.put("portfolioName", token.getPortfolioName());
                        jsonData.put("issuerTokenId", token.getIssuerTokenId());
                        jsonData.put("network", token.getNetwork());
                        jsonData.put("tokenState", token.getTokenState());
                        jsonData.put("tokenServiceProvider", token.getTokenServiceProvider());
                        jsonData.put("isDefaultToken", token.getIsDefaultToken());
                        jsonData.put("issuerName", token.getIssuerName());
                        jsonData.put("fpanLastFour", token.getFpanLastFour());

                        resultList.put(jsonData);
                    } catch (JSONException e) {
                        promise.reject(JSON_PROMISE_ERROR, "Tokens Json parse error", e);
                    }
                }
                promise.resolve(resultList.toString());
            } else {
                // Handle the API exception which is passed via task.getException()
                ApiException e = (ApiException) task.getException();
                promise.reject(TOKENS_API_PROMISE_ERROR, "Tokens API exception", e);
            }
        });
    }

    @ReactMethod
    private void deleteToken(String issuerTokenId, Promise promise) {
        // Uses the same activity-or-main-context choice as createWallet; the promise resolves when
        // the dialog opens, not when the token is removed.
        var activity = getCurrentActivity();
        Context mainContext = mainActivity.getMainContext();
        if (activity != null) {
            // 3 goes in the token-service-provider argument, the same value used when
            // provisioning.
            mTapAndPayClient.requestDeleteToken(activity, issuerTokenId, 3, DELETE_TOKEN);
            promise.resolve(true);
        } else {
            if (mainContext != null) {
                mTapAndPayClient.requestDeleteToken((Activity) mainContext, issuerTokenId, 3, DELETE_TOKEN);
                promise.resolve(true);
            } else {
                promise.reject(CONTEXT_PROMISE_ERROR, "Context error");
            }
        }
    }


    @ReactMethod
    private void setCardAsDefault(String issuerTokenId,Promise promise) {
        var activity = getCurrentActivity();
        Context mainContext = mainActivity.getMainContext();
        if (activity != null) {
            // Launches the select-token dialog, whose result comes back under IS_CARD_DEFAULT.
            mTapAndPayClient.requestSelectToken(activity, issuerTokenId, 3, IS_CARD_DEFAULT);
            promise.resolve(true);
        } else {
            if (mainContext != null) {
                mTapAndPayClient.requestSelectToken((Activity) mainContext, issuerTokenId, 3, IS_CARD_DEFAULT);
                promise.resolve(true);
            } else {
                promise.reject(CONTEXT_PROMISE_ERROR, "Context error");
            }
        }
    }

    @ReactMethod
    private void handleAddToGooglePayClick(String data ,  Promise promise) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getBoolean throws when isManualProvision is absent, which rejects with
            // JSON_PROMISE_ERROR; issuerTokenId below is optional and stays null if missing.
            boolean isManualProvision = jsonObject.getBoolean("isManualProvision");

            String issuerTokenId = null;
            if(jsonObject.has("issuerTokenId")){
                issuerTokenId = jsonObject.getString("issuerTokenId");
            }

            // All seven address keys are required, and the fullName value doubles as
            // tokenReferenceId on the manual path.
            UserAddress userAddress = getUserAddress(jsonObject);
            String tokenReferenceId = userAddress.getName();

            // The push request is built even for manual provisioning, so opc, displayName and
            // cardLastFourDigit must be present in both cases; for example
            // {"isManualProvision":true,...} without opc rejects with code 51.
            PushTokenizeRequest request = getPushTokenizeRequest(jsonObject, userAddress);

            var activity = getCurrentActivity();
            Context mainContext = mainActivity.getMainContext();
            if (activity != null) {
                if(isManualProvision) {
                    manualProvision(activity, tokenReferenceId, issuerTokenId);
                }else{
                    mTapAndPayClient.pushTokenize(
                            activity,
                            request,
                            REQUEST_CODE_PUSH_TOKENIZE
                    );
                }
               // Resolves once the flow is launched; the tokenization outcome arrives as an
               // activity result under REQUEST_CODE_PUSH_TOKENIZE or REQUEST_CODE_MANUAL_TOKENIZE.
               promise.resolve(true);
            } else {
                if (mainContext != null) {
                    if(isManualProvision) {
                        manualProvision((Activity) mainContext, tokenReferenceId, issuerTokenId);
                    }else{
                        mTapAndPayClient.pushTokenize(
                                (Activity) mainContext,
                                request,
                                REQUEST_CODE_PUSH_TOKENIZE
                        );
                    }
                    promise.resolve(true);
                } else {
                    promise.reject(CONTEXT_PROMISE_ERROR, "Open Wallet no activity context");
                }
            }
        } catch (JSONException e) {
            promise.reject(JSON_PROMISE_ERROR, "Open Wallet no JSON data", e);
        }
    }

    /**
     * Launches tokenization for issuerTokenId, which is null when the JSON lacked it, passing the
     * address name as tokenReferenceId.
     */
    private void manualProvision(Activity activity, String tokenReferenceId, String issuerTokenId )  {
        // Token service provider and card network are both passed as 3
        mTapAndPayClient.tokenize(
                activity,
                issuerTokenId,
                3,
                tokenReferenceId,
                3,
                REQUEST_CODE_MANUAL_TOKENIZE);
    }

    private UserAddress getUserAddress(JSONObject jsonObject) throws JSONException {
        return UserAddress.newBuilder()
                .setName(jsonObject.getString("fullName"))
                .setAddress1(jsonObject.getString("address"))
                .setLocality(jsonObject.getString("locality"))
                .setAdministrativeArea(jsonObject.getString("administrativeArea"))
                .setCountryCode(jsonObject.getString("countryCode"))
                .setPostalCode(jsonObject.getString("postalCode"))
                .setPhoneNumber(jsonObject.getString("phoneNumber"))
                .build();
    }

    private PushTokenizeRequest getPushTokenizeRequest(JSONObject jsonObject, UserAddress userAddress) throws JSONException {
        return new PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(jsonObject.getString("opc").getBytes())
                .setNetwork(3)
                .setTokenServiceProvider(3)
                .setDisplayName(jsonObject.getString("displayName"))
                .setLastDigits(jsonObject.getString("cardLastFourDigit"))
                .setUserAddress(userAddress)
                .build();
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getListenerName() {
        return STATUS_EVENT_LISTENER_NAME;
    }

    @Override
    public void onDataChanged() {
    }
}
