/*
 * Request type with no fields or behaviour of its own.
 */
package com.belvelix.realtor_core.javalib.model.requests

class CreateFeedbackURLRequest
