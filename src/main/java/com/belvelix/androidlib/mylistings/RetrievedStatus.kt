/*
 * Four retrieval states; this enum enforces no order between them.
 */
package com.belvelix.androidlib.mylistings

enum class RetrievedStatus() {
  NOT_STARTED_YET,
  RETRIEVING,
  RETRIEVED,
  FAILED
}
