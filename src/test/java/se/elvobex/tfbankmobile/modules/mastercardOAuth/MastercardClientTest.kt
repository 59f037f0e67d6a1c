/*
 * Runs each MastercardClient method through the React stubs against the local sandbox API and
 * checks the resolved body, so a pass needs both the right signing key and each argument under its
 * expected query name.
 */
package se.elvobex.tfbankmobile.modules.mastercardOAuth

import com.facebook.react.bridge.PromiseImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sandbox.SandboxApiServer
import se.elvobex.tfbankmobile.call
import se.elvobex.tfbankmobile.launch
import se.elvobex.tfbankmobile.reactContext

/** The sandbox API answers 401 unless a request is signed with its endpoint's key, and echoes the query. */
@RunWith(RobolectricTestRunner::class)
class MastercardClientTest {
  private fun body(method: String, vararg args: String): JSONObject {
    SandboxApiServer.start()
    // The value is read right after the call, so this relies on the module settling the promise
    // before call returns; the value is the response body string.
    val promise = launch().reactContext.call("MastercardClient", method, *args) as PromiseImpl
    return JSONObject(promise.value as String)
  }

  @Test
  fun atmLocationsAreSignedWithTheAtmKey() {
    val body = body("getATMLocations", "0", "25", "59.3293", "18.0686", "KM", "5")
    // The arguments map in order to PageOffset through Radius, and format=JSON arrives in the
    // query without being passed.
    assertEquals("0 25 59.3293 18.0686 KM 5 JSON", listOf("PageOffset", "PageLength", "Latitude", "Longitude", "DistanceUnit", "Radius", "format").joinToString(" ") { body.getString(it) })
  }

  @Test
  fun conversionDetailsAreSignedWithTheConversionKey() {
    val body = body("getEnhancedConversionDetails", "2026-12-17", "SEK", "100.50", "EUR")
    assertEquals("2026-12-17 SEK 100.50 EUR", listOf("rate_date", "trans_curr", "trans_amt", "crdhld_bill_curr").joinToString(" ") { body.getString(it) })
  }

  @Test
  fun currenciesAreSignedWithTheConversionKey() {
    // With no arguments to echo, the request path is what shows which endpoint was reached.
    assertEquals("/enhanced/settlement/currencyrate/subscribed/mc-currencies", body("getEnhancedMCCurrencyData").getString("path"))
  }

  @Test
  fun networkFailuresRejectThePromise() {
    val context = launch().reactContext
    // Every HTTPS connection goes through a proxy on a port where nothing listens.
    System.setProperty("https.proxyHost", "127.0.0.1")
    System.setProperty("https.proxyPort", "1")
    try {
      val calls = listOf(
        listOf("getATMLocations", "0", "25", "59.3293", "18.0686", "KM", "5"),
        listOf("getEnhancedConversionDetails", "2026-12-17", "SEK", "100.50", "EUR"),
        listOf("getEnhancedMCCurrencyData"))
      for (call in calls) {
        val promise = context.call("MastercardClient", call[0], *call.drop(1).toTypedArray()) as PromiseImpl
        // EUNSPECIFIED is the code PromiseImpl gives a rejection made with only a throwable; the
        // method name serves as the assertion message.
        assertEquals(call[0], "EUNSPECIFIED", promise.code)
      }
    } finally {
      // The proxy properties are JVM-wide, so they are cleared even when an assertion fails, or
      // later tests would lose their connections.
      System.clearProperty("https.proxyHost")
      System.clearProperty("https.proxyPort")
    }
  }
}
