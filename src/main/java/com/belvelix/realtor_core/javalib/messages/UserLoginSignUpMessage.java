package com.belvelix.realtor_core.javalib.messages;

/**
 * Posted when the user has signed in or signed up, so open screens can refresh what depends on
 * the account. It carries no data.
 */
public class UserLoginSignUpMessage {
}
