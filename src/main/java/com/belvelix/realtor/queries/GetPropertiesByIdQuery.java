/*
 * Describes one GraphQL query to the Apollo runtime and turns its JSON reply back into Java
 * objects. A caller fills a Builder, which passes seven Input values to the query constructor.
 * Those become a Variables object whose valueMap and marshaller decide which variables go into the
 * request. The runtime sends QUERY_DOCUMENT or OPERATION_ID with those variables and parses the
 * reply through Data.Mapper, which reads three nullable search blocks; each block reads count,
 * total and a results list, and each result hands its property fields to the PropertyCellDetail
 * fragment mapper. Every value object caches its toString and hashCode after first use.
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
import com.belvelix.realtor.type.SearchAPIBucket;
import com.belvelix.realtor.type.SearchAPISort;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public final class GetPropertiesByIdQuery implements Query<GetPropertiesByIdQuery.Data, GetPropertiesByIdQuery.Data, GetPropertiesByIdQuery.Variables> {
  /**
   * Returned unchanged by operationId(). It is a fixed literal, so nothing in this class ties it
   * to the current text of QUERY_DOCUMENT; editing the document does not change it.
   */
  public static final String OPERATION_ID = "93989af6495892fe1035ef7a364d1030ee320609446e98e6cf5012f75d0d1c07";

  /**
   * Built once at class load. The minifier collapses the layout whitespace of the concatenated
   * text, so the newlines and indentation here only aid reading. The document runs three aliased
   * searches: forSale and forRent on home_search, notForSale on property_search. All three share
   * sort, limit and offset, but only the first two also take bucket and primary: true. Each
   * results list expands the PropertyCellDetail fragment declared after the query.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetPropertiesById($propertyIdSale: [ID], $propertyIdRent: [ID], $propertyIdSold: [ID], $limit: Int, $offset: Int, $sort: [SearchAPISort], $bucket: SearchAPIBucket) {\n"
      + "  forSale:home_search(query: {property_id: $propertyIdSale, status: [for_sale], primary: true}, sort: $sort, limit: $limit, offset: $offset, bucket: $bucket) {\n"
      + "    __typename\n"
      + "    count\n"
      + "    total\n"
      + "    results {\n"
      + "      __typename\n"
      + "      ...PropertyCellDetail\n"
      + "    }\n"
      + "  }\n"
      + "  forRent:home_search(query: {property_id: $propertyIdRent, status: [for_rent], primary: true}, sort: $sort, limit: $limit, offset: $offset, bucket: $bucket) {\n"
      + "    __typename\n"
      + "    count\n"
      + "    total\n"
      + "    results {\n"
      + "      __typename\n"
      + "      ...PropertyCellDetail\n"
      + "    }\n"
      + "  }\n"
      + "  notForSale:property_search(query: {property_id: $propertyIdSold, status: [sold, off_market]}, sort: $sort, limit: $limit, offset: $offset) {\n"
      + "    __typename\n"
      + "    count\n"
      + "    total\n"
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
      + "}"
  );

  /**
   * A single anonymous instance, so name() returns the same object on every call. The string
   * matches the operation name declared at the head of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetPropertiesById";
    }
  };

  /**
   * Set once in the constructor and never replaced, so a query object always sends the same
   * variables. To change a variable, build a new query.
   */
  private final GetPropertiesByIdQuery.Variables variables;

  /**
   * Each argument is an Input wrapper rather than a raw value, so an absent variable can be told
   * apart from one set to null. The wrappers themselves may not be null: the checks below reject a
   * null Input. Input.absent() passes the checks and leaves that variable out of the request.
   */
  public GetPropertiesByIdQuery(Input<List<String>> propertyIdSale, Input<List<String>> propertyIdRent,
                                Input<List<String>> propertyIdSold, Input<Integer> limit, Input<Integer> offset,
                                Input<List<SearchAPISort>> sort, Input<SearchAPIBucket> bucket) {
    // Checked in parameter order, so when several wrappers are null the exception names the first
    // one.
    Utils.checkNotNull(propertyIdSale, "propertyIdSale == null");
    Utils.checkNotNull(propertyIdRent, "propertyIdRent == null");
    Utils.checkNotNull(propertyIdSold, "propertyIdSold == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(sort, "sort == null");
    Utils.checkNotNull(bucket, "bucket == null");
    // Variables copies the wrappers into its valueMap right away. The query never needs to rebuild
    // that map on later calls.
    variables = new GetPropertiesByIdQuery.Variables(propertyIdSale, propertyIdRent, propertyIdSold, limit, offset, sort, bucket);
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
  public GetPropertiesByIdQuery.Data wrapData(GetPropertiesByIdQuery.Data data) {
    // Data is both the raw and the wrapped type in this query's type parameters. No conversion is
    // needed, so the parsed object is returned as it is.
    return data;
  }

  @Override
  public GetPropertiesByIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPropertiesByIdQuery.Data> responseFieldMapper() {
    // Each call returns a new Data.Mapper. Each mapper builds its own child mappers in field
    // initializers, so mappers from separate calls share no state.
    return new GetPropertiesByIdQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public Response<GetPropertiesByIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Reads a complete response body from source and maps its data part through
    // responseFieldMapper(). scalarTypeAdapters decides how custom scalar values are converted
    // while reading.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public Response<GetPropertiesByIdQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so any custom adapters configured elsewhere are not used on
    // this path. Call the two-argument overload to supply them.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    // The Builder constructor is package-private, so outside the package this factory is the only
    // way to get a builder.
    return new Builder();
  }

  /**
   * Every variable starts from the same Input.absent() default. The plain setters and the Input setters
   * overwrite that default, and the last call wins.
   */
  public static final class Builder {
    /**
     * Absent until a setter runs. An absent Input gets no entry in valueMap and is not written by
     * the marshaller, so the request carries nothing for that variable.
     */
    private Input<List<String>> propertyIdSale = Input.absent();

    private Input<List<String>> propertyIdRent = Input.absent();

    private Input<List<String>> propertyIdSold = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<Integer> offset = Input.absent();

    private Input<List<SearchAPISort>> sort = Input.absent();

    private Input<SearchAPIBucket> bucket = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the variable as defined even when the list is null. Passing null
     * here therefore sends an explicit null instead of omitting the variable. Use
     * propertyIdSaleInput(Input.absent()) to omit it again.
     */
    public Builder propertyIdSale(List<String> propertyIdSale) {
      this.propertyIdSale = Input.fromNullable(propertyIdSale);
      return this;
    }

    /**
     * Takes the wrapper directly, which is the way to return to Input.absent() after a plain
     * setter. A null wrapper is rejected here, at once, rather than later in build().
     */
    public Builder propertyIdSaleInput(Input<List<String>> propertyIdSale) {
      this.propertyIdSale = Utils.checkNotNull(propertyIdSale, "propertyIdSale == null");
      return this;
    }

    /**
     * Like propertyIdSale(List): a null list becomes a defined null, and the request sends
     * propertyIdRent as null.
     */
    public Builder propertyIdRent(List<String> propertyIdRent) {
      this.propertyIdRent = Input.fromNullable(propertyIdRent);
      return this;
    }

    /**
     * Stores the given wrapper as it is. Passing Input.absent() removes propertyIdRent from the
     * request again.
     */
    public Builder propertyIdRentInput(Input<List<String>> propertyIdRent) {
      this.propertyIdRent = Utils.checkNotNull(propertyIdRent, "propertyIdRent == null");
      return this;
    }

    /**
     * Feeds only the notForSale search, which in the document filters on sold and off_market
     * status. A null list is sent as an explicit null.
     */
    public Builder propertyIdSold(List<String> propertyIdSold) {
      this.propertyIdSold = Input.fromNullable(propertyIdSold);
      return this;
    }

    /**
     * Same wrapper rule as the other Input setters: the wrapper must be non-null, and an absent
     * one leaves propertyIdSold out.
     */
    public Builder propertyIdSoldInput(Input<List<String>> propertyIdSold) {
      this.propertyIdSold = Utils.checkNotNull(propertyIdSold, "propertyIdSold == null");
      return this;
    }

    /**
     * limit applies to all three searches in the document, so one value caps each block
     * separately. A null argument still defines the variable and sends null.
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * Accepts any non-null wrapper. Input.absent() drops limit from both valueMap and the
     * marshalled request.
     */
    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    /**
     * Like limit, one offset is shared by all three searches, so paging moves every block by the
     * same amount.
     */
    public Builder offset(Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    /**
     * A null wrapper is rejected here. An absent wrapper omits offset from the request.
     */
    public Builder offsetInput(Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    /**
     * A single sort list is sent once and referenced by all three searches in the document.
     */
    public Builder sort(List<SearchAPISort> sort) {
      this.sort = Input.fromNullable(sort);
      return this;
    }

    /**
     * Same rule as the other Input setters: the wrapper must be non-null, and an absent wrapper
     * leaves sort out.
     */
    public Builder sortInput(Input<List<SearchAPISort>> sort) {
      this.sort = Utils.checkNotNull(sort, "sort == null");
      return this;
    }

    /**
     * Only the forSale and forRent searches reference bucket; the notForSale search in the
     * document has no bucket argument.
     */
    public Builder bucket(SearchAPIBucket bucket) {
      this.bucket = Input.fromNullable(bucket);
      return this;
    }

    /**
     * Stores the given wrapper. Input.absent() drops bucket from the request.
     */
    public Builder bucketInput(Input<SearchAPIBucket> bucket) {
      this.bucket = Utils.checkNotNull(bucket, "bucket == null");
      return this;
    }

    /**
     * Passes the current wrappers straight to the query constructor. Setter calls made after
     * build() reassign the builder's fields only, so they do not change a query that was already
     * built.
     */
    public GetPropertiesByIdQuery build() {
      return new GetPropertiesByIdQuery(propertyIdSale, propertyIdRent, propertyIdSold, limit, offset, sort, bucket);
    }
  }

  /**
   * Holds the seven wrappers and two views of them: valueMap for reading variables by name, and
   * marshaller() for writing them into the request. Both views include a variable exactly when its
   * Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<List<String>> propertyIdSale;

    private final Input<List<String>> propertyIdRent;

    private final Input<List<String>> propertyIdSold;

    private final Input<Integer> limit;

    private final Input<Integer> offset;

    private final Input<List<SearchAPISort>> sort;

    private final Input<SearchAPIBucket> bucket;

    /**
     * Filled only in the constructor. A LinkedHashMap keeps keys in insertion order, so
     * propertyIdSale comes first and bucket last.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<List<String>> propertyIdSale, Input<List<String>> propertyIdRent,
              Input<List<String>> propertyIdSold, Input<Integer> limit, Input<Integer> offset,
              Input<List<SearchAPISort>> sort, Input<SearchAPIBucket> bucket) {
      this.propertyIdSale = propertyIdSale;
      this.propertyIdRent = propertyIdRent;
      this.propertyIdSold = propertyIdSold;
      this.limit = limit;
      this.offset = offset;
      this.sort = sort;
      this.bucket = bucket;
      // Only defined inputs get a key, but a defined null keeps its key with a null value. For
      // example, a builder given limit(20) and propertyIdRent(null) yields {propertyIdRent=null,
      // limit=20}. The five absent inputs get no entry.
      if (propertyIdSale.defined) {
        this.valueMap.put("propertyIdSale", propertyIdSale.value);
      }
      if (propertyIdRent.defined) {
        this.valueMap.put("propertyIdRent", propertyIdRent.value);
      }
      if (propertyIdSold.defined) {
        this.valueMap.put("propertyIdSold", propertyIdSold.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (sort.defined) {
        this.valueMap.put("sort", sort.value);
      }
      if (bucket.defined) {
        this.valueMap.put("bucket", bucket.value);
      }
    }

    public Input<List<String>> propertyIdSale() {
      return propertyIdSale;
    }

    public Input<List<String>> propertyIdRent() {
      return propertyIdRent;
    }

    public Input<List<String>> propertyIdSold() {
      return propertyIdSold;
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

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the map, so callers cannot add or remove variables. No shown code
      // changes the map after the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same variables as valueMap, in the same order, but typed: ID lists go through
      // the ID scalar adapter, limit and offset are written as ints, and sort and bucket values
      // are written by their own marshallers as input objects.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (propertyIdSale.defined) {
            // A defined null list is written with a null ListWriter, which sends the variable as
            // null. A non-null list is streamed item by item by the writer below.
            writer.writeList("propertyIdSale", propertyIdSale.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : propertyIdSale.value) {
                  // Each string goes through the CustomType.ID entry of the operation's scalar
                  // adapters instead of being written as a plain string.
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          if (propertyIdRent.defined) {
            // Same pattern as propertyIdSale. Only the forRent search in the document reads this
            // list.
            writer.writeList("propertyIdRent", propertyIdRent.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : propertyIdRent.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          if (propertyIdSold.defined) {
            // Used only by the notForSale search. A defined null list is sent as null, as for the
            // other two ID lists.
            writer.writeList("propertyIdSold", propertyIdSold.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : propertyIdSold.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          if (limit.defined) {
            // writeInt takes the boxed Integer, so a defined null is written as null rather than
            // being unboxed.
            writer.writeInt("limit", limit.value);
          }
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
          if (sort.defined) {
            // Each sort entry is an input object written by its own marshaller. A null entry
            // inside the list stays in place as a null element and is not dropped.
            writer.writeList("sort", sort.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (SearchAPISort $item : sort.value) {
                  listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                }
              }
            } : null);
          }
          if (bucket.defined) {
            // bucket is a single input object, not a list. A defined null is written as a null
            // object.
            writer.writeObject("bucket", bucket.value != null ? bucket.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * The top-level response object, holding the three aliased search blocks. Any of them may be
   * null, because each ResponseField below is declared optional.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry per alias, in the order that marshaller() and Mapper index them: 0 forSale, 1
     * forRent, 2 notForSale. The argument maps repeat the arguments in QUERY_DOCUMENT, with fixed
     * values as literal strings and variable references as kind/variableName maps, which the
     * runtime resolves against the operation's variables. The true flag marks each field optional.
     * These maps and the document text must be changed together.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("forSale", "home_search", new UnmodifiableMapBuilder<String, Object>(5)
        .put("query", new UnmodifiableMapBuilder<String, Object>(3)
          .put("property_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "propertyIdSale")
          .build())
          .put("status", "[for_sale]")
          .put("primary", "true")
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
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("forRent", "home_search", new UnmodifiableMapBuilder<String, Object>(5)
        .put("query", new UnmodifiableMapBuilder<String, Object>(3)
          .put("property_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "propertyIdRent")
          .build())
          .put("status", "[for_rent]")
          .put("primary", "true")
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
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("notForSale", "property_search", new UnmodifiableMapBuilder<String, Object>(4)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("property_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "propertyIdSold")
          .build())
          .put("status", "[sold, off_market]")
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
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carried null for the forSale alias. equals, hashCode and toString all
     * read these fields directly.
     */
    final ForSale forSale;

    final ForRent forRent;

    final NotForSale notForSale;

    /**
     * Cache slots for toString and hashCode. volatile makes a value written by one thread visible
     * to others; transient keeps them out of any serialized form.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 is valid and cannot mark the cache as
     * filled by itself.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(ForSale forSale, ForRent forRent, NotForSale notForSale) {
      this.forSale = forSale;
      this.forRent = forRent;
      this.notForSale = notForSale;
    }

    public ForSale forSale() {
      return this.forSale;
    }

    public ForRent forRent() {
      return this.forRent;
    }

    public NotForSale notForSale() {
      return this.notForSale;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes the three aliases back in response order. A missing block is passed as null, so the
      // writer records an explicit null for it.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], forSale != null ? forSale.marshaller() : null);
          writer.writeObject($responseFields[1], forRent != null ? forRent.marshaller() : null);
          writer.writeObject($responseFields[2], notForSale != null ? notForSale.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused. All fields are final, so the cached text cannot go
      // stale; two threads racing on the first call each build an equal string.
      if ($toString == null) {
        $toString = "Data{"
          + "forSale=" + forSale + ", "
          + "forRent=" + forRent + ", "
          + "notForSale=" + notForSale
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Compares field by field, with null handled on each side: two Data objects are equal when
        // each alias is null in both or equal in both.
        return ((this.forSale == null) ? (that.forSale == null) : this.forSale.equals(that.forSale))
         && ((this.forRent == null) ? (that.forRent == null) : this.forRent.equals(that.forRent))
         && ((this.notForSale == null) ? (that.notForSale == null) : this.notForSale.equals(that.notForSale));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds the fields in a fixed order, multiplying by 1000003 and XOR-ing in each field's
        // hash, with 0 for null. With all three null, the first step gives 1000003. Later
        // multiplications overflow int and wrap, which Java defines, so the result stays the same
        // on every run.
        int h = 1;
        h *= 1000003;
        h ^= (forSale == null) ? 0 : forSale.hashCode();
        h *= 1000003;
        h ^= (forRent == null) ? 0 : forRent.hashCode();
        h *= 1000003;
        h ^= (notForSale == null) ? 0 : notForSale.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper per alias. They are created with this mapper and reused for every
     * response it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ForSale.Mapper forSaleFieldMapper = new ForSale.Mapper();

      final ForRent.Mapper forRentFieldMapper = new ForRent.Mapper();

      final NotForSale.Mapper notForSaleFieldMapper = new NotForSale.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the response has an object for the field.
        // For a null field it returns null without calling the child mapper.
        final ForSale forSale = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ForSale>() {
          @Override
          public ForSale read(ResponseReader reader) {
            return forSaleFieldMapper.map(reader);
          }
        });
        final ForRent forRent = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ForRent>() {
          @Override
          public ForRent read(ResponseReader reader) {
            return forRentFieldMapper.map(reader);
          }
        });
        final NotForSale notForSale = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<NotForSale>() {
          @Override
          public NotForSale read(ResponseReader reader) {
            return notForSaleFieldMapper.map(reader);
          }
        });
        // Fields are read in $responseFields order and passed to the constructor, which accepts
        // null for all three.
        return new Data(forSale, forRent, notForSale);
      }
    }
  }

  /**
   * The block returned under the forSale alias: a required __typename plus optional count, total
   * and results. count and total are kept as sent, with no check that results has count entries or
   * that count stays within total.
   */
  public static class ForSale {
    /**
     * Indices 0 to 3 are shared by marshaller() and Mapper, so adding a field means updating both
     * in the same order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("results", "results", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer count;

    final Integer total;

    final List<Result> results;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ForSale(String __typename, Integer count, Integer total, List<Result> results) {
      // __typename is the only required field. A null here throws, so a block without it fails
      // parsing.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.count = count;
      this.total = total;
      this.results = results;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer count() {
      return this.count;
    }

    public Integer total() {
      return this.total;
    }

    public List<Result> results() {
      return this.results;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], count);
          writer.writeInt($responseFields[2], total);
          // results is passed to writeList as it is, null included. Each item in a list is written
          // by that Result's own marshaller.
          writer.writeList($responseFields[3], results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Result $item : (List<Result>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ForSale{"
          + "__typename=" + __typename + ", "
          + "count=" + count + ", "
          + "total=" + total + ", "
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
      if (o instanceof ForSale) {
        ForSale that = (ForSale) o;
        // __typename is compared directly because the constructor guarantees it is non-null. The
        // optional fields are compared with null handled, and results is compared element by
        // element through List.equals.
        return this.__typename.equals(that.__typename)
         && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.results == null) ? (that.results == null) : this.results.equals(that.results));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The same 1000003 fold as Data, starting with __typename. A null count, total or results
        // adds 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (results == null) ? 0 : results.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Result.Mapper is created with this mapper and serves every element of the results list.
     */
    public static final class Mapper implements ResponseFieldMapper<ForSale> {
      final Result.Mapper resultFieldMapper = new Result.Mapper();

      @Override
      public ForSale map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer count = reader.readInt($responseFields[1]);
        final Integer total = reader.readInt($responseFields[2]);
        // Each list element is read as an object and mapped by Result.Mapper. A null results field
        // gives a null list rather than an empty one.
        final List<Result> results = reader.readList($responseFields[3], new ResponseReader.ListReader<Result>() {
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
        return new ForSale(__typename, count, total, results);
      }
    }
  }

  /**
   * One home inside the forSale results. It keeps only __typename itself; all property data is in
   * the PropertyCellDetail held by fragments, reached through fragments().propertyCellDetail().
   */
  public static class Result {
    /**
     * The second entry is a fragment field keyed on __typename with the type condition SearchHome,
     * which matches the fragment's "on SearchHome" clause. The reader uses it to pick which
     * fragment data to read.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Result(String __typename, Fragments fragments) {
      // Both arguments are required, so construction throws if the fragment data is missing,
      // rather than yielding a half-filled item.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its fields into the same writer right after __typename. This gives
          // one flat object, as in the response, where the fragment's fields sit beside
          // __typename.
          fragments.marshaller().marshal(writer);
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
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Result map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reader passes the result's typename to the callback as conditionalType.
        // Fragments.Mapper then reads the fragment's fields from the same reader, because those
        // fields sit on this object and not in a nested one.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Result(__typename, fragments);
      }
    }

    /**
     * Wraps the one fragment spread in this result. PropertyCellDetail is required: both the
     * constructor and the Mapper check for null.
     */
    public static class Fragments {
      final PropertyCellDetail propertyCellDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PropertyCellDetail propertyCellDetail) {
        this.propertyCellDetail = Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
      }

      public PropertyCellDetail propertyCellDetail() {
        return this.propertyCellDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (propertyCellDetail != null) {
              propertyCellDetail.marshaller().marshal(writer);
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
          // Plain equals is enough because the constructor rejects a null propertyCellDetail.
          return this.propertyCellDetail.equals(that.propertyCellDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // For an inner hash of 5 this gives 1000003 ^ 5 = 1000006, which is cached on first use.
          h ^= propertyCellDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

        /**
         * Hands off to the fragment's own mapper, with the reader positioned on the result object.
         * A null result from that mapper throws here, before Fragments is built.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null"));
        }
      }
    }
  }

  /**
   * The same shape and handling as ForSale, but for the forRent alias and with Result1 elements.
   * Because the classes are separate, each alias's results list has its own Java element type.
   */
  public static class ForRent {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("results", "results", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer count;

    final Integer total;

    /**
     * Elements are Result1, not Result, so a forRent list cannot be passed where a forSale list is
     * expected without copying the items.
     */
    final List<Result1> results;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ForRent(String __typename, Integer count, Integer total, List<Result1> results) {
      // As in ForSale, a missing __typename throws here. The three optional fields may each be
      // null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.count = count;
      this.total = total;
      this.results = results;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer count() {
      return this.count;
    }

    public Integer total() {
      return this.total;
    }

    public List<Result1> results() {
      return this.results;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], count);
          writer.writeInt($responseFields[2], total);
          // A null results list is passed through as null. Each Result1 writes its __typename and
          // fragment fields through its own marshaller.
          writer.writeList($responseFields[3], results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Result1 $item : (List<Result1>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ForRent{"
          + "__typename=" + __typename + ", "
          + "count=" + count + ", "
          + "total=" + total + ", "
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
      if (o instanceof ForRent) {
        ForRent that = (ForRent) o;
        // Equality follows the same rules as ForSale.equals, but it only matches other ForRent
        // objects; a ForSale with identical fields is not equal.
        return this.__typename.equals(that.__typename)
         && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.results == null) ? (that.results == null) : this.results.equals(that.results));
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
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        // The same fold as ForSale.hashCode, so a ForRent and a ForSale with equal field values
        // get the same hash even though equals tells them apart.
        h ^= (results == null) ? 0 : results.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ForRent> {
      /**
       * Created once per ForRent.Mapper and reused for every element of its results list.
       */
      final Result1.Mapper result1FieldMapper = new Result1.Mapper();

      @Override
      public ForRent map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer count = reader.readInt($responseFields[1]);
        final Integer total = reader.readInt($responseFields[2]);
        // A missing results field yields null here, not an empty list, so callers that loop over
        // results need a null check.
        final List<Result1> results = reader.readList($responseFields[3], new ResponseReader.ListReader<Result1>() {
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
        return new ForRent(__typename, count, total, results);
      }
    }
  }

  /**
   * One home from the forRent results. It behaves the same as Result but has its own nested
   * Fragments type.
   */
  public static class Result1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Result1(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A null Fragments throws here, so a forRent item always carries fragment data.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields are written flat into the same object, right after __typename.
          fragments.marshaller().marshal(writer);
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

    public static final class Mapper implements ResponseFieldMapper<Result1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Result1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // As in Result.Mapper, the typename is passed along and the fragment is read from the
        // reader positioned on this result.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Result1(__typename, fragments);
      }
    }

    /**
     * The same one-field wrapper as Result.Fragments, kept separate so that Result1.fragments()
     * has its own type.
     */
    public static class Fragments {
      final PropertyCellDetail propertyCellDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PropertyCellDetail propertyCellDetail) {
        this.propertyCellDetail = Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
      }

      public PropertyCellDetail propertyCellDetail() {
        return this.propertyCellDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (propertyCellDetail != null) {
              propertyCellDetail.marshaller().marshal(writer);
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
          // The constructor guarantees a non-null value, so plain equals is used.
          return this.propertyCellDetail.equals(that.propertyCellDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Cached after the first call. With an inner hash of 5, the result is 1000006.
          h ^= propertyCellDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
          // A null from the fragment mapper throws here, before Fragments is built.
          return new Fragments(Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null"));
        }
      }
    }
  }

  /**
   * The block under the notForSale alias, filled by the property_search call that filters on sold
   * and off_market status. It has the same fields and checks as ForSale, with Result2 elements.
   */
  public static class NotForSale {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("results", "results", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer count;

    final Integer total;

    final List<Result2> results;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public NotForSale(String __typename, Integer count, Integer total, List<Result2> results) {
      // A null __typename throws here. count, total and results may each be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.count = count;
      this.total = total;
      this.results = results;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer count() {
      return this.count;
    }

    public Integer total() {
      return this.total;
    }

    public List<Result2> results() {
      return this.results;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], count);
          writer.writeInt($responseFields[2], total);
          // A null results list is passed through as null. Each Result2 is written by its own
          // marshaller.
          writer.writeList($responseFields[3], results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Result2 $item : (List<Result2>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "NotForSale{"
          + "__typename=" + __typename + ", "
          + "count=" + count + ", "
          + "total=" + total + ", "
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
      if (o instanceof NotForSale) {
        NotForSale that = (NotForSale) o;
        // Matches only other NotForSale objects. The fields are compared as in ForSale.equals.
        return this.__typename.equals(that.__typename)
         && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.results == null) ? (that.results == null) : this.results.equals(that.results));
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
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        // The same fold as the other two blocks, with 0 for any null optional field.
        h ^= (results == null) ? 0 : results.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<NotForSale> {
      final Result2.Mapper result2FieldMapper = new Result2.Mapper();

      @Override
      public NotForSale map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer count = reader.readInt($responseFields[1]);
        final Integer total = reader.readInt($responseFields[2]);
        // A missing results field gives a null list. Each element is mapped by the shared
        // Result2.Mapper.
        final List<Result2> results = reader.readList($responseFields[3], new ResponseReader.ListReader<Result2>() {
          @Override
          public Result2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Result2>() {
              @Override
              public Result2 read(ResponseReader reader) {
                return result2FieldMapper.map(reader);
              }
            });
          }
        });
        return new NotForSale(__typename, count, total, results);
      }
    }
  }

  /**
   * One home from the notForSale results. It behaves the same as Result and Result1, with its own
   * nested Fragments type.
   */
  public static class Result2 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SearchHome"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Result2(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both arguments are required, so construction throws if the fragment data is missing.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes __typename and then the fragment's fields into the same flat object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Result2{"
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
      if (o instanceof Result2) {
        Result2 that = (Result2) o;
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

    public static final class Mapper implements ResponseFieldMapper<Result2> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Result2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The typename is passed to the callback, and the fragment is read from the same reader,
        // not from a nested object.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Result2(__typename, fragments);
      }
    }

    /**
     * The same one-field wrapper as the other Fragments classes, so Result2.fragments() has its
     * own type.
     */
    public static class Fragments {
      final PropertyCellDetail propertyCellDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PropertyCellDetail propertyCellDetail) {
        this.propertyCellDetail = Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null");
      }

      public PropertyCellDetail propertyCellDetail() {
        return this.propertyCellDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (propertyCellDetail != null) {
              propertyCellDetail.marshaller().marshal(writer);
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
          // A non-null field is guaranteed by the constructor, so a direct equals call suffices.
          return this.propertyCellDetail.equals(that.propertyCellDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Cached after the first call. With an inner hash of 5, the result is 1000006.
          h ^= propertyCellDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final PropertyCellDetail.Mapper propertyCellDetailFieldMapper = new PropertyCellDetail.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Reads the fragment fields from the result object's reader. A null result throws before
          // Fragments is built.
          PropertyCellDetail propertyCellDetail = propertyCellDetailFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(propertyCellDetail, "propertyCellDetail == null"));
        }
      }
    }
  }
}
