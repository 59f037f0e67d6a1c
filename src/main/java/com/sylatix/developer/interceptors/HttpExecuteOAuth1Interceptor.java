/*
 * Hooks into the Google HTTP client so that each request is handed, just before it runs, to one
 * signer built from the consumer key and private key.
 */
package com.sylatix.developer.interceptors;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.mastercard.developer.signers.GoogleApiClientSigner;

import java.io.IOException;
import java.security.PrivateKey;

public class HttpExecuteOAuth1Interceptor implements HttpExecuteInterceptor {

    private final GoogleApiClientSigner signer;

    public HttpExecuteOAuth1Interceptor(String consumerKey, PrivateKey privateKey) {
        // One signer is created here and reused for every request that this interceptor sees.
        signer = new GoogleApiClientSigner(consumerKey, privateKey);
    }

    @Override
    public void intercept(HttpRequest request) throws IOException {
        signer.sign(request);
    }
}
