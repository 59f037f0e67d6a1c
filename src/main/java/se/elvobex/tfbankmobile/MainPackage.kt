package se.elvobex.tfbankmobile

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import se.elvobex.tfbankmobile.modules.mastercardOAuth.MastercardClient
import se.elvobex.tfbankmobile.modules.pay.PayModule

/**
 * Registers the app's own native modules, GooglePayWallet and MastercardClient, with React Native.
 */
class MainPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(PayModule(reactContext), MastercardClient(reactContext))
}
