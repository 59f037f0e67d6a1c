/*
 * Checks that the OAuth 1 interceptors for the Google HTTP client and for OpenFeign each add an
 * RSA-SHA256 signed Authorization header to a GET request.
 */
package com.sylatix.developer.interceptors

import com.google.api.client.http.GenericUrl
import com.google.api.client.testing.http.MockHttpTransport
import feign.Request
import feign.RequestTemplate
import java.security.KeyPairGenerator
import org.junit.Assert.assertTrue
import org.junit.Test

class InterceptorsTest {
  private val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private

  private fun assertSigned(header: String) {
    assertTrue(header, header.startsWith("OAuth ") && "oauth_consumer_key=\"consumer\"" in header &&
      "oauth_signature_method=\"RSA-SHA256\"" in header && "oauth_signature=\"" in header)
  }

  @Test
  fun httpExecuteInterceptorSignsTheRequestWhenItExecutes() {
    val request = MockHttpTransport().createRequestFactory()
      .buildGetRequest(GenericUrl("https://sandbox.api.sylatix.com/atms/v1/atm?PageOffset=0"))
      .setInterceptor(HttpExecuteOAuth1Interceptor("consumer", key))
    // The header is read only after execute, since this interceptor runs as the request executes;
    // the mock transport answers without any network.
    request.execute()
    assertSigned(request.headers.authorization)
  }

  @Test
  fun openFeignInterceptorSignsTheTemplate() {
    val template = RequestTemplate().method(Request.HttpMethod.GET).uri("/atms/v1/atm?PageOffset=0").resolve(emptyMap<String, Any>())
    // The template holds only a path, so the base URL is passed to the interceptor separately.
    OpenFeignOAuth1Interceptor("consumer", key, "https://sandbox.api.sylatix.com").apply(template)
    assertSigned(template.headers()["Authorization"]!!.single())
  }
}
