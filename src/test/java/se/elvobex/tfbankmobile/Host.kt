package se.elvobex.tfbankmobile

import android.os.Looper
import com.facebook.react.bridge.ReactContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Launches MainActivity, with MainApplication from the manifest, as the app starts. */
fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

/** The React context that the host brought up after MainActivity.onCreate. */
val ActivityController<MainActivity>.reactContext: ReactContext
  get() = get().reactActivityDelegate.reactInstanceManager.currentReactContext

/** Calls a native module method as JavaScript does, then runs what it left on the main looper. */
fun ReactContext.call(module: String, method: String, vararg args: Any?): Any? {
  val result = callFromJS(module, method, *args)
  shadowOf(Looper.getMainLooper()).idle()
  return result
}
