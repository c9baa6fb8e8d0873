package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * Common type of the error-code enums of the sign-in and sign-up responses, so that one handler
 * can take a code of either kind.
 */
public interface ErrorCodeEnum {
}
