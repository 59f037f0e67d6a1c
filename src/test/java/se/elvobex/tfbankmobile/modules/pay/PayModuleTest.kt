/*
 * Exercises the GooglePayWallet module through the React stubs, where the Tap and Pay stub keeps
 * an in-memory wallet and opens a wallet screen for each change. Each test launches anew, and a
 * new application gets a new stub wallet, so no wallet exists until one is created or a token is
 * added.
 */
package se.elvobex.tfbankmobile.modules.pay

import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactContext
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import se.elvobex.tfbankmobile.call
import se.elvobex.tfbankmobile.launch
import se.elvobex.tfbankmobile.reactContext

@RunWith(RobolectricTestRunner::class)
class PayModuleTest {
  private lateinit var context: ReactContext
  private lateinit var activity: ShadowActivity

  @Before
  fun start() {
    val controller = launch()
    context = controller.reactContext
    activity = shadowOf(controller.get())
  }

  private fun call(method: String, vararg args: Any?) = context.call("GooglePayWallet", method, *args) as PromiseImpl

  /** The last wallet screen opened for result had this request code. */
  private fun openedWith(requestCode: Int) = assertEquals(requestCode, activity.nextStartedActivityForResult.requestCode)

  private fun tokens() = JSONArray(call("listTokens").value as String)

  /**
   * Builds the card JSON the module takes; extra is spliced in before fullName with its own
   * trailing comma, as in "issuerTokenId":"tok-7",.
   */
  private fun card(manual: Boolean, extra: String = "") = """{"isManualProvision":$manual,$extra"fullName":"Ada Berg",
    "address":"Storgatan 1","locality":"Stockholm","administrativeArea":"AB","countryCode":"SE","postalCode":"11122",
    "phoneNumber":"+46700000000","opc":"opaque","displayName":"Visa Gold","cardLastFourDigit":"4242"}"""

  @Test
  fun walletIdInfoHardwareIdAndEnvironment() {
    // Before any wallet exists, getActiveWalletId rejects with code 100 and listTokens with 52.
    assertEquals("100", call("getActiveWalletId").code)
    assertEquals("52", call("listTokens").code)
    val hardwareId = call("getStableHardwareId").value
    val environment = call("getEnvironment").value
    val info = JSONObject(call("getAllInfo").value as String)
    // getAllInfo leaves walletId out rather than failing when there is no wallet.
    assertFalse(info.has("walletId"))
    assertEquals(hardwareId, info.getString("hardwareId"))
    assertEquals(environment, info.getString("environment"))

    // Creating the wallet opens its screen with request code 4, after which listTokens resolves
    // with an empty array.
    assertEquals(true, call("openCreateWalletModal").value)
    openedWith(4)
    val walletId = call("getActiveWalletId").value as String
    assertEquals(walletId, JSONObject(call("getAllInfo").value as String).getString("walletId"))
    assertEquals("[]", call("listTokens").value)
  }

  @Test
  fun addToWalletByPushAndManually() {
    assertEquals(true, call("handleAddToGooglePayClick", card(false)).value)
    openedWith(366)
    val token = tokens().getJSONObject(0)
    // The pushed token takes its name and last four from the card, has network and provider both
    // 3, and is the default as the first token; it has 8 fields in all.
    assertEquals("Visa Gold 4242 3 3 true", listOf("portfolioName", "fpanLastFour", "network", "tokenServiceProvider", "isDefaultToken").joinToString(" ") { token.get(it).toString() })
    assertEquals(8, token.length())

    // A manual card with an issuerTokenId is tokenized under that id with request code 466, not
    // pushed with 366.
    assertEquals(true, call("handleAddToGooglePayClick", card(true, "\"issuerTokenId\":\"tok-7\",")).value)
    openedWith(466)
    assertEquals("tok-7", tokens().getJSONObject(1).getString("issuerTokenId"))

    // Without the opc field the click is rejected with 51 and no token is added.
    assertEquals("51", call("handleAddToGooglePayClick", card(false).replace("\"opc\"", "\"other\"")).code)
    assertEquals(2, tokens().length())
  }

  @Test
  fun setDefaultAndDeleteTokens() {
    call("handleAddToGooglePayClick", card(false))
    call("handleAddToGooglePayClick", card(true, "\"issuerTokenId\":\"tok-2\","))
    assertEquals(true, call("setCardAsDefault", "tok-2").value)
    // Selecting tok-2 moves the default away from the first token, which was the default only
    // because it came first.
    openedWith(55)
    assertTrue(tokens().getJSONObject(1).getBoolean("isDefaultToken"))
    assertFalse(tokens().getJSONObject(0).getBoolean("isDefaultToken"))

    assertEquals(true, call("deleteToken", "tok-2").value)
    openedWith(54)
    assertEquals(1, tokens().length())
  }

  @Test
  fun listenerNameIsSynchronous() {
    // getListenerName is synchronous, so call returns its string directly instead of a promise.
    assertEquals("GoogleWalletStatusEvent", context.call("GooglePayWallet", "getListenerName"))
  }
}
