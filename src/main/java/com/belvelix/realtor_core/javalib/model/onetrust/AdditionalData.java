/*
 * Holds two string form fields, sent as the additionalData part of OneTrustRequest. Both carry
 * @Expose, so a Gson instance that skips unexposed fields still writes them.
 */
package com.belvelix.realtor_core.javalib.model.onetrust;

import com.google.gson.annotations.Expose;

public class AdditionalData {
  	@Expose
	private String formField27;
	@Expose
	private String formField28;

  public AdditionalData(String formField27, String formField28) {
    this.formField27 = formField27;
    this.formField28 = formField28;
  }

  public String getFormField27() {
    return formField27;
  }

  public String getFormField28() {
    return formField28;
  }

  public void setFormField27(String formField27) {
    this.formField27 = formField27;
  }

  public void setFormField28(String formField28) {
    this.formField28 = formField28;
  }

  @Override
  public String toString() {
    // Lists both fields as bracketed name = value pairs; a null field prints as the text null.
    return "AdditionalData [formField27 = " + formField27 + ", formField28 = " + formField28 + "]";
  }
}
