/*
 * Lets Feign pass every request template, before sending, to one signer built from the consumer
 * key, private key and base URI.
 */
package com.sylatix.developer.interceptors;

import com.mastercard.developer.signers.OpenFeignSigner;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.security.PrivateKey;

public class OpenFeignOAuth1Interceptor implements RequestInterceptor {

    private final OpenFeignSigner signer;

    public OpenFeignOAuth1Interceptor(String consumerKey, PrivateKey privateKey, String baseUri) {
        // The key and base URI are fixed at construction, so signing with different ones needs
        // another interceptor.
        signer = new OpenFeignSigner(consumerKey, privateKey, baseUri);
    }

    @Override
    public void apply(RequestTemplate template) {
        signer.sign(template);
    }
}
