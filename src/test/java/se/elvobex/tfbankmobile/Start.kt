package se.elvobex.tfbankmobile

import android.app.Activity
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sandbox.SandboxApiServer

/**
 * The app's start, with Robolectric as its Android host: launches MainActivity with MainApplication,
 * starts the sandbox API stand-in and calls native module methods as JavaScript does. The calls are
 * the system property "calls", a JSON array of [module, method, arguments...]. A wallet screen that a
 * call opens answers RESULT_OK with its intent, as the wallet does.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
  @Test
  fun start() {
    SandboxApiServer.start()
    val controller = launch()
    val activity = controller.get()
    val context = controller.reactContext
    val calls = JSONArray(System.getProperty("calls", "[]"))
    for (i in 0 until calls.length()) {
      val call = calls.getJSONArray(i)
      val args = Array<Any?>(call.length() - 2) { call.get(it + 2) }
      val outcome = try {
        context.call(call.getString(0), call.getString(1), *args)
      } catch (e: Throwable) {
        "threw $e"
      }
      println("${call.getString(0)}.${call.getString(1)}(${args.joinToString()}) -> $outcome")
      val opened = shadowOf(activity).nextStartedActivityForResult
      if (opened != null) {
        println("  wallet screen ${opened.intent.action} (request ${opened.requestCode}) answers RESULT_OK")
        controller.pause()
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, opened.intent)
        controller.resume()
      }
      context.jsCalls.forEach { println("  to JS: ${it.joinToString()}") }
      context.jsCalls.clear()
    }
  }
}
