/*
 * Supplies the service base URL for these requests and marks them as expecting a meta response.
 * The URL is read once from the environment settings when the class is initialized.
 */
package com.belvelix.realtor.command;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.settings.EnvironmentStore;

public abstract class MapiServiceRequestBuilder extends ApiRequestBuilder implements ApiRequestBuilder.ExpectMetaResponse {
  /**
   * Resolved through the application instance, so that instance must exist before this class is
   * first used.
   */
  public static final String AWS_MAPI_SERVICE_SSL_URL =
      EnvironmentStore.getEnvironmentSettingString(MainApplication.getInstance(), R.array.aws_mapi_service_ssl_url);

  @Override
  protected String getBasePath() {
    return AWS_MAPI_SERVICE_SSL_URL;
  }

  protected String getAWSBasePath() {
    return AWS_MAPI_SERVICE_SSL_URL;
  }
}
