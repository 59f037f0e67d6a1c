/*
 * Hosts the React Native root component ElvoBex: onCreate marks the window secure, shows the boot
 * splash, hides the status bar on API 34 and up, starts React without restoring saved state,
 * stores a static reference, and closes the app behind a blocking dialog when DebugUtils reports a
 * debugger. onActivityResult packs each result into a map with the request code, result code and a
 * JSON string of extras and holds it in fields. onPostResume then emits it to JavaScript as
 * GoogleWalletStatusEvent and clears it.
 */
package se.elvobex.tfbankmobile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowInsetsController
import android.view.WindowManager
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zoontek.rnbootsplash.RNBootSplash
import expo.modules.ReactActivityDelegateWrapper
import kotlin.system.exitProcess
import org.json.JSONException
import org.json.JSONObject

class MainActivity : ReactActivity() {
  private var mCurrentContext: Context? = null
  /**
   * Set only by onActivityResult and reset by every onPostResume, so an event is sent at most once
   * per result.
   */
  private var mReturningWithResult = false
  private var params: WritableMap? = null

  companion object {
    private var instance: MainActivity? = null
    
    /*
     zmienna prywatna instance oraz funkcja publiczna getInstance() służą do uzyskania odwołania do
      instancji MainActivity w dowolnym miejscu w projekcie.

     */
    fun getInstance(): MainActivity? {
      return instance
    }
  }

  /**
   * The dialog cannot be dismissed by back or outside taps; its only button ends the activity and
   * the process with status 0.
   */
  private fun showDebugAlertAndClose() {
    val builder = AlertDialog.Builder(this)
    builder.setMessage("Debugging detected. The app will close now.")
      .setCancelable(false)
      .setPositiveButton("OK") { _, _ ->
        finish()
        exitProcess(0)
      }
    val alert: AlertDialog = builder.create()
    alert.show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    hideAppContentOnBackground()
    RNBootSplash.init(this, R.style.BootTheme)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      window.setDecorFitsSystemWindows(false)

      window.insetsController?.let { insetsController ->
        insetsController.hide(android.view.WindowInsets.Type.statusBars())
        insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      }
    }

    // Passing null rather than savedInstanceState means a recreated activity starts fresh instead
    // of restoring saved view state.
    super.onCreate(null)

    mCurrentContext = this
    // getInstance returns null until the first onCreate reaches this line, and again once this
    // activity is destroyed.
    instance = this

    if(DebugUtils.isDebuggerActive(this)) {
      showDebugAlertAndClose()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The identity check leaves alone a newer MainActivity that has already replaced the
    // reference.
    if (instance === this) instance = null
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val jsonObject = JSONObject()
    // Without extras the data string is "{}". For example, requestCode 5 and resultCode -1 with no
    // intent data emit data "{}". Android's JSONObject.put drops a key whose value is null, so
    // missing extras are simply left out.
    data?.extras?.let { extras ->
      try {
        jsonObject.put("statusList", extras.getString("extra_status_list"))
        jsonObject.put("cardResult", extras.getString("extra_card_result"))
        jsonObject.put("tokenResult", extras.getString("extra_token_result"))
        jsonObject.put("extraIssuerToken", extras.getString("extra_issuer_token_id"))
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }

    val params: WritableMap = Arguments.createMap()
    params.putInt("requestCode", requestCode)
    params.putInt("resultCode", resultCode)
    params.putString("data", jsonObject.toString())

    // The result is stored rather than sent, because onActivityResult runs before the activity
    // resumes.
    this.params = params
    mReturningWithResult = true
  }

  override fun onPostResume() {
    super.onPostResume()
    val context = reactInstanceManager.currentReactContext

    // If React has no current context yet, the stored result is discarded, since both fields are
    // cleared below regardless.
    if (mReturningWithResult && context != null && params != null) {
      context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit("GoogleWalletStatusEvent", params)
    }
    params = null
    mReturningWithResult = false
  }

  /**
   * FLAG_SECURE keeps the window out of screenshots, recordings and the recent-apps preview; a
   * failure is only logged.
   */
  private fun hideAppContentOnBackground() {
    try {
      //zablokuj mozliwosc  zrobienia screenshota i nagrywania ekranu
      window?.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
      )
    } catch (e: Exception) {
      Log.e("Error OWN", "FLAG SECURE$e")
    }
  }

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flag
   * [DefaultNewArchitectureEntryPoint.fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    // The default delegate, built from getMainComponentName and the fabricEnabled flag, is wrapped
    // by the Expo delegate wrapper.
    return ReactActivityDelegateWrapper(
          this,
          false,
          DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled
          ))
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "ElvoBex"

  /**
   * Returns the activity itself once onCreate has run and null before that; onDestroy does not
   * clear it.
   */
  fun getMainContext(): Context? {
    return mCurrentContext
  }
}
