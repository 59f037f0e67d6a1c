package se.elvobex.tfbankmobile

import android.content.Context
import android.os.Debug
import android.provider.Settings

object DebugUtils {
  /**
   * True when a debugger is attached to this process or USB debugging is switched on.
   */
  fun isDebuggerActive(context: Context): Boolean {
    return Debug.isDebuggerConnected() ||
      Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
  }
}
