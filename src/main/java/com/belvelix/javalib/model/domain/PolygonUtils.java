package com.belvelix.javalib.model.domain;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for commonly used methods for Polygon's/LatLong's
 */
@Deprecated
public class PolygonUtils {

  /**
   * One shared formatter with US digits and separators; appendLatLongWithPrecision changes its
   * maximum fraction digits on every call, so that method is synchronized.
   */
  private static final DecimalFormat sDecimalFormat;

  static {
    sDecimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
  }

  private static void appendLatLong(final StringBuilder builder, double lat, double lng) {
    builder.append("(");
    builder.append(lat);
    builder.append(",");
    builder.append(lng);
    builder.append(")");
  }

  private static synchronized void appendLatLongWithPrecision(final StringBuilder builder, double lat,
                                                 double lng, int precision) {

    // Example: with precision 3, 37.774929 prints as 37.775.
    sDecimalFormat.setMaximumFractionDigits(precision);

    String formattedLat = sDecimalFormat.format(lat);
    String formattedLng = sDecimalFormat.format(lng);
    builder.append("(");
    builder.append(formattedLat);
    builder.append(",");
    builder.append(formattedLng);
    builder.append(")");
  }

  private static void appendPolygon(final StringBuilder builder, final List<LatLong> polygon,
                                    int precision) {
    // Despite its name, isFirst turns true after the first point, so commas go only between
    // points.
    boolean isFirst = false;
    for (LatLong latLng : polygon) {
      if (isFirst) {
        builder.append(",");
      } else {
        isFirst = true;
      }
      // Zero or a negative precision falls back to plain double output with no rounding.
      if (precision > 0) {
        appendLatLongWithPrecision(builder, latLng.getLatitude(), latLng.getLongitude(), precision);
      } else {
        appendLatLong(builder, latLng.getLatitude(), latLng.getLongitude());
      }
    }
  }

  /**
   * Clones a polygon
   *
   * @param polygon
   * @return Cloned polygon
   */
  public static List<LatLong> clone(final List<LatLong> polygon) {
    // Shallow copy: a new list holding the same LatLong objects.
    List<LatLong> newPolygon = new ArrayList<>();
    for (LatLong latLng : polygon) {
      newPolygon.add(latLng);
    }
    return newPolygon;
  }

  /**
   * Determines if latLngToEvaluate is contained inside of polygon. Call this with caution since it
   * is an expensive method.
   *
   * @param polygon          The 2-d area polygon
   * @param latLngToEvaluate The point
   * @return True if latLong is contained in polygon and false otherwise
   */
  public static boolean contains(final List<LatLong> polygon, final LatLong latLngToEvaluate) {
    // Needs at least one point; an empty list throws from get(0).
    double maxLongitude = polygon.get(0).getLongitude();
    double minLongitude = polygon.get(0).getLongitude();
    double maxLatitude = polygon.get(0).getLatitude();
    double minLatitude = polygon.get(0).getLatitude();
    for (int i = 1; i < polygon.size(); i++) {
      LatLong latLng = polygon.get(i);
      minLongitude = Math.min(latLng.getLongitude(), minLongitude);
      maxLongitude = Math.max(latLng.getLongitude(), maxLongitude);
      minLatitude = Math.min(latLng.getLatitude(), minLatitude);
      maxLatitude = Math.max(latLng.getLatitude(), maxLatitude);
    }
    // Bounding-box pre-check: a point outside the min/max latitude and longitude of the vertices
    // returns false before the edge loop.
    if (latLngToEvaluate.getLongitude() < minLongitude || latLngToEvaluate.getLongitude() >
            maxLongitude || latLngToEvaluate.getLatitude() < minLatitude || latLngToEvaluate
            .getLatitude() > maxLatitude) {
      return false;
    }
    // Ray casting. j starts at the last vertex, so the first edge closes the ring from the last
    // point back to the first; each edge the ray crosses flips the result.
    int j = polygon.size() - 1;
    boolean intersects = false;
    for (int i = 0; i < polygon.size(); j = i++) {
      LatLong currentLatLngNode = polygon.get(i);
      LatLong nextLatLngNode = polygon.get(j);
      boolean onRightSideOfLatitude = currentLatLngNode.getLatitude() > latLngToEvaluate
              .getLatitude();
      boolean onLeftSideOfLatitudeOfNext = nextLatLngNode.getLatitude() > latLngToEvaluate
              .getLatitude();
      // Only edges that straddle the point's latitude are used, so latitudeDiffToNextNode is never
      // zero in the division below.
      if (onRightSideOfLatitude != onLeftSideOfLatitudeOfNext) {
        double longitudeDiffToNextNode = nextLatLngNode.getLongitude() - currentLatLngNode
                .getLongitude();
        double latitudeDiffToNextNode = nextLatLngNode.getLatitude() - currentLatLngNode
                .getLatitude();
        // Longitude of the edge at the point's latitude. Example: an edge from (0,0) to (10,10) at
        // latitude 5 gives 5; a point at longitude 3 lies left of it and flips the state.
        double extrapolatedLongitude = longitudeDiffToNextNode * (latLngToEvaluate.getLatitude()
                - currentLatLngNode.getLatitude()) / latitudeDiffToNextNode +
                currentLatLngNode.getLongitude();
        if (latLngToEvaluate.getLongitude() < extrapolatedLongitude) {
          intersects = !intersects;
        }
      }
    }
    return intersects;
  }

