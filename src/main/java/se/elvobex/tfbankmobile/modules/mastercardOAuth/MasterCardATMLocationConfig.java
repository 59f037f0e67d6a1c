/*
 * Mutable static consumer key, key alias and keystore password that MastercardClient uses to load
 * the ATM search key and sign with it.
 */
package se.elvobex.tfbankmobile.modules.mastercardOAuth;

public class MasterCardATMLocationConfig {

    public static String CONSUMER_KEY = "";
    public static String KEY_ALIAS = "";
    public static String KEY_STORE_PASSWORD = "";
}
