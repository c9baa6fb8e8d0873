package com.belvelix.androidlib.util;

/**
 * Message class to represent network change.
 */

public class NetworkChangeMessage {
  private boolean mIsConnected = false;

  public NetworkChangeMessage(boolean isConnected) {
    mIsConnected = isConnected;
  }

  public boolean isConnected() {
    return mIsConnected;
  }
}
