/*
 * Wraps a search area given as a GeoJSON-style geometry: a type name plus raw coordinates. It is
 * kept as a JsonElement until getPolygons turns it into GeoPolygon lists for the map. It always
 * reports itself as a polygon and has no single point. equals and hashCode compare type and
 * coordinates.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon;
import com.belvelix.realtor_core.javalib.model.domain.IRealtyMapMarkerProducer;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class SearchBoundaries implements IRealtyMapMarkerProducer {
  String type;
  /**
   * Kept unparsed because its nesting depth depends on type: three array levels for a Polygon and
   * four for a MultiPolygon.
   */
  JsonElement coordinates;

  public SearchBoundaries(){

  }

  /**
   * Always true, so map code should read the shape through getPolygons, since getLatLng gives
   * null.
   */
  @Override
  public boolean isPolygon() {
    return true;
  }

  @Override
  public LatLong getLatLng() {
    return null;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SearchBoundaries that = (SearchBoundaries) o;

    if (coordinates != null ? !coordinates.equals(that.coordinates) : that.coordinates != null) {
      return false;
    }
    return type != null ? type.equals(that.type) : that.type == null;
  }

  @Override
  public int hashCode() {
    int result = (coordinates != null) ? coordinates.hashCode() : 0;
    result = 31 * result + (type != null ? type.hashCode() : 0);
    return result;
  }

  class Polygon {
    public double[][][] coordinates;
    public String type;
  }

  class MultiPolygon {
    public double[][][][] coordinates;
    public String type;
  }


  /**
   * Builds a JSON text from coordinates and type, then parses it with Gson into the matching typed
   * class; type must be non-null. Each ring becomes its own GeoPolygon, so an inner hole ring is
   * returned as a separate polygon. For example, type Polygon with [[[10,20],[11,20],[11,21]]]
   * yields one GeoPolygon of three points.
   */
  public List<GeoPolygon> getPolygons(){
    List<GeoPolygon> theList = new ArrayList<>();
    Gson gson = new Gson();

    // The match ignores case, so "multipolygon" also counts; any other value, including an unknown
    // one, is parsed as a plain Polygon.
    if(type.equalsIgnoreCase("MultiPolygon")){
      String json = "{\"coordinates\":" + coordinates + "," + "\"type\":" + "\"" + type + "\"" + "}";
      MultiPolygon poly = gson.fromJson(json, MultiPolygon.class);

      for (double[][][] upperPair : poly.coordinates){
        for (double[][] polygon : upperPair){
          List<LatLong> latlngs = new ArrayList<>();
          for (double[] xy : polygon){
            // GeoJSON positions are [longitude, latitude], so the second element is passed first:
            // [10,20] becomes LatLong(20, 10).
            LatLong latLong = new LatLong((double)xy[1], (double)xy[0]);
            latlngs.add(latLong);
          }

          GeoPolygon newPolygon = new GeoPolygon(latlngs);
          theList.add(newPolygon);
        }
      }
    }
    else{//Regular Polygon
      String json = "{\"coordinates\":" + coordinates + "," + "\"type\":" + "\"" + type + "\"" + "}";
      Polygon poly = gson.fromJson(json, Polygon.class);

      for (double[][] polygon : poly.coordinates){
        List<LatLong> latlngs = new ArrayList<>();
        for (double[] xy : polygon){
          LatLong latLong = new LatLong((double)xy[1], (double)xy[0]);
          latlngs.add(latLong);

        }

        GeoPolygon newPolygon = new GeoPolygon(latlngs);
        theList.add(newPolygon);
      }
    }
    return theList;
  }
}
