/*
 * Defines a GraphQL search operation that fetches one page of listing cells through either
 * home_search or property_search, picked per request by the includePropertySearch flag, and turns
 * the JSON reply back into typed objects. Callers assemble inputs with Builder or the public
 * constructor; both end in an immutable Variables that writes the request variables through its
 * marshaller and exposes them to the cache through valueMap. On the way back, Data.Mapper reads
 * the two root fields, each search mapper reads count, total, the optional GeoJSON boundary and a
 * results list, and each result hands its fields to the PropertyCellDetail fragment mapper. The
 * marshaller methods walk the same tree in reverse to write a Data back out.
 */
package com.belvelix.realtor.queries;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.belvelix.realtor.fragment.PropertyCellDetail;
import com.belvelix.realtor.type.CustomType;
import com.belvelix.realtor.type.HomeSearchCriteria;
import com.belvelix.realtor.type.PropertySearchCriteria;
import com.belvelix.realtor.type.SearchAPIBucket;
import com.belvelix.realtor.type.SearchAPISort;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can hand its
 * argument straight back.
 */
public final class GetPropertiesQuery implements Query<GetPropertiesQuery.Data, GetPropertiesQuery.Data, GetPropertiesQuery.Variables> {
  /**
   * Opaque id string returned unchanged by operationId(); nothing at runtime derives it from
   * QUERY_DOCUMENT, so the two constants are kept side by side and must be edited together.
   */
  public static final String OPERATION_ID = "33323bcf46fa5bc3f15eeb6088e765608071e5d05dbb004d7f5cacd61669709e";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetProperties($homeSearchQuery: HomeSearchCriteria!, $propertySearchQuery: PropertySearchCriteria!, $limit: Int, $offset: Int, $sort: [SearchAPISort], $bucket: SearchAPIBucket, $includePropertySearch: Boolean!, $boundary: Boolean!) {\n"
      + "  home_search(query: $homeSearchQuery, sort: $sort, limit: $limit, offset: $offset, bucket: $bucket) @skip(if: $includePropertySearch) {\n"
      + "    __typename\n"
      + "    count\n"
      + "    total\n"
      + "    boundary @include(if:$boundary)\n"
      + "    results {\n"
      + "      __typename\n"
      + "      ...PropertyCellDetail\n"
      + "    }\n"
      + "  }\n"
      + "  property_search(query: $propertySearchQuery, sort: $sort, limit: $limit, offset: $offset) @include(if: $includePropertySearch) {\n"
      + "    __typename\n"
      + "    count\n"
      + "    total\n"
      + "    boundary @include(if:$boundary)\n"
      + "    results {\n"
      + "      __typename\n"
      + "      ...PropertyCellDetail\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment PropertyCellDetail on SearchHome {\n"
      + "  __typename\n"
      + "  property_id\n"
      + "  listing_id\n"
      + "  plan_id\n"
      + "  status\n"
      + "  primary_photo(https: true) {\n"
      + "    __typename\n"
      + "    href\n"
      + "  }\n"
      + "  photo_count\n"
      + "  photos {\n"
      + "    __typename\n"
      + "    title\n"
      + "    description\n"
      + "    href\n"
      + "    type\n"
      + "    tags {\n"
      + "      __typename\n"
      + "      label\n"
      + "      probability\n"
      + "    }\n"
      + "  }\n"
      + "  location {\n"
      + "    __typename\n"
      + "    county {\n"
      + "      __typename\n"
      + "      name\n"
      + "      fips_code\n"
      + "    }\n"
      + "    neighborhoods {\n"
      + "      __typename\n"
      + "      name\n"
      + "      city\n"
      + "      state_code\n"
      + "      level\n"
      + "    }\n"
      + "    address {\n"
      + "      __typename\n"
      + "      line\n"
      + "      unit\n"
      + "      street_number\n"
      + "      street_name\n"
      + "      street_suffix\n"
      + "      city\n"
      + "      postal_code\n"
      + "      state_code\n"
      + "      state\n"
      + "      country\n"
      + "      coordinate {\n"
      + "        __typename\n"
      + "        lat\n"
      + "        lon\n"
      + "        accuracy\n"
      + "      }\n"
      + "    }\n"
      + "    street_view_url\n"
      + "  }\n"
      + "  list_price\n"
      + "  list_date\n"
      + "  list_price_min\n"
      + "  list_price_max\n"
      + "  price_reduced_date\n"
      + "  price_reduced_amount\n"
      + "  last_sold_date\n"
      + "  last_sold_price\n"
      + "  href\n"
      + "  tags\n"
      + "  estimate {\n"
      + "    __typename\n"
      + "    estimate\n"
      + "  }\n"
      + "  products {\n"
      + "    __typename\n"
      + "    brand_name\n"
      + "    products\n"
      + "  }\n"
      + "  description {\n"
      + "    __typename\n"
      + "    baths\n"
      + "    baths_full\n"
      + "    baths_half\n"
      + "    baths_min\n"
      + "    baths_max\n"
      + "    baths_full_calc\n"
      + "    baths_partial_calc\n"
      + "    beds_min\n"
      + "    beds_max\n"
      + "    beds\n"
      + "    sqft\n"
      + "    lot_sqft\n"
      + "    type\n"
      + "    sub_type\n"
      + "    text\n"
      + "    sqft_min\n"
      + "    sqft_max\n"
      + "    name\n"
      + "  }\n"
      + "  open_houses {\n"
      + "    __typename\n"
      + "    start_date\n"
      + "    end_date\n"
      + "    description\n"
      + "    time_zone\n"
      + "    dst\n"
      + "    href\n"
      + "    methods\n"
      + "  }\n"
      + "  branding {\n"
      + "    __typename\n"
      + "    type\n"
      + "    photo\n"
      + "    name\n"
      + "    phone\n"
      + "    link\n"
      + "  }\n"
      + "  flags {\n"
      + "    __typename\n"
      + "    is_contingent\n"
      + "    is_garage_present\n"
      + "    is_new_construction\n"
      + "    is_pending\n"
      + "    is_short_sale\n"
      + "    is_foreclosure\n"
      + "    is_senior_community\n"
      + "    is_for_rent\n"
      + "    is_deal_available\n"
      + "    is_price_excludes_land\n"
      + "    is_promotion_present\n"
      + "    is_subdivision\n"
      + "    is_plan\n"
      + "    is_price_reduced\n"
      + "    is_new_listing\n"
      + "    is_coming_soon\n"
      + "  }\n"
      + "  lead_attributes(caller: native_android) {\n"
      + "    __typename\n"
      + "    opcity_lead_attributes {\n"
      + "      __typename\n"
      + "      flip_the_market_enabled\n"
      + "      cashback_enabled\n"
      + "      phones {\n"
      + "        __typename\n"
      + "        number\n"
      + "        category\n"
      + "      }\n"
      + "      local_phone\n"
      + "    }\n"
      + "    ready_connect_mortgage {\n"
      + "      __typename\n"
      + "      show_contact_a_lender\n"
      + "      show_veterans_united\n"
      + "    }\n"
      + "    show_contact_an_agent\n"
      + "    lead_type\n"
      + "    show_lead_form\n"
      + "    disclaimer_text\n"
      + "    is_tcpa_message_enabled\n"
      + "    show_text_leads\n"
      + "  }\n"
      + "  virtual_tours {\n"
      + "    __typename\n"
      + "    href\n"
      + "  }\n"
      + "  matterport\n"
      + "  matterports {\n"
      + "    __typename\n"
      + "    source_id\n"
      + "    url\n"
      + "  }\n"
      + "  advertisers {\n"
      + "    __typename\n"
      + "    fulfillment_id\n"
      + "    name\n"
      + "    type\n"
      + "    team_name\n"
      + "    email\n"
      + "    href\n"
      + "    slogan\n"
      + "    phones {\n"
      + "      __typename\n"
      + "      number\n"
      + "      type\n"
      + "      ext\n"
      + "    }\n"
      + "    office {\n"
      + "      __typename\n"
      + "      fulfillment_id\n"
      + "      name\n"
      + "      href\n"
      + "      photo(https: true) {\n"
      + "        __typename\n"
      + "        href\n"
      + "      }\n"
      + "      phones {\n"
      + "        __typename\n"
      + "        number\n"
      + "        type\n"
      + "        ext\n"
      + "      }\n"
      + "    }\n"
      + "    broker {\n"
      + "      __typename\n"
      + "      fulfillment_id\n"
      + "    }\n"
      + "    photo(https: true) {\n"
      + "      __typename\n"
      + "      href\n"
      + "    }\n"
      + "  }\n"
      + "  source {\n"
      + "    __typename\n"
      + "    agents {\n"
      + "      __typename\n"
      + "      id\n"
      + "      agent_id\n"
      + "      agent_name\n"
      + "      office_id\n"
      + "      office_name\n"
      + "    }\n"
      + "    type\n"
      + "    spec_id\n"
      + "    plan_id\n"
      + "    listing_href\n"
      + "    listing_id\n"
      + "    community_id\n"
      + "    id\n"
      + "    name\n"
      + "    disclaimer {\n"
      + "      __typename\n"
      + "      text\n"
      + "    }\n"
      + "  }\n"
      + "  pet_policy {\n"
      + "    __typename\n"
      + "    cats\n"
      + "    dogs\n"
      + "    dogs_small\n"
      + "    dogs_large\n"
      + "  }\n"
      + "  community {\n"
      + "    __typename\n"
      + "    property_id\n"
      + "  }\n"
      + "  property_history {\n"
      + "    __typename\n"
      + "    listing {\n"
      + "      __typename\n"
      + "      photos(limit: 1) {\n"
      + "        __typename\n"
      + "        href\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Must match the operation name inside QUERY_DOCUMENT, "query GetProperties".
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetProperties";
    }
  };

  /**
   * Built once by the constructor and never replaced, so the same Variables instance backs every
   * call to variables() for the life of this query.
   */
  private final GetPropertiesQuery.Variables variables;

  /**
   * The four Input parameters are wrappers, not values. Passing Input.absent() leaves that
   * variable out of the request, while a wrapper holding null sends an explicit null. A bare null
   * wrapper is rejected below.
   */
  public GetPropertiesQuery(HomeSearchCriteria homeSearchQuery,
      PropertySearchCriteria propertySearchQuery, Input<Integer> limit,
      Input<Integer> offset, Input<List<SearchAPISort>> sort,
      Input<SearchAPIBucket> bucket, boolean includePropertySearch, boolean boundary) {
    // Both criteria are required even when includePropertySearch picks only one search, because
    // the document declares both variables non-null.
    Utils.checkNotNull(homeSearchQuery, "homeSearchQuery == null");
    Utils.checkNotNull(propertySearchQuery, "propertySearchQuery == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(sort, "sort == null");
    Utils.checkNotNull(bucket, "bucket == null");
    // The two booleans need no check, since primitives cannot be null. Their false defaults select
    // home_search and leave boundary unrequested.
    variables = new GetPropertiesQuery.Variables(homeSearchQuery, propertySearchQuery, limit, offset, sort, bucket, includePropertySearch, boundary);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetPropertiesQuery.Data wrapData(GetPropertiesQuery.Data data) {
    return data;
  }

  @Override
  public GetPropertiesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPropertiesQuery.Data> responseFieldMapper() {
    // A new mapper per call. Data.Mapper holds only its child mappers and no per-response state,
    // so each instance is independent.
    return new GetPropertiesQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads a full GraphQL response body from source through SimpleOperationResponseParser, which
   * uses this query's responseFieldMapper for the data part. The supplied adapters decode custom
   * scalars such as the GEOJSON boundary.
   */
  public Response<GetPropertiesQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Same as the two-argument parse, using the adapter set ScalarTypeAdapters.DEFAULT.
   */
  public Response<GetPropertiesQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Entry point for the fluent Builder. Builder's own constructor is package-private, so code
   * outside this package starts here.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable builder. The four optional Input fields start from Input.absent() so that a value never set
   * still reaches the constructor as a non-null wrapper. The two boolean flags default to false,
   * which selects home_search and leaves boundary out.
   */
  public static final class Builder {
    /**
     * Left null until set. build() rejects a null value, so this must be supplied even when the
     * property search is chosen.
     */
    private HomeSearchCriteria homeSearchQuery;

    /**
     * Same rule as homeSearchQuery: required by build() whichever search is chosen.
     */
    private PropertySearchCriteria propertySearchQuery;

    /**
     * Starting from Input.absent() means an untouched limit is omitted from valueMap and from the
     * marshalled variables, instead of being sent as null.
     */
    private Input<Integer> limit = Input.absent();

    /**
     * Same absent-by-default rule as limit, so an unset offset never reaches the request.
     */
    private Input<Integer> offset = Input.absent();

    private Input<List<SearchAPISort>> sort = Input.absent();

    private Input<SearchAPIBucket> bucket = Input.absent();

    /**
     * false means the home_search field is kept and property_search is dropped. true flips both
     * fields at once.
     */
    private boolean includePropertySearch;

    private boolean boundary;

    Builder() {
    }

    /**
     * Turns on the boundary request. The mappers still treat boundary as nullable, so callers must
     * handle null even when this is true.
     */
    public Builder boundary(boolean boundary) {
      this.boundary = boundary;
      return this;
    }

    public Builder homeSearchQuery(HomeSearchCriteria homeSearchQuery) {
      this.homeSearchQuery = homeSearchQuery;
      return this;
    }

    public Builder propertySearchQuery(PropertySearchCriteria propertySearchQuery) {
      this.propertySearchQuery = propertySearchQuery;
      return this;
    }

    /**
     * Input.fromNullable wraps even a null, so limit(null) sends an explicit null limit. To omit
     * the variable instead, leave it unset or pass Input.absent() through limitInput.
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * Accepts any Input, including Input.absent(), which takes an earlier limit value back out of
     * the request. Only a null wrapper is refused.
     */
    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    /**
     * As with limit, offset(null) sends an explicit null rather than omitting the variable.
     * Example: offset(40) with limit(20) asks for the third page of twenty.
     */
    public Builder offset(Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    public Builder offsetInput(Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    /**
     * A null list is sent as an explicit null. Null entries inside a non-null list are kept and
     * written as null items by the Variables marshaller.
     */
    public Builder sort(List<SearchAPISort> sort) {
      this.sort = Input.fromNullable(sort);
      return this;
    }

    public Builder sortInput(Input<List<SearchAPISort>> sort) {
      this.sort = Utils.checkNotNull(sort, "sort == null");
      return this;
    }

    /**
     * bucket only reaches home_search. property_search takes no bucket argument in the document,
     * so this value has no effect when includePropertySearch is true.
     */
    public Builder bucket(SearchAPIBucket bucket) {
      this.bucket = Input.fromNullable(bucket);
      return this;
    }

    public Builder bucketInput(Input<SearchAPIBucket> bucket) {
      this.bucket = Utils.checkNotNull(bucket, "bucket == null");
      return this;
    }

    /**
     * Switches the request from home_search to property_search. The response field for the other
     * search then comes back null.
     */
    public Builder includePropertySearch(boolean includePropertySearch) {
      this.includePropertySearch = includePropertySearch;
      return this;
    }

    /**
     * Can be called more than once. Each call builds a new query from the current builder state,
     * and later setter calls do not change queries already built.
     */
    public GetPropertiesQuery build() {
      // These checks only catch criteria that were never set. The Input fields need no check here
      // because they start non-null and their setters refuse null wrappers.
      Utils.checkNotNull(homeSearchQuery, "homeSearchQuery == null");
      Utils.checkNotNull(propertySearchQuery, "propertySearchQuery == null");
      return new GetPropertiesQuery(homeSearchQuery, propertySearchQuery, limit, offset, sort, bucket, includePropertySearch, boundary);
    }
  }

  /**
   * Immutable holder for the eight GraphQL variables. It offers two views of the same data:
   * valueMap for Apollo's cache key lookups and marshaller for the JSON written into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final HomeSearchCriteria homeSearchQuery;

    private final PropertySearchCriteria propertySearchQuery;

    private final Input<Integer> limit;

    private final Input<Integer> offset;

    private final Input<List<SearchAPISort>> sort;

    private final Input<SearchAPIBucket> bucket;

    private final boolean includePropertySearch;

    private final boolean boundary;

    /**
     * A LinkedHashMap keeps entries in insertion order, so the map lists variables in declaration
     * order. It is transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private: instances come only through the query constructor, which has already
     * rejected null criteria and null Input wrappers.
     */
    Variables(HomeSearchCriteria homeSearchQuery,
        PropertySearchCriteria propertySearchQuery, Input<Integer> limit,
        Input<Integer> offset, Input<List<SearchAPISort>> sort,
        Input<SearchAPIBucket> bucket, boolean includePropertySearch, boolean boundary) {
      this.homeSearchQuery = homeSearchQuery;
      this.propertySearchQuery = propertySearchQuery;
      this.limit = limit;
      this.offset = offset;
      this.sort = sort;
      this.bucket = bucket;
      this.includePropertySearch = includePropertySearch;
      this.boundary = boundary;
      // The two criteria always enter the map because they are required variables.
      valueMap.put("homeSearchQuery", homeSearchQuery);
      valueMap.put("propertySearchQuery", propertySearchQuery);
      // An optional variable enters the map only when its Input is defined. A defined Input
      // holding null is stored as a null value. Example: Builder.limit(null) gives a "limit" key
      // mapped to null, while never calling limit leaves no "limit" key at all.
      if (limit.defined) {
        valueMap.put("limit", limit.value);
      }
      if (offset.defined) {
        valueMap.put("offset", offset.value);
      }
      if (sort.defined) {
        valueMap.put("sort", sort.value);
      }
      if (bucket.defined) {
        valueMap.put("bucket", bucket.value);
      }
      // The booleans always enter the map, so an unset flag shows up as false rather than missing.
      valueMap.put("includePropertySearch", includePropertySearch);
      valueMap.put("boundary", boundary);
    }

    public HomeSearchCriteria homeSearchQuery() {
      return homeSearchQuery;
    }

    public PropertySearchCriteria propertySearchQuery() {
      return propertySearchQuery;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> offset() {
      return offset;
    }

    public Input<List<SearchAPISort>> sort() {
      return sort;
    }

    public Input<SearchAPIBucket> bucket() {
      return bucket;
    }

    public boolean includePropertySearch() {
      return includePropertySearch;
    }

    public boolean boundary() {
      return boundary;
    }

    @Override
    public Map<String, Object> valueMap() {
      // The read-only view stops callers from editing the map, while the backing map stays private
      // to this instance.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables in the same order and with the same defined-only rule as valueMap, so
      // both views agree on which optional variables are present.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each criteria object writes itself through its own marshaller. Neither can be null
          // here because of the constructor checks.
          writer.writeObject("homeSearchQuery", homeSearchQuery.marshaller());
          writer.writeObject("propertySearchQuery", propertySearchQuery.marshaller());
          // Undefined Inputs are skipped entirely. A defined one holding null is written as an
          // explicit null.
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
          if (sort.defined) {
            // A null sort list is written as a null value for the key. Otherwise the ListWriter
            // streams each sort entry.
            writer.writeList("sort", sort.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (SearchAPISort item : sort.value) {
                  // A null element becomes a null list item instead of failing, so the list keeps
                  // its length and order.
                  listItemWriter.writeObject(item != null ? item.marshaller() : null);
                }
              }
            } : null);
          }
          if (bucket.defined) {
            // An enum-like input writes itself through its marshaller. A defined null bucket
            // becomes an explicit null.
            writer.writeObject("bucket", bucket.value != null ? bucket.value.marshaller() : null);
          }
          // Always written, so the server can evaluate the @skip and @include directives on every
          // request.
          writer.writeBoolean("includePropertySearch", includePropertySearch);
          writer.writeBoolean("boundary", boundary);
        }
      };
    }
  }

  /**
   * One entry of property_search.results. Its shape matches Result, but it is a separate type so
   * each search keeps its own class tree.
   */
  public static class Result1 {
    /**
     * Entry 0 reads __typename. Entry 1 is a fragment marker limited to the SearchHome type, which
     * routes the same JSON object into Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
    };

    /**
     * Required. The constructor rejects null, so a reply without __typename fails while mapping.
     */
    final String __typename;

    /**
     * Never null after construction. It holds the PropertyCellDetail view of this same JSON
     * object.
     */
    private final Result1.Fragments fragments;

    /**
     * Caches the first toString result. Safe to reuse because every field it prints is final.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, valid only after $hashCodeMemoized turns true.
     */
    private transient volatile int $hashCode;

    /**
     * Written after $hashCode, and both are volatile, so a thread that sees true also sees the
     * finished hash. Two threads racing here compute the same value.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked for null, so equals and hashCode can call them without guards.
     */
    public Result1(String __typename, Result1.Fragments fragments) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      Utils.checkNotNull(fragments, "fragments == null");
      this.fragments = fragments;
    }

    public String __typename() {
      return this.__typename;
    }

    public Result1.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first and then lets the fragment write its own fields into the same
     * object, mirroring how Mapper read them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Result1.this.__typename);
          // The fragment writes into the same writer rather than a nested object, because fragment
          // fields sit at the same JSON level as __typename.
          Result1.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Result1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * The comparison is by value: equal __typename strings and equal fragments. Instances with the
     * same content count as equal even when parsed from different replies.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Result1) {
        Result1 that = (Result1) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Multiplies by 1000003 before each xor so that field order changes the hash. Example: with
     * only fields a and b, h = ((1*1000003) ^ a)*1000003 ^ b, overflowing int freely.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Fragments.Mapper and reuses it for every result in a list.
     */
    public static final class Mapper implements ResponseFieldMapper<Result1> {
      final Result1.Fragments.Mapper fragmentsFieldMapper = new Result1.Fragments.Mapper();

      @Override
      public Result1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the type name the reader matched against SearchHome to the
        // callback, which forwards it to the fragment mapper.
        final Result1.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Result1.Fragments>() {
          @Override
          public Result1.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Result1(__typename, fragments);
      }
    }

    /**
     * Groups the fragment views of one result. Here that is only PropertyCellDetail.
     */
    public static class Fragments {
      final PropertyCellDetail propertyCellDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Null is refused, so every result carries a usable PropertyCellDetail.
       */
      public Fragments(PropertyCellDetail propertyCellDetail) {
        Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
        this.propertyCellDetail = propertyCellDetail;
      }

      public PropertyCellDetail propertyCellDetail() {
        return this.propertyCellDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final PropertyCellDetail $propertyCellDetail = propertyCellDetail;
            // This guard never fires for objects built through the constructor, since that rejects
            // null, so the fragment is always written.
            if ($propertyCellDetail != null) {
              $propertyCellDetail.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "propertyCellDetail=" + propertyCellDetail
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality is delegated wholly to PropertyCellDetail.equals.
          return this.propertyCellDetail.equals(that.propertyCellDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With one field the result is 1000003 ^ propertyCellDetail.hashCode(). Example: a
          // detail hashing to 0 gives 1000003.
          int h = 1;
          h *= 1000003;
          h ^= propertyCellDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * No ResponseFieldMapper interface here, because the extra conditionalType argument does not
       * fit that interface's map signature.
       */
      public static final class Mapper {
        final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

        /**
         * conditionalType is accepted but not read. The PropertyCellDetail mapper runs whatever
         * type was matched.
         */
        public Result1.Fragments map(ResponseReader reader, String conditionalType) {
          PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
          // Turns a null from the fragment mapper into an immediate failure that names the field,
          // rather than leaving a null for later use.
          Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
          return new Result1.Fragments(propertyCellDetail);
        }
      }
    }
  }

  /**
   * property search with the results of the matched properties
   */
  public static class Property_search {
    /**
     * The order matters: the marshaller and Mapper both address fields by index, 0 __typename, 1
     * count, 2 total, 3 boundary, 4 results. Boundary carries a boolean condition on the
     * "boundary" variable, so the reader and writer treat it as present only when that variable is
     * true.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("boundary", "boundary", null, true, CustomType.GEOJSON, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("boundary", false))),
      ResponseField.forList("results", "results", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The only required field of this object. count, total, boundary and results may all be null.
     */
    final String __typename;

    /**
     * number of properties in this response
     */
    final Integer count;

    /**
     * total number of properties matching this search
     */
    final Integer total;

    /**
     * Boundary of the response in geoJSON format.
     */
    final Object boundary;

    /**
     * Properties matched by the specified search
     */
    final List<Result1> results;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The other four values are stored as given, null included.
     */
    public Property_search(String __typename, Integer count, Integer total, Object boundary, List<Result1> results) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.count = count;
      this.total = total;
      this.boundary = boundary;
      this.results = results;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * number of properties in this response
     */
    public Integer count() {
      return this.count;
    }

    /**
     * total number of properties matching this search
     */
    public Integer total() {
      return this.total;
    }

    /**
     * Boundary of the response in geoJSON format.
     */
    public Object boundary() {
      return this.boundary;
    }

    /**
     * Properties matched by the specified search
     */
    public List<Result1> results() {
      return this.results;
    }

    /**
     * Writes the five fields in $responseFields order. Null values go through the writer
     * unchanged.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Property_search.this.__typename);
          writer.writeInt($responseFields[1], Property_search.this.count);
          writer.writeInt($responseFields[2], Property_search.this.total);
          // The cast is safe because entry 3 was built with forCustomType. The writer turns the
          // boundary object into JSON through the GEOJSON adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], Property_search.this.boundary);
          // Each result writes itself as a nested object in the list, using Result1's marshaller.
          writer.writeList($responseFields[4], Property_search.this.results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter writer) {
              for (Result1 item : (List<Result1>) items) {
                writer.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Property_search{"
          + "__typename=" + __typename + ", "
          + "count=" + count + ", "
          + "total=" + total + ", "
          + "boundary=" + boundary + ", "
          + "results=" + results
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Property_search) {
        Property_search that = (Property_search) o;
        // __typename is compared directly because it is never null. Every other field uses a
        // null-aware comparison, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && (this.count == null ? that.count == null : this.count.equals(that.count))
         && (this.total == null ? that.total == null : this.total.equals(that.total))
         && (this.boundary == null ? that.boundary == null : this.boundary.equals(that.boundary))
         && (this.results == null ? that.results == null : this.results.equals(that.results));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Nullable fields add 0 when null, so equal objects always produce equal hashes even with
      // missing fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (boundary == null) ? 0 : boundary.hashCode();
        h *= 1000003;
        h ^= (results == null) ? 0 : results.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Result1.Mapper is shared across every entry of results.
     */
    public static final class Mapper implements ResponseFieldMapper<Property_search> {
      final Result1.Mapper result1FieldMapper = new Result1.Mapper();

      @Override
      public Property_search map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer count = reader.readInt($responseFields[1]);
        final Integer total = reader.readInt($responseFields[2]);
        // The GEOJSON custom scalar is decoded by whatever adapter the ScalarTypeAdapters passed
        // to parse holds for it. The value is kept as a plain Object.
        final Object boundary = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // Each list element is read as a nested object and handed to the shared Result1 mapper. If
        // the reply has no results list, the reader yields null and the field stays null.
        final List<Result1> results = reader.readList($responseFields[4], new ResponseReader.ListReader<Result1>() {
          @Override
          public Result1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Result1>() {
              @Override
              public Result1 read(ResponseReader reader) {
                return result1FieldMapper.map(reader);
              }
            });
          }
        });
        return new Property_search(__typename, count, total, boundary, results);
      }
    }
  }

  /**
   * One entry of home_search.results. It mirrors Result1 field for field, so any change to one
   * usually needs the same change to the other.
   */
  public static class Result {
    /**
     * The same two-entry layout as Result1: __typename, then a SearchHome-only fragment marker
     * that routes the object into Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
    };

    final String __typename;

    private final Result.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Refuses null for both fields, the same invariant as Result1.
     */
    public Result(String __typename, Result.Fragments fragments) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      Utils.checkNotNull(fragments, "fragments == null");
      this.fragments = fragments;
    }

    public String __typename() {
      return this.__typename;
    }

    public Result.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the fragment's fields into the same JSON object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Result.this.__typename);
          Result.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Result{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Result) {
        Result that = (Result) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Result> {
      final Result.Fragments.Mapper fragmentsFieldMapper = new Result.Fragments.Mapper();

      @Override
      public Result map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The matched type name flows through to Fragments.Mapper, which ignores it and always
        // maps PropertyCellDetail.
        final Result.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Result.Fragments>() {
          @Override
          public Result.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Result(__typename, fragments);
      }
    }

    /**
     * Holds the PropertyCellDetail view of one home result.
     */
    public static class Fragments {
      final PropertyCellDetail propertyCellDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PropertyCellDetail propertyCellDetail) {
        Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
        this.propertyCellDetail = propertyCellDetail;
      }

      public PropertyCellDetail propertyCellDetail() {
        return this.propertyCellDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final PropertyCellDetail $propertyCellDetail = propertyCellDetail;
            if ($propertyCellDetail != null) {
              $propertyCellDetail.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "propertyCellDetail=" + propertyCellDetail
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.propertyCellDetail.equals(that.propertyCellDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= propertyCellDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

        /**
         * A null from the fragment mapper fails right away through the checkNotNull below.
         */
        public Result.Fragments map(ResponseReader reader, String conditionalType) {
          PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
          Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
          return new Result.Fragments(propertyCellDetail);
        }
      }
    }
  }

  /**
   * home_search with the results of the matched properties
   */
  public static class Home_search {
    /**
     * Field order here must match the marshaller and Mapper indices, the same as in
     * Property_search. The boundary entry is conditional on the "boundary" variable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("boundary", "boundary", null, true, CustomType.GEOJSON, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("boundary", false))),
      ResponseField.forList("results", "results", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * number of homes in this response
     */
    final Integer count;

    /**
     * total number of homes matching this search
     */
    final Integer total;

    /**
     * Boundary of the response in geoJSON format.
     */
    final Object boundary;

    /**
     * Homes matched by the specified search
     */
    final List<Result> results;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename must be non-null. The count and total may be absent, and results is null
     * when the reply has no list.
     */
    public Home_search(String __typename, Integer count, Integer total, Object boundary, List<Result> results) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.count = count;
      this.total = total;
      this.boundary = boundary;
      this.results = results;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * number of homes in this response
     */
    public Integer count() {
      return this.count;
    }

    /**
     * total number of homes matching this search
     */
    public Integer total() {
      return this.total;
    }

    /**
     * Boundary of the response in geoJSON format.
     */
    public Object boundary() {
      return this.boundary;
    }

    /**
     * Homes matched by the specified search
     */
    public List<Result> results() {
      return this.results;
    }

    /**
     * Writes fields in index order and nests each Result through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Home_search.this.__typename);
          writer.writeInt($responseFields[1], Home_search.this.count);
          writer.writeInt($responseFields[2], Home_search.this.total);
          // The cast matches entry 3, which forCustomType built, and the value goes through the
          // GEOJSON adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], Home_search.this.boundary);
          writer.writeList($responseFields[4], Home_search.this.results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter writer) {
              for (Result item : (List<Result>) items) {
                writer.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Home_search{"
          + "__typename=" + __typename + ", "
          + "count=" + count + ", "
          + "total=" + total + ", "
          + "boundary=" + boundary + ", "
          + "results=" + results
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Home_search) {
        Home_search that = (Home_search) o;
        // Same null-aware comparison as Property_search.equals, applied to home fields.
        return this.__typename.equals(that.__typename)
         && (this.count == null ? that.count == null : this.count.equals(that.count))
         && (this.total == null ? that.total == null : this.total.equals(that.total))
         && (this.boundary == null ? that.boundary == null : this.boundary.equals(that.boundary))
         && (this.results == null ? that.results == null : this.results.equals(that.results));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the five fields in a fixed order, with 0 standing in for each null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (boundary == null) ? 0 : boundary.hashCode();
        h *= 1000003;
        h ^= (results == null) ? 0 : results.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reuses one Result.Mapper for every element of the results list.
     */
    public static final class Mapper implements ResponseFieldMapper<Home_search> {
      final Result.Mapper resultFieldMapper = new Result.Mapper();

      @Override
      public Home_search map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer count = reader.readInt($responseFields[1]);
        final Integer total = reader.readInt($responseFields[2]);
        final Object boundary = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // Maps each list element through the shared Result mapper, so a results array of 20
        // objects yields a List of 20 Result instances in reply order.
        final List<Result> results = reader.readList($responseFields[4], new ResponseReader.ListReader<Result>() {
          @Override
          public Result read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Result>() {
              @Override
              public Result read(ResponseReader reader) {
                return resultFieldMapper.map(reader);
              }
            });
          }
        });
        return new Home_search(__typename, count, total, boundary, results);
      }
    }
  }

  /**
   * Root of the reply. Its two fields mirror the two root selections of QUERY_DOCUMENT, and at
   * most one of them is requested per call.
   */
  public static class Data implements Operation.Data {
    /**
     * Each argument map records which variable feeds which argument ("kind" Variable plus
     * "variableName"), so the cache can resolve arguments from Variables.valueMap. home_search has
     * five arguments including bucket, while property_search has four. home_search's condition is
     * inverted, so it drops out when includePropertySearch is true. property_search's condition is
     * not inverted, so it is present only when the flag is true.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("home_search", "home_search", new UnmodifiableMapBuilder<String, Object>(5)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "homeSearchQuery")
        .build())
        .put("sort", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "sort")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
        .build())
        .put("bucket", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "bucket")
        .build())
      .build(), true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("includePropertySearch", true))),
      ResponseField.forObject("property_search", "property_search", new UnmodifiableMapBuilder<String, Object>(4)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "propertySearchQuery")
        .build())
        .put("sort", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "sort")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
        .build())
      .build(), true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("includePropertySearch", false)))
    };

    /**
     * Nullable. The reply carries no home_search when includePropertySearch is true.
     */
    final Home_search home_search;

    /**
     * Nullable. Present only when includePropertySearch is true.
     */
    final Property_search property_search;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Takes no null checks, since either search, or both, may legitimately be missing.
     */
    public Data(Home_search home_search, Property_search property_search) {
      this.home_search = home_search;
      this.property_search = property_search;
    }

    /**
     * home_search with the results of the matched properties
     */
    public Home_search home_search() {
      return this.home_search;
    }

    /**
     * property search with the results of the matched properties
     */
    public Property_search property_search() {
      return this.property_search;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing search is written as null instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], home_search != null ? home_search.marshaller() : null);
          writer.writeObject($responseFields[1], property_search != null ? property_search.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "home_search=" + home_search + ", "
          + "property_search=" + property_search
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPropertiesQuery.Data) {
        GetPropertiesQuery.Data that = (GetPropertiesQuery.Data) o;
        // Two Data objects with both fields null compare as equal.
        return (this.home_search == null ? that.home_search == null : this.home_search.equals(that.home_search))
         && (this.property_search == null ? that.property_search == null : this.property_search.equals(that.property_search));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with both fields null, h = 1000003, xor 0 leaves 1000003, and multiplying by
        // 1000003 again overflows int to -721379959, then xor 0 gives that as the memoized hash.
        int h = 1;
        h *= 1000003;
        h ^= (home_search == null) ? 0 : home_search.hashCode();
        h *= 1000003;
        h ^= (property_search == null) ? 0 : property_search.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point used by responseFieldMapper and parse. The two child mappers are built once per
     * Data.Mapper and reused for each read.
     */
    public static final class Mapper implements ResponseFieldMapper<GetPropertiesQuery.Data> {
      final Home_search.Mapper home_searchFieldMapper = new Home_search.Mapper();

      final Property_search.Mapper property_searchFieldMapper = new Property_search.Mapper();

      @Override
      public GetPropertiesQuery.Data map(ResponseReader reader) {
        // The reader checks the includePropertySearch condition on entry 0 before calling this
        // callback. When the field is excluded or null in the reply, home_search ends up null.
        final Home_search home_search = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Home_search>() {
          @Override
          public Home_search read(ResponseReader reader) {
            return home_searchFieldMapper.map(reader);
          }
        });
        // Mirrors the home_search read, with the opposite condition, so with a normal reply only
        // one of the two locals is non-null.
        final Property_search property_search = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Property_search>() {
          @Override
          public Property_search read(ResponseReader reader) {
            return property_searchFieldMapper.map(reader);
          }
        });
        // The result is built even when both searches are null, for example when the server
        // returned neither field.
        return new GetPropertiesQuery.Data(home_search, property_search);
      }
    }
  }
}