  /**
   * Converts a polygon to it's string representation.
   *
   * @param polygon
   * @return The string representation of the polygon
   */
  private static String convertPolygonToString(final List<LatLong> polygon, int precision) {
    StringBuilder polygonString = new StringBuilder();
    // The outer brackets are added only when there is more than one point; a single point prints
    // as "(lat,lng)".
    boolean hasMultiplePolygons = polygon.size() > 1;
    if (hasMultiplePolygons) {
      polygonString.append("(");
    }
    appendPolygon(polygonString, polygon, precision);
    if (hasMultiplePolygons) {
      polygonString.append(")");
    }
    return polygonString.toString();
  }

  /**
   * Determines if two polygons are equal. Two polygons are equal if they have the same area, shape
   * and order.
   *
   * @param polygon      The 2-d area polygon
   * @param otherPolygon The other polygon
   * @return True if polygons are equal and False otherwise.
   */
  public static boolean equals(final List<LatLong> polygon, final List<LatLong> otherPolygon) {
    // Equal only with the same points in the same order; the same ring starting at another vertex
    // is unequal. A null first argument throws.
    if (otherPolygon == null || polygon.size() != otherPolygon.size()) {
      return false;
    }
    for (int i = 0; i < polygon.size(); i++) {
      LatLong latLng = polygon.get(i);
      LatLong otherLatLng = otherPolygon.get(i);
      if (!latLng.equals(otherLatLng)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the LatLong bottom right boundary
   *
   * @param polygon
   * @return LatLong representing the bottom right boundary of the polygon
   */
  public static LatLong getBottomRightBound(final List<LatLong> polygon) {
    // Starts at the extreme opposite values, so an empty list returns (90, -180).
    double minLatitude = 90.0;
    double maxLongitude = -180.0;
    for (LatLong latLng : polygon) {
      /** Make sure to check all boundaries since a circle may not touch top or bottom walls */
      minLatitude = Math.min(latLng.getLatitude(), minLatitude);
      maxLongitude = Math.max(latLng.getLongitude(), maxLongitude);
    }
    return new LatLong(minLatitude, maxLongitude);
  }

  /**
   * Returns the LatLong top left boundary
   *
   * @param polygon
   * @return LatLong representing the top left boundary of the polygon
   */
  public static LatLong getTopLeftBound(final List<LatLong> polygon) {
    // Starts at the extreme opposite values, so an empty list returns (-90, 180).
    double maxLatitude = -90.0;
    double minLongitude = 180.0;
    for (LatLong latLng : polygon) {
      /** Make sure to check all boundaries since a circle may not touch left or right walls */
      maxLatitude = Math.max(latLng.getLatitude(), maxLatitude);
      minLongitude = Math.min(latLng.getLongitude(), minLongitude);
    }
    return new LatLong(maxLatitude, minLongitude);
  }

  /**
   * Stringify a polygon.
   *
   * @param polygon
   * @return The string representation of the polygon.
   */
  public static String stringifyPolygon(final List<LatLong> polygon) {
    return convertPolygonToString(polygon, 0);
  }

  public static String stringifyPolygonWithPrecision(final List<LatLong> polygon, int precision) {
    return convertPolygonToString(polygon, precision);
  }
}
