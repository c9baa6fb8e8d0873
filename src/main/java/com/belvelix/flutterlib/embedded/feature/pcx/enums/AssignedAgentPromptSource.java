/*
 * Places from which an assigned-agent prompt can be launched.
 */
package com.belvelix.flutterlib.embedded.feature.pcx.enums;

public enum AssignedAgentPromptSource {
  SRP,
  LDP,
  MENU,
  PUSH_NOTIFICATION
}
