/*
 * Extends Robolectric's default instrumentation rules with one more package that the sandbox must
 * load from the normal class path.
 */
package com.brimetia.sdk;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * android-all carries its own old copies of a few org.apache.http classes (HttpParams,
 * HttpConnectionParams, conn.ssl.SSLSocketFactory, ...). Robolectric's sandbox prefers
 * android-all over the class path, so those would shadow httpclient/httpcore 4.5's.
 * Load all of org.apache.http from the normal class path instead. Registered through
 * META-INF/services/org.robolectric.config.AndroidConfigurer (Robolectric's plugin lookup),
 * so every test keeps using the plain RobolectricTestRunner.
 */
public class HttpClientAndroidConfigurer extends AndroidConfigurer {
  public HttpClientAndroidConfigurer(ShadowProviders shadowProviders) {
    super(shadowProviders);
  }

  @Override
  public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
    // Applies the default rules first, so the added exclusion only widens them.
    super.configure(builder, interceptors);
    // The trailing dot limits the exclusion to classes inside org.apache.http and its subpackages.
    builder.doNotAcquirePackage("org.apache.http.");
  }
}
