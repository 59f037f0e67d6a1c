/*
 * Launches MainActivity under Robolectric with the React stubs and checks its start-up state, its
 * response to USB debugging, and how a wallet activity result reaches JavaScript as an event
 * recorded in the context's jsCalls.
 */
package se.elvobex.tfbankmobile

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startsSecureWithBootThemeHiddenStatusBarAndBothModules() {
    val controller = launch()
    val activity = controller.get()
    assertTrue(activity.application is MainApplication)
    val flags = activity.window.attributes.flags
    // FLAG_SECURE is masked out of the flags so that other window flags do not affect the
    // comparison.
    assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags and WindowManager.LayoutParams.FLAG_SECURE)
    assertEquals(R.style.BootTheme, shadowOf(activity).callGetThemeResId())
    val insets = activity.window.insetsController!!
    assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.systemBarsBehavior)
    assertFalse(activity.window.decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars()))
    assertSame(activity, MainActivity.getInstance())
    assertSame(activity, activity.getMainContext())
    assertEquals("ElvoBex", activity.reactActivityDelegate.mainComponentName)
    val context = controller.reactContext
    assertNotNull(context.getNativeModule("GooglePayWallet"))
    assertNotNull(context.getNativeModule("MastercardClient"))
    // The context knows the activity because the instance manager passes onHostResume on, whether
    // it came before or after the context was built.
    assertSame(activity, context.currentActivity)
    // No alert appears when neither a debugger is attached nor ADB_ENABLED is set.
    assertNull(ShadowAlertDialog.getLatestAlertDialog())
  }

  @Test
  fun usbDebuggingShowsTheUncancellableAlert() {
    // The setting is written before launch so that the start-up check already sees it.
    Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ADB_ENABLED, 1)
    launch()
    val alert = ShadowAlertDialog.getLatestAlertDialog()
    assertTrue(alert.isShowing)
    assertEquals("Debugging detected. The app will close now.", shadowOf(alert).message)
    assertFalse(shadowOf(alert).isCancelable)
  }

  @Test
  fun walletResultIsEmittedToJsOnceAfterResume() {
    val controller = launch()
    val context = controller.reactContext
    val data = Intent().putExtra("extra_status_list", "s").putExtra("extra_card_result", "c")
      .putExtra("extra_token_result", "t").putExtra("extra_issuer_token_id", "i")
    // Pausing first shows that the result is held while the activity is not resumed: nothing
    // reaches JS until resume, and a second pause and resume does not send it again.
    controller.pause()
    shadowOf(controller.get()).callOnActivityResult(366, Activity.RESULT_OK, data)
    assertTrue(context.jsCalls.isEmpty())
    controller.resume()
    controller.pause().resume()
    assertEquals(1, context.jsCalls.size)
    assertEquals("GoogleWalletStatusEvent", context.jsCalls[0][0])
    val params = context.jsCalls[0][1] as Map<*, *>
    assertEquals(366, params["requestCode"])
    assertEquals(Activity.RESULT_OK, params["resultCode"])
    // The intent's four extras come back as a JSON string under data with new keys; for example,
    // extra_status_list "s" becomes statusList "s".
    val json = JSONObject(params["data"] as String)
    assertEquals("s c t i", listOf("statusList", "cardResult", "tokenResult", "extraIssuerToken").joinToString(" ") { json.getString(it) })

    controller.pause()
    // A result whose intent has no extras still emits an event, with data as the empty JSON
    // object.
    shadowOf(controller.get()).callOnActivityResult(4, Activity.RESULT_CANCELED, Intent())
    controller.resume()
    assertEquals("{}", (context.jsCalls[1][1] as Map<*, *>)["data"])
  }
}
