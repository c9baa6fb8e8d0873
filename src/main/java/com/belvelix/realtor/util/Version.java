package com.belvelix.realtor.util;

/**
 * Utility class used to compare version
 */
public class Version {

  static final int VERSION_PARTS = 3;

  /**
   * Compares the first three dot-separated numeric parts after removing "IA". For example,
   * "1.10.0" against "1.9.5" returns LEFT_IS_GREATER. Parts beyond the third are ignored. Strings
   * that are exactly equal return EQUAL before any parsing, so they never throw.
   */
  public static CompareVersionResult compareVersions(String v1, String v2) {
    if (v1.equals(v2)) {
      return CompareVersionResult.EQUAL;
    }
    try {
      String[] s1 = v1.replace("IA", "").split("\\.");
      String[] s2 = v2.replace("IA", "").split("\\.");

      Integer[] versionV1 = new Integer[VERSION_PARTS];
      Integer[] versionV2 = new Integer[VERSION_PARTS];
      for (int i = 0; i < VERSION_PARTS; i++) {
        versionV1[i] = Integer.valueOf(s1[i]);
        versionV2[i] = Integer.valueOf(s2[i]);
      }
      int compareResult = 0; // default value == equal
      for (int i = 0; i < VERSION_PARTS; i++) {
        compareResult = versionV1[i].compareTo(versionV2[i]);
        if (compareResult != 0) {
          break; // found a significative difference between v1 and v2 --> leave in order to return the actual result
        }
      }
      if (compareResult < 0) {
        return CompareVersionResult.RIGHT_IS_GREATER;
      } else if (compareResult > 0) {
        return CompareVersionResult.LEFT_IS_GREATER;
      }
    } catch (NumberFormatException e) {
      // A non-numeric part, or fewer than three parts, is reported as NumberFormatException
      // showing both inputs. A null argument throws NullPointerException instead.
      throw new NumberFormatException(String.format("Version compare - Non-numeric element found : [%s] - [%s]", v1, v2));
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new NumberFormatException(String.format("Version compare - found version with less than %d elements : [%s] - [%s]", VERSION_PARTS, v1, v2));
    }

    return CompareVersionResult.EQUAL;  // they were equal
  }

  /**
   * Enum to hold result of comparing versions
   */
  public enum CompareVersionResult {
    LEFT_IS_GREATER,
    RIGHT_IS_GREATER,
    EQUAL;
  }

}
