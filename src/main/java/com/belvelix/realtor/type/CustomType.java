/*
 * Names each custom GraphQL scalar through typeName() and gives, through javaType(), the Java
 * class its values use, as the ScalarType interface requires. Input types pass these constants to
 * InputFieldWriter.writeCustom: ID for property ids and DATETIMESTRING for date range bounds.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.ScalarType;

import java.util.Date;

/**
 * Custom scalar types used by GraphQL Schema
 */
@SuppressWarnings("all")
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  /**
   * The only constant mapped to java.util.Date. ID maps to String, and the remaining three
   * constants map to plain Object.
   */
  DATETIME {
    @Override
    public String typeName() {
      return "DateTime";
    }

    @Override
    public Class javaType() {
      return Date.class;
    }
  },
  HOMESEARCHCRITERIAJSON {
    @Override
    public String typeName() {
      return "HomeSearchCriteriaJSON";
    }

    @Override
    public Class javaType() {
      return Object.class;
    }
  },
  GEOJSON {
    @Override
    public String typeName() {
      return "GeoJSON";
    }

    @Override
    public Class javaType() {
      return Object.class;
    }
  },
  DATETIMESTRING {
    @Override
    public String typeName() {
      return "DateTimeString";
    }

    @Override
    public Class javaType() {
      return Object.class;
    }
  };
}
