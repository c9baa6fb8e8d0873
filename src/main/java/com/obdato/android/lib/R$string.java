/*
 * Holds named int identifiers, one per public static final field, each packed in the 0xPPTTEEEE
 * layout of Android resource IDs. Every value here shares package byte 0x7f and type byte 0x12, so
 * only the low 16 bits tell fields apart. Callers read the fields directly, so there is no shared
 * state and no call order to keep. Most fields get their value inline and are compile-time
 * constants that javac copies into the reading class. The rest are blank finals filled in by the
 * static block at the end; reading one of those is a run-time access that first initializes the
 * class. Read top to bottom, the values strictly increase, so no two fields share a value.
 */
package com.obdato.android.lib;

/**
 * The class is final and its only constructor is private, so it is neither subclassed nor
 * instantiated, and every member is reached as R$string.name. Java allows '$' inside an
 * identifier, so R$string is an ordinary top-level class name and must be written exactly that way
 * in source that refers to it.
 */
public final class R$string {
  /**
   * Inline value, so a compile-time constant: javac copies 0x7f120000 (decimal 2131886080) into
   * each class that reads it, and those classes keep the old number until they are recompiled if
   * it changes here. Being constant, it can also serve as a switch case label or an annotation
   * value. Its low 16 bits, 0x0000, are the smallest entry index in the class. The thirteen
   * CommunityFeature_ fields run without a break from 0x7f120000 to 0x7f12000c.
   */
  public static final int CommunityFeature_community_boat_facilities = 0x7f120000;

  public static final int CommunityFeature_community_clubhouse = 0x7f120001;

  public static final int CommunityFeature_community_golf = 0x7f120002;

  public static final int CommunityFeature_community_gym = 0x7f120003;

  public static final int CommunityFeature_community_horse_facilities = 0x7f120004;

  public static final int CommunityFeature_community_park = 0x7f120005;

  public static final int CommunityFeature_community_security_features = 0x7f120006;

  public static final int CommunityFeature_community_spa_or_hot_tub = 0x7f120007;

  public static final int CommunityFeature_community_swimming_pool = 0x7f120008;

  public static final int CommunityFeature_community_tennis_court = 0x7f120009;

  public static final int CommunityFeature_exercise_area = 0x7f12000a;

  public static final int CommunityFeature_recreation_facilities = 0x7f12000b;

  public static final int CommunityFeature_senior_community = 0x7f12000c;

  /**
   * The seven DaysSinceListingOnMarketFeature_ fields hold 0x7f12000d through 0x7f120013 in an
   * unbroken run. Their order follows the names character by character, not the number inside
   * them: days_14 (0x7f12000f) comes before days_2 (0x7f120010) because '1' sorts below '2', and
   * days_7 comes last at 0x7f120013.
   */
  public static final int DaysSinceListingOnMarketFeature_day_0 = 0x7f12000d;

  public static final int DaysSinceListingOnMarketFeature_day_1 = 0x7f12000e;

  public static final int DaysSinceListingOnMarketFeature_days_14 = 0x7f12000f;

  public static final int DaysSinceListingOnMarketFeature_days_2 = 0x7f120010;

  public static final int DaysSinceListingOnMarketFeature_days_21 = 0x7f120011;

  public static final int DaysSinceListingOnMarketFeature_days_30 = 0x7f120012;

  public static final int DaysSinceListingOnMarketFeature_days_7 = 0x7f120013;

  /**
   * The four HeatingCoolingTypeSale_ values, 0x7f120014 to 0x7f120017, follow directly on from the
   * group above, adding one to the low 16 bits at each step.
   */
  public static final int HeatingCoolingTypeSale_central_air = 0x7f120014;

  public static final int HeatingCoolingTypeSale_central_heat = 0x7f120015;

  public static final int HeatingCoolingTypeSale_energy_efficient = 0x7f120016;

  public static final int HeatingCoolingTypeSale_forced_air = 0x7f120017;

  /**
   * HomeAge_any (0x7f120018) comes ahead of the eleven years fields because 'a' sorts below 'y'.
   * Together, the twelve HomeAge_ fields fill 0x7f120018 to 0x7f120023.
   */
  public static final int HomeAge_any = 0x7f120018;

  public static final int HomeAge_years1 = 0x7f120019;

  public static final int HomeAge_years10 = 0x7f12001a;

  /**
   * years100 gets 0x7f12001b, just ahead of years15 at 0x7f12001c, because in "100" against "15"
   * the second characters '0' and '5' decide. A caller that wants these in numeric order has to
   * sort them by its own rule, not by the field values.
   */
  public static final int HomeAge_years100 = 0x7f12001b;

  public static final int HomeAge_years15 = 0x7f12001c;

  public static final int HomeAge_years20 = 0x7f12001d;

  public static final int HomeAge_years25 = 0x7f12001e;

  public static final int HomeAge_years3 = 0x7f12001f;

  public static final int HomeAge_years30 = 0x7f120020;

  public static final int HomeAge_years5 = 0x7f120021;

  public static final int HomeAge_years50 = 0x7f120022;

  public static final int HomeAge_years75 = 0x7f120023;

  /**
   * HomeSize_Any has a capital A, unlike HomeAge_any, so the two names differ in case as well as
   * prefix and must be spelled exactly. The nineteen HomeSize_ fields span 0x7f120024 to
   * 0x7f120036.
   */
  public static final int HomeSize_Any = 0x7f120024;

  public static final int HomeSize_sf1000 = 0x7f120025;

  /**
   * sf10000 (0x7f120026) falls between sf1000 (0x7f120025) and sf1250 (0x7f120027). It extends
   * "sf1000", so it sorts after it, and its '0' after "sf1" is below the '2' in sf1250.
   */
  public static final int HomeSize_sf10000 = 0x7f120026;

  public static final int HomeSize_sf1250 = 0x7f120027;

  public static final int HomeSize_sf1500 = 0x7f120028;

  public static final int HomeSize_sf1750 = 0x7f120029;

  public static final int HomeSize_sf2000 = 0x7f12002a;

  public static final int HomeSize_sf2250 = 0x7f12002b;

  public static final int HomeSize_sf2500 = 0x7f12002c;

  public static final int HomeSize_sf2750 = 0x7f12002d;

  public static final int HomeSize_sf3000 = 0x7f12002e;

  public static final int HomeSize_sf3250 = 0x7f12002f;

  public static final int HomeSize_sf3500 = 0x7f120030;

  public static final int HomeSize_sf3750 = 0x7f120031;

  public static final int HomeSize_sf4000 = 0x7f120032;

  /**
   * sf500 at 0x7f120033 comes after sf4000 at 0x7f120032 because '5' sorts above '4' whatever the
   * lengths. In the same way, sf750 and sf7500 close the group at 0x7f120035 and 0x7f120036.
   */
  public static final int HomeSize_sf500 = 0x7f120033;

  public static final int HomeSize_sf5000 = 0x7f120034;

  public static final int HomeSize_sf750 = 0x7f120035;

  public static final int HomeSize_sf7500 = 0x7f120036;

  /**
   * The twelve LotFeature_ fields occupy 0x7f120037 to 0x7f120042; view (0x7f120040) sorts after
   * river_view, and water_view and waterfront follow it.
   */
  public static final int LotFeature_city_view = 0x7f120037;

  public static final int LotFeature_corner_lot = 0x7f120038;

  public static final int LotFeature_cul_de_sac = 0x7f120039;

  public static final int LotFeature_golf_course_lot_or_frontage = 0x7f12003a;

  public static final int LotFeature_golf_course_view = 0x7f12003b;

  public static final int LotFeature_hill_or_mountain_view = 0x7f12003c;

  public static final int LotFeature_lake_view = 0x7f12003d;

  public static final int LotFeature_ocean_view = 0x7f12003e;

  public static final int LotFeature_river_view = 0x7f12003f;

  public static final int LotFeature_view = 0x7f120040;

  public static final int LotFeature_water_view = 0x7f120041;

  public static final int LotFeature_waterfront = 0x7f120042;

  /**
   * LotSize_Any (0x7f120043), capitalized like HomeSize_Any, opens the fourteen LotSize_ values
   * that run to 0x7f120050.
   */
  public static final int LotSize_Any = 0x7f120043;

  public static final int LotSize_sf2000 = 0x7f120044;

  public static final int LotSize_sf3000 = 0x7f120045;

  public static final int LotSize_sf4000 = 0x7f120046;

  public static final int LotSize_sf5000 = 0x7f120047;

  public static final int LotSize_sf7500 = 0x7f120048;

  /**
   * The acre entries start at 0x7f120049, right after sf7500 at 0x7f120048, because '7' (code
   * 0x37) is below '_' (code 0x5F). For the same reason sf_10_acre comes before sf_1_acre
   * (0x7f12004b): after "sf_1", '0' is below '_'.
   */
  public static final int LotSize_sf_10_acre = 0x7f120049;

  public static final int LotSize_sf_15_acre = 0x7f12004a;

  public static final int LotSize_sf_1_acre = 0x7f12004b;

  public static final int LotSize_sf_20_acre = 0x7f12004c;

  public static final int LotSize_sf_2_acre = 0x7f12004d;

  public static final int LotSize_sf_5_acre = 0x7f12004e;

  /**
   * half_acre and quarter_acre close the group at 0x7f12004f and 0x7f120050, after the names that
   * start with digits, because letters sort above digits.
   */
  public static final int LotSize_sf_half_acre = 0x7f12004f;

  public static final int LotSize_sf_quarter_acre = 0x7f120050;

  /**
   * The seven NewYorkAmenityFeatureRent_ fields take 0x7f120051 to 0x7f120057, and the five Sale
   * fields start at 0x7f120058. Fields with the same suffix in the Rent and Sale groups, such as
   * community_doorman (0x7f120051 and 0x7f120058), hold different values, so code has to choose
   * the field by its full name.
   */
  public static final int NewYorkAmenityFeatureRent_community_doorman = 0x7f120051;

  public static final int NewYorkAmenityFeatureRent_community_elevator = 0x7f120052;

  public static final int NewYorkAmenityFeatureRent_community_no_fee = 0x7f120053;

  public static final int NewYorkAmenityFeatureRent_community_outdoor_space = 0x7f120054;

  public static final int NewYorkAmenityFeatureRent_dishwasher = 0x7f120055;

  public static final int NewYorkAmenityFeatureRent_furnished = 0x7f120056;

  public static final int NewYorkAmenityFeatureRent_laundry_room = 0x7f120057;

  public static final int NewYorkAmenityFeatureSale_community_doorman = 0x7f120058;

  public static final int NewYorkAmenityFeatureSale_community_elevator = 0x7f120059;

  public static final int NewYorkAmenityFeatureSale_community_outdoor_space = 0x7f12005a;

  public static final int NewYorkAmenityFeatureSale_dishwasher = 0x7f12005b;

  public static final int NewYorkAmenityFeatureSale_laundry_room = 0x7f12005c;

  /**
   * The five ParkingTypeSale_ fields take consecutive values, 0x7f12005d to 0x7f120061, with the
   * three garage_ fields in the middle.
   */
  public static final int ParkingTypeSale_carport = 0x7f12005d;

  public static final int ParkingTypeSale_garage_1_or_more = 0x7f12005e;

  public static final int ParkingTypeSale_garage_2_or_more = 0x7f12005f;

  public static final int ParkingTypeSale_garage_3_or_more = 0x7f120060;

  public static final int ParkingTypeSale_rv_or_boat_parking = 0x7f120061;

  /**
   * The four PetPolicy_ fields hold 0x7f120062 to 0x7f120065; no_pet_policy comes before
   * no_pets_allowed because '_' is below 's'.
   */
  public static final int PetPolicy_allows_cats = 0x7f120062;

  public static final int PetPolicy_allows_dogs = 0x7f120063;

  public static final int PetPolicy_no_pet_policy = 0x7f120064;

  public static final int PetPolicy_no_pets_allowed = 0x7f120065;

  /**
   * PropertyFeatureRent_ sorts before PropertyFeatureSale_ because 'R' is below 'S'. The five Rent
   * values end at 0x7f12006a, and the seventeen Sale values fill 0x7f12006b to 0x7f12007b.
   */
  public static final int PropertyFeatureRent_central_air = 0x7f120066;

  public static final int PropertyFeatureRent_community_gym = 0x7f120067;

  public static final int PropertyFeatureRent_community_parking = 0x7f120068;

  public static final int PropertyFeatureRent_community_pool = 0x7f120069;

  public static final int PropertyFeatureRent_community_washer_dryer = 0x7f12006a;

  public static final int PropertyFeatureSale_basement = 0x7f12006b;

  public static final int PropertyFeatureSale_den_or_office = 0x7f12006c;

  public static final int PropertyFeatureSale_dining_room = 0x7f12006d;

  public static final int PropertyFeatureSale_disability_features = 0x7f12006e;

  public static final int PropertyFeatureSale_family_room = 0x7f12006f;

  public static final int PropertyFeatureSale_fireplace = 0x7f120070;

  public static final int PropertyFeatureSale_game_room = 0x7f120071;

  public static final int PropertyFeatureSale_hardwood_floors = 0x7f120072;

  public static final int PropertyFeatureSale_horse_facilities = 0x7f120073;

  public static final int PropertyFeatureSale_lease_option = 0x7f120074;

  public static final int PropertyFeatureSale_pets_allowed = 0x7f120075;

  public static final int PropertyFeatureSale_single_story = 0x7f120076;

  public static final int PropertyFeatureSale_spa_or_hot_tub = 0x7f120077;

  public static final int PropertyFeatureSale_swimming_pool = 0x7f120078;

  public static final int PropertyFeatureSale_tennis_court = 0x7f120079;

  public static final int PropertyFeatureSale_two_or_more_stories = 0x7f12007a;

  public static final int PropertyFeatureSale_washer_dryer = 0x7f12007b;

  /**
   * PropertyStatusViewRent_ has one field, at 0x7f12007c. The six PropertyStatusViewSale_ fields
   * follow at 0x7f12007d to 0x7f120082, and their new_listings_only (0x7f12007f) is a separate
   * value from this one.
   */
  public static final int PropertyStatusViewRent_new_listings_only = 0x7f12007c;

  public static final int PropertyStatusViewSale_foreclosures_only = 0x7f12007d;

  public static final int PropertyStatusViewSale_hide_pending_listings = 0x7f12007e;

  public static final int PropertyStatusViewSale_new_listings_only = 0x7f12007f;

  public static final int PropertyStatusViewSale_open_houses_only = 0x7f120080;

  public static final int PropertyStatusViewSale_price_reduced_only = 0x7f120081;

  /**
   * threeD_tours_only comes last in its group even though it has a capital D inside, because its
   * first letter 't' already sorts above the others.
   */
  public static final int PropertyStatusViewSale_threeD_tours_only = 0x7f120082;

  /**
   * PropertySubType_ (0x7f120083 to 0x7f120086) comes before every PropertyType group because, at
   * the first character where the names differ, 'S' is below 'T'.
   */
  public static final int PropertySubType_co_op = 0x7f120083;

  /**
   * cond_op and condo differ only by the underscore. cond_op (0x7f120084) sorts first because '_'
   * is below 'o'.
   */
  public static final int PropertySubType_cond_op = 0x7f120084;

  public static final int PropertySubType_condo = 0x7f120085;

  public static final int PropertySubType_townhouse = 0x7f120086;

  /**
   * The PropertyType families come in the order NYRent, NYSale, Rent, Sale and then the bare
   * PropertyType_ group. That matches the character after "PropertyType": 'N' (0x4E), 'R', 'S',
   * then '_' (0x5F). NYRent holds seven values starting at 0x7f120087.
   */
  public static final int PropertyTypeNYRent_apartment = 0x7f120087;

  public static final int PropertyTypeNYRent_cond_op = 0x7f120088;

  public static final int PropertyTypeNYRent_condo = 0x7f120089;

  public static final int PropertyTypeNYRent_coop = 0x7f12008a;

  public static final int PropertyTypeNYRent_other = 0x7f12008b;

  public static final int PropertyTypeNYRent_single_family = 0x7f12008c;

  public static final int PropertyTypeNYRent_townhome = 0x7f12008d;

  /**
   * The eleven PropertyTypeNYSale_ fields take 0x7f12008e to 0x7f120098. co_op here and coop in
   * the NYRent group are different names with different values.
   */
  public static final int PropertyTypeNYSale_apartment = 0x7f12008e;

  public static final int PropertyTypeNYSale_co_op = 0x7f12008f;

  public static final int PropertyTypeNYSale_cond_op = 0x7f120090;

  public static final int PropertyTypeNYSale_condo = 0x7f120091;

  public static final int PropertyTypeNYSale_farm = 0x7f120092;

  public static final int PropertyTypeNYSale_land = 0x7f120093;

  public static final int PropertyTypeNYSale_mobile = 0x7f120094;

  public static final int PropertyTypeNYSale_multi_family = 0x7f120095;

  public static final int PropertyTypeNYSale_other = 0x7f120096;

  public static final int PropertyTypeNYSale_single_family = 0x7f120097;

  public static final int PropertyTypeNYSale_townhouse = 0x7f120098;

  /**
   * The four PropertyTypeRent_ fields (0x7f120099 to 0x7f12009c) are followed by the eight
   * PropertyTypeSale_ fields (0x7f12009d to 0x7f1200a4).
   */
  public static final int PropertyTypeRent_apartment = 0x7f120099;

  public static final int PropertyTypeRent_mapi_condo_townhome = 0x7f12009a;

  public static final int PropertyTypeRent_other = 0x7f12009b;

  public static final int PropertyTypeRent_single_family = 0x7f12009c;

  public static final int PropertyTypeSale_apartment = 0x7f12009d;

  public static final int PropertyTypeSale_condo = 0x7f12009e;

  public static final int PropertyTypeSale_farm = 0x7f12009f;

  public static final int PropertyTypeSale_land = 0x7f1200a0;

  public static final int PropertyTypeSale_mobile = 0x7f1200a1;

  public static final int PropertyTypeSale_multi_family = 0x7f1200a2;

  public static final int PropertyTypeSale_other = 0x7f1200a3;

  public static final int PropertyTypeSale_single_family = 0x7f1200a4;

  /**
   * The sixteen PropertyType_ fields run from 0x7f1200a5 to 0x7f1200b4 and reuse many suffixes of
   * the prefixed groups. condo, for example, appears with five different values: PropertySubType_
   * 0x7f120085, NYRent 0x7f120089, NYSale 0x7f120091, Sale 0x7f12009e and this group 0x7f1200a8.
   */
  public static final int PropertyType_apartment = 0x7f1200a5;

  public static final int PropertyType_co_op = 0x7f1200a6;

  public static final int PropertyType_cond_op = 0x7f1200a7;

  public static final int PropertyType_condo = 0x7f1200a8;

  /**
   * co_op, cond_op, condop and coop are four separate fields here (0x7f1200a6, 0x7f1200a7,
   * 0x7f1200a9 and 0x7f1200aa), none of them an alias of another.
   */
  public static final int PropertyType_condop = 0x7f1200a9;

  public static final int PropertyType_coop = 0x7f1200aa;

  public static final int PropertyType_duplex_triplex = 0x7f1200ab;

  public static final int PropertyType_farm = 0x7f1200ac;

  public static final int PropertyType_land = 0x7f1200ad;

  public static final int PropertyType_mapi_condo_townhome = 0x7f1200ae;

  public static final int PropertyType_mobile = 0x7f1200af;

  public static final int PropertyType_multi_family = 0x7f1200b0;

  public static final int PropertyType_other = 0x7f1200b1;

  public static final int PropertyType_single_family = 0x7f1200b2;

  /**
   * townhome (0x7f1200b3) and townhouse (0x7f1200b4) are neighbours but separate fields. Of the NY
   * groups, NYRent has only townhome and NYSale has only townhouse.
   */
  public static final int PropertyType_townhome = 0x7f1200b3;

  public static final int PropertyType_townhouse = 0x7f1200b4;

  /**
   * Radius_none opens the six Radius_ values, 0x7f1200b5 to 0x7f1200ba, and comes first because
   * 'n' is below 'r'.
   */
  public static final int Radius_none = 0x7f1200b5;

  public static final int Radius_radius1 = 0x7f1200b6;

  public static final int Radius_radius10 = 0x7f1200b7;

  /**
   * radius25 (0x7f1200b8) comes before radius5 (0x7f1200b9), and radius50 closes the group at
   * 0x7f1200ba. Again the order follows the text, not the size.
   */
  public static final int Radius_radius25 = 0x7f1200b8;

  public static final int Radius_radius5 = 0x7f1200b9;

  public static final int Radius_radius50 = 0x7f1200ba;

  /**
   * From here on the names start in lower case. Every capitalized group above comes first because
   * upper-case letters have lower character codes. The twenty-seven abc_ fields fill 0x7f1200bb to
   * 0x7f1200d5 without a break.
   */
  public static final int abc_action_bar_home_description = 0x7f1200bb;

  public static final int abc_action_bar_up_description = 0x7f1200bc;

  public static final int abc_action_menu_overflow_description = 0x7f1200bd;

  public static final int abc_action_mode_done = 0x7f1200be;

  public static final int abc_activity_chooser_view_see_all = 0x7f1200bf;

  public static final int abc_activitychooserview_choose_application = 0x7f1200c0;

  public static final int abc_capital_off = 0x7f1200c1;

  public static final int abc_capital_on = 0x7f1200c2;

  public static final int abc_menu_alt_shortcut_label = 0x7f1200c3;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f1200c4;

  public static final int abc_menu_delete_shortcut_label = 0x7f1200c5;

  public static final int abc_menu_enter_shortcut_label = 0x7f1200c6;

  public static final int abc_menu_function_shortcut_label = 0x7f1200c7;

  public static final int abc_menu_meta_shortcut_label = 0x7f1200c8;

  public static final int abc_menu_shift_shortcut_label = 0x7f1200c9;

  public static final int abc_menu_space_shortcut_label = 0x7f1200ca;

  public static final int abc_menu_sym_shortcut_label = 0x7f1200cb;

  public static final int abc_prepend_shortcut_label = 0x7f1200cc;

  public static final int abc_search_hint = 0x7f1200cd;

  public static final int abc_searchview_description_clear = 0x7f1200ce;

  public static final int abc_searchview_description_query = 0x7f1200cf;

  public static final int abc_searchview_description_search = 0x7f1200d0;

  public static final int abc_searchview_description_submit = 0x7f1200d1;

  public static final int abc_searchview_description_voice = 0x7f1200d2;

  public static final int abc_shareactionprovider_share_with = 0x7f1200d3;

  public static final int abc_shareactionprovider_share_with_application = 0x7f1200d4;

  public static final int abc_toolbar_collapse_description = 0x7f1200d5;

  /**
   * This is the first blank final: it is declared with no initializer and set to 0x7f1200de in the
   * static block. Its value is nine above 0x7f1200d5 on the line before, so the values are not
   * consecutive, and no ID can be worked out by adding to a neighbour's value.
   */
  public static final int accessibility_contact_agent;

  public static final int accessibility_share_listing;

  public static final int accessibility_view_comments;

  /**
   * This field is inline again, at 0x7f1200e9, one above accessibility_view_comments (0x7f1200e8)
   * from the static block. The two kinds of field interleave, and the values keep climbing across
   * both.
   */
  public static final int accessibility_view_ldp = 0x7f1200e9;

  /**
   * From acre_lot onward, inline fields and fields set in the static block alternate in no fixed
   * pattern. Which kind a field is matters only for inlining, switch labels and when the class is
   * initialized.
   */
  public static final int acre_lot = 0x7f1200f0;

  public static final int action_bar_additional_properties = 0x7f1200f1;

  public static final int action_bar_crime = 0x7f1200f2;

  public static final int action_bar_flood = 0x7f1200f5;

  public static final int action_bar_noise = 0x7f1200f7;

  public static final int action_bar_schools = 0x7f1200f8;

  public static final int action_settings = 0x7f1200fc;

  public static final int add_co_buyer = 0x7f1200fd;

  /**
   * additional_info and the eight additional_info_ fields after it take nine consecutive values,
   * 0x7f120101 to 0x7f120109.
   */
  public static final int additional_info = 0x7f120101;

  public static final int additional_info_branding_agent_key = 0x7f120102;

  public static final int additional_info_branding_agent_key_rental_community_unit = 0x7f120103;

  public static final int additional_info_branding_agent_key_rental_mls = 0x7f120104;

  public static final int additional_info_branding_office_key = 0x7f120105;

  public static final int additional_info_branding_office_key_rental_community = 0x7f120106;

  public static final int additional_info_branding_office_key_rental_non_community = 0x7f120107;

  public static final int additional_info_branding_realtor_prefix = 0x7f120108;

  public static final int additional_info_builder_key = 0x7f120109;

  /**
   * Because this is not a compile-time constant, a read such as R$string.address_not_provided
   * happens at run time and first initializes the class, which runs the static block. It cannot be
   * used as a switch case label or as an annotation value.
   */
  public static final int address_not_provided;

  public static final int already_logged_in = 0x7f120120;

  /**
   * android is an ordinary Java identifier here. Its value, 0x7f120127, comes from the static
   * block and is one below android_library_guidelines at 0x7f120128.
   */
  public static final int android;

  public static final int android_library_guidelines = 0x7f120128;

  public static final int any = 0x7f120129;

  /**
   * app_name (0x7f12012f) comes before appbar_scrolling_view_behavior (0x7f120131) because, after
   * "app", '_' (0x5F) is below 'b' (0x62).
   */
  public static final int app_name;

  public static final int appbar_scrolling_view_behavior = 0x7f120131;

  public static final int apply = 0x7f120133;

  public static final int apply_online = 0x7f120134;

  public static final int area_in;

  public static final int ask_a_question = 0x7f12013f;

  public static final int ask_builder_for_details = 0x7f120142;

  public static final int assigned_schools = 0x7f12014b;

  public static final int back;

  public static final int back_to_app_title = 0x7f12014f;

  /**
   * The badge_ fields fall into two runs: four inline ones at 0x7f120150 to 0x7f120153, then the
   * eleven badge_string_ fields set in the static block. badge_coming_soon and
   * badge_string_coming_soon are different fields with different values.
   */
  public static final int badge_coming_soon = 0x7f120150;

  public static final int badge_contingent = 0x7f120151;

  public static final int badge_open = 0x7f120152;

  public static final int badge_pending = 0x7f120153;

  public static final int badge_string_coming_soon;

  public static final int badge_string_contingent;

  public static final int badge_string_for_rent;

  public static final int badge_string_for_sale;

  public static final int badge_string_foreclosure;

  public static final int badge_string_new;

  public static final int badge_string_off_market;

  public static final int badge_string_pending;

  public static final int badge_string_ready_to_build;

  public static final int badge_string_sold;

  public static final int badge_string_specials;

  public static final int baths = 0x7f120160;

  public static final int beds = 0x7f120162;

  public static final int beds_hint = 0x7f120163;

  public static final int body_mock_text = 0x7f120166;

  public static final int bottom_sheet_behavior = 0x7f120168;

  public static final int broker = 0x7f12016a;

  public static final int brokered_by;

  public static final int build_environment = 0x7f120170;

  public static final int build_number;

  public static final int built_by;

  public static final int bullet = 0x7f120179;

  /**
   * cancel is set in the static block. Like every blank final here, it must be assigned there
   * exactly once or the class does not compile.
   */
  public static final int cancel;

  public static final int change_in_braces = 0x7f1201b5;

  public static final int character_counter_content_description = 0x7f1201b7;

  public static final int character_counter_overflowed_content_description = 0x7f1201b8;

  public static final int character_counter_pattern = 0x7f1201b9;

  public static final int check_availability;

  public static final int check_availability_contact = 0x7f1201bd;

  public static final int check_rates = 0x7f1201c0;

  public static final int chip_text = 0x7f1201c4;

  public static final int clear_text_end_icon_content_description = 0x7f1201c9;

  public static final int close = 0x7f1201ca;

  public static final int close_tooltip = 0x7f1201cc;

  public static final int co_buyer = 0x7f1201ce;

  public static final int co_buyer_email_and_status;

  public static final int co_buyer_favorited_property = 0x7f1201d0;

  public static final int co_buyer_header_description = 0x7f1201d1;

  public static final int co_buyer_header_image = 0x7f1201d2;

  public static final int commnunity_details = 0x7f1201f8;

  /**
   * The fifteen common_google_play_services_ fields fill 0x7f1201f9 to 0x7f120207 in sequence.
   * common_open_on_phone and the two common_signin_button_text fields follow, up to 0x7f12020a.
   */
  public static final int common_google_play_services_enable_button = 0x7f1201f9;

  public static final int common_google_play_services_enable_text = 0x7f1201fa;

  public static final int common_google_play_services_enable_title = 0x7f1201fb;

  public static final int common_google_play_services_install_button = 0x7f1201fc;

  public static final int common_google_play_services_install_text = 0x7f1201fd;

  public static final int common_google_play_services_install_title = 0x7f1201fe;

  public static final int common_google_play_services_notification_channel_name = 0x7f1201ff;

  public static final int common_google_play_services_notification_ticker = 0x7f120200;

  public static final int common_google_play_services_unknown_issue = 0x7f120201;

  public static final int common_google_play_services_unsupported_text = 0x7f120202;

  public static final int common_google_play_services_update_button = 0x7f120203;

  public static final int common_google_play_services_update_text = 0x7f120204;

  public static final int common_google_play_services_update_title = 0x7f120205;

  public static final int common_google_play_services_updating_text = 0x7f120206;

  public static final int common_google_play_services_wear_update_text = 0x7f120207;

  public static final int common_open_on_phone = 0x7f120208;

  public static final int common_signin_button_text = 0x7f120209;

  public static final int common_signin_button_text_long = 0x7f12020a;

  public static final int community_overview_description = 0x7f12020e;

  public static final int community_photos = 0x7f12020f;

  /**
   * The commute_ fields share a prefix but do not form one unbroken range: they take 0x7f120211 to
   * 0x7f120213, then 0x7f120215, then 0x7f120218 to 0x7f12021f.
   */
  public static final int commute = 0x7f120211;

  public static final int commute_calc_error = 0x7f120212;

  public static final int commute_calculating = 0x7f120213;

  public static final int commute_destination_address = 0x7f120215;

  public static final int commute_estimate_label = 0x7f120218;

  public static final int commute_estimate_value = 0x7f120219;

  public static final int commute_from = 0x7f12021a;

  public static final int commute_not_available = 0x7f12021b;

  public static final int commute_time = 0x7f12021c;

  public static final int commute_use_curr_loc = 0x7f12021d;

  public static final int commute_with_traffic = 0x7f12021e;

  public static final int commute_with_traffic_desc = 0x7f12021f;

  public static final int connection_error;

  public static final int connection_error_message;

  public static final int contact = 0x7f12022a;

  /**
   * contact_agent (set in the static block) lies between the inline contact (0x7f12022a) and
   * contact_agent_for_details (0x7f12022c). The rising order holds across both kinds of field.
   */
  public static final int contact_agent;

  public static final int contact_agent_for_details = 0x7f12022c;

  public static final int contact_agent_rental_top_section = 0x7f12022d;

  public static final int contact_agent_title_for_rental = 0x7f12022e;

  public static final int contact_an_agent;

  public static final int contact_an_agent_for_details;

  public static final int contact_builder;

  public static final int contact_builder_for_details = 0x7f120232;

  public static final int contact_for_more_info_experiment = 0x7f120233;

  public static final int contact_for_more_information = 0x7f120234;

  public static final int contact_for_price;

  public static final int contact_my_agent;

  public static final int contact_normal_case = 0x7f120238;

  public static final int contacted = 0x7f120239;

  public static final int cost_of_ownership_title = 0x7f120240;

  public static final int cozy_form_text = 0x7f120241;

  /**
   * crabwalk_next_listing and crabwalk_previous_listing hold 0x7f120243 and 0x7f120244; next comes
   * first because 'n' is below 'p'.
   */
  public static final int crabwalk_next_listing = 0x7f120243;

  public static final int crabwalk_previous_listing = 0x7f120244;

  public static final int crime_heat_map_left_data_attribution = 0x7f120247;

  public static final int crime_heat_map_right_data_attribution = 0x7f120248;

  public static final int crime_heat_map_zoom_out_range_message = 0x7f120249;

  public static final int crime_risk = 0x7f12024a;

  public static final int custom_homesize_sf = 0x7f12024c;

  public static final int data_provided_by = 0x7f120250;

  public static final int data_source = 0x7f120251;

  public static final int date = 0x7f120252;

  public static final int depth_of_flooding = 0x7f12025d;

  /**
   * The twelve desc_additional_info_ fields occupy 0x7f12025e to 0x7f120269 consecutively, ordered
   * by what follows the shared prefix: agent_, builder_, buyer_, office_, then seller_.
   */
  public static final int desc_additional_info_agent_license_number = 0x7f12025e;

  public static final int desc_additional_info_agent_name = 0x7f12025f;

  public static final int desc_additional_info_agent_phone = 0x7f120260;

  public static final int desc_additional_info_agent_photo = 0x7f120261;

  public static final int desc_additional_info_builder_name = 0x7f120262;

  public static final int desc_additional_info_builder_phone = 0x7f120263;

  public static final int desc_additional_info_builder_photo = 0x7f120264;

  public static final int desc_additional_info_buyer_agent_license_number = 0x7f120265;

  public static final int desc_additional_info_office_name = 0x7f120266;

  public static final int desc_additional_info_office_phone = 0x7f120267;

  public static final int desc_additional_info_office_photo = 0x7f120268;

  public static final int desc_additional_info_seller_license_number = 0x7f120269;

  public static final int desc_advertiser_picture = 0x7f12026a;

  public static final int desc_image = 0x7f120270;

  public static final int desc_search_filter_baths = 0x7f120274;

  public static final int desc_search_filter_beds = 0x7f120275;

  public static final int desc_summary_photo_image = 0x7f120279;

  public static final int description = 0x7f12027a;

  public static final int directions = 0x7f12027f;

  public static final int dismiss_button_image = 0x7f120285;

  public static final int distance_from_property = 0x7f120286;

  public static final int dollar_sign = 0x7f120289;

  public static final int double_dash;

  public static final int down_payment_with_fixed_rate = 0x7f120292;

  public static final int edw_src_value;

  public static final int email = 0x7f12029f;

  public static final int email_agent;

  public static final int email_button_text = 0x7f1202a5;

  public static final int email_hint = 0x7f1202a8;

  public static final int email_not_valid = 0x7f1202ab;

  public static final int email_or_password_incorrect;

  public static final int email_required = 0x7f1202b0;

  public static final int error;

  public static final int error_exceeded_listings_description;

  public static final int error_exceeded_listings_title;

  public static final int error_failed_delete_listing_description;

  public static final int error_failed_delete_listing_title;

  public static final int error_failed_save_listing_description;

  public static final int error_failed_save_listing_title;

  public static final int error_fetching_neighborhood_info = 0x7f1202cc;

  public static final int error_icon_content_description = 0x7f1202ce;

  public static final int error_something_went_wrong;

  public static final int exit = 0x7f1202d5;

  public static final int expand_search_area = 0x7f1202d6;

  public static final int exposed_dropdown_menu_content_description = 0x7f1202d9;

  public static final int fab_transformation_scrim_behavior = 0x7f1202da;

  public static final int fab_transformation_sheet_behavior = 0x7f1202db;

  public static final int failed_max_exceed_save;

  public static final int failed_save_listing;

  public static final int fcm_fallback_notification_channel_label = 0x7f1202ee;

  public static final int filter = 0x7f1202f0;

  public static final int filter_button = 0x7f1202f1;

  public static final int flood_factor = 0x7f1202fd;

  public static final int flood_unavailable;

  public static final int floor_plans;

  public static final int font_light = 0x7f12030b;

  public static final int font_medium_bold = 0x7f12030c;

  public static final int forgot_your_password;

  public static final int forsale_around = 0x7f120312;

  public static final int from_low_price;

  public static final int gallery_position_of;

  public static final int get_commute_time = 0x7f120321;

  public static final int get_pre_approved = 0x7f120326;

  public static final int google_maps_api_key = 0x7f120334;

  public static final int google_maps_endpoint = 0x7f120335;

  public static final int grades = 0x7f12033b;

  public static final int great_schools_rating = 0x7f12033c;

  public static final int guest_account_merging_saved_resource_exceeding_limit_error_message;

  public static final int guest_account_merging_saved_resource_exceeding_limit_error_title;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12034b;

  public static final int hide_text = 0x7f120352;

  public static final int high = 0x7f120354;

  public static final int homes = 0x7f120362;

  public static final int homes_in_this_area_rent = 0x7f120366;

  public static final int hours = 0x7f120368;

  public static final int hr = 0x7f12036c;

  public static final int ic_location;

  public static final int ic_nearby = 0x7f120371;

  public static final int ic_school;

  public static final int icon_content_description = 0x7f120373;

  public static final int in_partnership_with = 0x7f120374;

  public static final int including_apartment_communities_from = 0x7f120377;

  public static final int install_realtor_dot_com = 0x7f12037a;

  public static final int invite_your_co_buyer = 0x7f120383;

  public static final int key_facts = 0x7f120389;

  public static final int largest_sqft;

  public static final int launch_error_message;

  public static final int launch_error_title;

  /**
   * ldpSection_schoolDistrict_rowLabel_contactInfo (0x7f12039a) comes before the ldp_ fields
   * because 'S' (0x53) is below '_' (0x5F). Mixed case inside a name changes where that name
   * sorts.
   */
  public static final int ldpSection_schoolDistrict_rowLabel_contactInfo = 0x7f12039a;

  public static final int ldp_call_card_800_number = 0x7f12039f;

  public static final int ldp_call_card_local_number = 0x7f1203a1;

  public static final int ldp_cashback_phone_number;

  public static final int ldp_formatter_acres;

  public static final int ldp_formatter_sq_ft;

  public static final int ldp_formatter_sq_ft_lot;

  public static final int ldp_listing_abbr_bath;

  public static final int ldp_listing_abbr_bed;

  public static final int ldp_opcity_go_direct_plan = 0x7f1203c1;

  public static final int ldp_opcity_go_direct_spec = 0x7f1203c2;

  public static final int ldp_price_suppressed;

  public static final int ldp_rental_opcity_lead_phone = 0x7f1203d7;

  public static final int lead_form_video_tour_tooltip_message = 0x7f1203fe;

  public static final int less = 0x7f1203ff;

  public static final int list_view_start_search_for_new_location = 0x7f120405;

  public static final int listed_by = 0x7f120406;

  public static final int listing_cannot_be_unsaved = 0x7f120408;

  public static final int listing_not_available = 0x7f12041b;

  public static final int listing_provided_by = 0x7f12041c;

  public static final int listing_text_ba = 0x7f12041d;

  public static final int listing_text_bath = 0x7f12041e;

  public static final int listing_text_bd;

  public static final int listing_text_bed;

  public static final int listing_text_full_ba = 0x7f120421;

  public static final int listing_text_full_half_ba = 0x7f120422;

  public static final int listing_text_full_half_ba_plus = 0x7f120423;

  public static final int listing_unhidden_message = 0x7f120424;

  public static final int loading_schools = 0x7f12042e;

  public static final int low = 0x7f12044a;

  public static final int map_view_start_search_for_new_location = 0x7f120457;

  public static final int mapi_appcontrol_path = 0x7f12045a;

  /**
   * mapi_client_id_prefix (static block, 0x7f12045b) and mapi_client_id_prefix_instant (inline,
   * 0x7f12045c) are adjacent values of different kinds. A switch could use only the second as a
   * case label.
   */
  public static final int mapi_client_id_prefix;

  public static final int mapi_client_id_prefix_instant = 0x7f12045c;

  public static final int mapi_resource_type = 0x7f12045d;

  public static final int median_days_on_market = 0x7f12046b;

  public static final int median_price_for_sale = 0x7f12046c;

  public static final int median_price_per_sqft = 0x7f12046d;

  public static final int medium = 0x7f12046e;

  public static final int message_not_valid = 0x7f120479;

  public static final int min = 0x7f12047d;

  public static final int mins = 0x7f120486;

  public static final int mobile = 0x7f12048b;

  public static final int mobile_home = 0x7f12048c;

  public static final int monthly_cost;

  public static final int more = 0x7f120496;

  public static final int more_details = 0x7f120497;

  /**
   * The mtrl_ fields form one unbroken block of thirty-four values, 0x7f1204c4 to 0x7f1204e5,
   * which ends just before multi_family at 0x7f1204e6.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1204c4;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1204c5;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1204c6;

  public static final int mtrl_picker_a11y_next_month = 0x7f1204c7;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1204c8;

  public static final int mtrl_picker_announce_current_selection = 0x7f1204c9;

  public static final int mtrl_picker_cancel = 0x7f1204ca;

  public static final int mtrl_picker_confirm = 0x7f1204cb;

  public static final int mtrl_picker_date_header_selected = 0x7f1204cc;

  public static final int mtrl_picker_date_header_title = 0x7f1204cd;

  public static final int mtrl_picker_date_header_unselected = 0x7f1204ce;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1204cf;

  public static final int mtrl_picker_invalid_format = 0x7f1204d0;

  public static final int mtrl_picker_invalid_format_example = 0x7f1204d1;

  public static final int mtrl_picker_invalid_format_use = 0x7f1204d2;

  public static final int mtrl_picker_invalid_range = 0x7f1204d3;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1204d4;

  public static final int mtrl_picker_out_of_range = 0x7f1204d5;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1204d6;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1204d7;

  public static final int mtrl_picker_range_header_selected = 0x7f1204d8;

  public static final int mtrl_picker_range_header_title = 0x7f1204d9;

  public static final int mtrl_picker_range_header_unselected = 0x7f1204da;

  public static final int mtrl_picker_save = 0x7f1204db;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1204dc;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1204dd;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1204de;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1204df;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1204e0;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1204e1;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1204e2;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1204e3;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1204e4;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1204e5;

  public static final int multi_family = 0x7f1204e6;

  public static final int multiple_family_home = 0x7f1204e7;

  /**
   * The my_listings_ fields are split between the static block (contacted, hidden,
   * recent_searches, recently_viewed, saved_homes, saved_searches) and inline fields (the tooltip
   * fields and relv_menu_remove). Their values still climb steadily from 0x7f1204eb to 0x7f120501.
   */
  public static final int my_listings_contacted;

  public static final int my_listings_filter_tooltip_content_description = 0x7f1204ec;

  public static final int my_listings_filter_tooltip_description = 0x7f1204ed;

  public static final int my_listings_filter_tooltip_title = 0x7f1204ee;

  public static final int my_listings_hidden;

  public static final int my_listings_recent_searches;

  public static final int my_listings_recently_viewed;

  public static final int my_listings_relv_menu_remove = 0x7f1204fc;

  public static final int my_listings_saved_homes;

  public static final int my_listings_saved_searches;

  public static final int my_listings_tooltip_description = 0x7f120500;

  public static final int my_listings_tooltip_title = 0x7f120501;

  public static final int name_not_valid = 0x7f120506;

  public static final int nearby_private_schools = 0x7f120509;

  public static final int nearby_schools;

  public static final int neighborhood_title = 0x7f12050b;

  public static final int new_construction;

  public static final int new_home_plan;

  public static final int newest_listings;

  public static final int next_open_house;

  public static final int no = 0x7f12051e;

  public static final int no_internet_connection;

  public static final int no_internet_connection_dismiss;

  public static final int no_results_found;

  public static final int noise_heat_map_left_data_attribution = 0x7f120540;

  public static final int noise_heat_map_right_data_attribution = 0x7f120541;

  public static final int noise_heat_map_zoom_out_range_message = 0x7f120542;

  public static final int noise_level = 0x7f120543;

  public static final int noise_specific_message = 0x7f120545;

  public static final int noise_unavailable;

  public static final int none_scheduled = 0x7f120548;

  public static final int not_available_abbr;

  public static final int not_available_ui_abbr;

  public static final int not_for_sale = 0x7f12054c;

  public static final int note = 0x7f120550;

  public static final int note_removed = 0x7f120551;

  public static final int notification_property_type = 0x7f12055c;

  public static final int number_of_photos;

  public static final int number_of_students = 0x7f12056d;

  /**
   * ok is set in the static block, while one just below it is inline at 0x7f12057f. Only one of
   * them is a compile-time constant.
   */
  public static final int ok;

  public static final int one = 0x7f12057f;

  /**
   * The five open_house fields all get their values in the static block (0x7f120584 to 0x7f12058d)
   * and are followed by the inline open_in_browser at 0x7f12058f.
   */
  public static final int open_house;

  public static final int open_house_three_second_view;

  public static final int open_house_three_second_view_with_time;

  public static final int open_house_with_time;

  public static final int open_houses;

  public static final int open_in_browser = 0x7f12058f;

  public static final int options = 0x7f120591;

  public static final int or = 0x7f120592;

  public static final int overflow = 0x7f120595;

  public static final int parent_turn_off_push_notification = 0x7f120596;

  public static final int parent_turn_off_push_notification_desc = 0x7f120597;

  public static final int password_toggle_content_description = 0x7f12059e;

  /**
   * The four path_password_ fields take consecutive values, 0x7f1205a0 to 0x7f1205a3.
   * path_password_eye sorts first because it is a prefix of the next two names.
   */
  public static final int path_password_eye = 0x7f1205a0;

  public static final int path_password_eye_mask_strike_through = 0x7f1205a1;

  public static final int path_password_eye_mask_visible = 0x7f1205a2;

  public static final int path_password_strike_through = 0x7f1205a3;

  public static final int pcx_my_agent;

  public static final int per_month = 0x7f1205a7;

  public static final int per_month_short = 0x7f1205a8;

  public static final int pets = 0x7f1205ab;

  public static final int phone_not_valid = 0x7f1205b4;

  public static final int phone_number_digits = 0x7f1205b6;

  public static final int photo_coming_soon = 0x7f1205ba;

  /**
   * The eight places_ fields run from 0x7f1205c1 to 0x7f1205c8, with the autocomplete entries
   * first.
   */
  public static final int places_autocomplete_clear_button = 0x7f1205c1;

  public static final int places_autocomplete_label = 0x7f1205c2;

  public static final int places_autocomplete_no_results_for_query = 0x7f1205c3;

  public static final int places_autocomplete_search_hint = 0x7f1205c4;

  public static final int places_cancel = 0x7f1205c5;

  public static final int places_powered_by_google = 0x7f1205c6;

  public static final int places_search_error = 0x7f1205c7;

  public static final int places_try_again = 0x7f1205c8;

  public static final int plan_details = 0x7f1205c9;

  /**
   * The digits in names such as plus3 and point5 have nothing to do with their values, 0x7f1205d1
   * and 0x7f1205d2; only the whole name selects the field.
   */
  public static final int plus3 = 0x7f1205d1;

  public static final int point5 = 0x7f1205d2;

  public static final int presenter_info = 0x7f1205d7;

  public static final int price = 0x7f1205d8;

  public static final int price_high_to_low;

  public static final int price_low_to_high;

  public static final int price_paid = 0x7f1205e5;

  public static final int price_ranged;

  public static final int price_reduced;

  public static final int privacy_policy_local_number = 0x7f1205f6;

  public static final int private_tour = 0x7f1205fb;

  public static final int properties_around = 0x7f1205fd;

  public static final int properties_around_sold = 0x7f1205fe;

  public static final int property_details = 0x7f1205ff;

  public static final int property_for_rent = 0x7f120600;

  public static final int property_history;

  public static final int property_id = 0x7f120604;

  public static final int property_price_history_information_not_provided = 0x7f120605;

  public static final int property_price_history_title;

  public static final int property_price_memo = 0x7f120607;

  public static final int public_records = 0x7f12061f;

  public static final int quick_filter_bathroom = 0x7f120622;

  public static final int quick_filter_bedroom = 0x7f120623;

  public static final int quick_filter_max_price_hint = 0x7f120624;

  public static final int quick_filter_min_price_hint = 0x7f120625;

  public static final int realty_entity_mock_json = 0x7f12062a;

  public static final int recently_viewed = 0x7f120630;

  public static final int reduced = 0x7f120636;

  public static final int removed;

  public static final int rental_desc_apartment;

  public static final int rental_desc_home;

  public static final int request_a_private_tour = 0x7f120645;

  public static final int satellite_view = 0x7f120669;

  public static final int save_listing;

  public static final int save_search = 0x7f12066e;

  public static final int saved_listing_added_to_saved_homes;

  public static final int saved_listing_removed_from_saved_homes;

  public static final int saved_listing_saved_homes;

  public static final int saved_listing_snackbar_image_view = 0x7f120675;

  public static final int saved_listing_view_caps = 0x7f120676;

  public static final int schedule_a_private_showing = 0x7f12067a;

  public static final int schedule_a_showing = 0x7f12067b;

  public static final int schedule_a_tour = 0x7f12067c;

  public static final int schedule_private_showing_help_text = 0x7f12067d;

  public static final int schedule_tour = 0x7f12067e;

  public static final int school_data_provider = 0x7f120683;

  public static final int school_details = 0x7f120684;

  public static final int school_distance_units = 0x7f120685;

  public static final int school_grades = 0x7f120688;

  public static final int schools = 0x7f12068d;

  public static final int schools_mock_json = 0x7f12068f;

  public static final int schools_rating = 0x7f120690;

  public static final int search = 0x7f120691;

  public static final int search_bar_hint_text = 0x7f120695;

  public static final int search_by_commute_time = 0x7f120699;

  /**
   * The four search_filter_ fields hold 0x7f1206ac to 0x7f1206af. search_filter_beds_hint follows
   * search_filter_beds because it extends that name.
   */
  public static final int search_filter_baths = 0x7f1206ac;

  public static final int search_filter_beds = 0x7f1206ad;

  public static final int search_filter_beds_hint = 0x7f1206ae;

  public static final int search_filter_search_icon = 0x7f1206af;

  public static final int search_menu_title = 0x7f1206b4;

  public static final int search_nearby = 0x7f1206b6;

  public static final int search_this_district = 0x7f1206bc;

  public static final int search_toolbar_placeholder_ia = 0x7f1206bd;

  /**
   * The trailing underscore in searching_ is part of the identifier. The field is assigned in the
   * static block.
   */
  public static final int searching_;

  public static final int see_all_units = 0x7f1206c5;

  public static final int see_homes_in_attendance_zone = 0x7f1206c7;

  public static final int see_in_google_maps = 0x7f1206ca;

  public static final int send_message = 0x7f1206d4;

  public static final int separator = 0x7f1206d8;

  public static final int server_error;

  public static final int server_error_message;

  public static final int share = 0x7f1206e1;

  public static final int share_feedback_redirect_to_mweb = 0x7f1206e2;

  /**
   * The seven fields from share_listing to share_subject are all set in the static block, with
   * consecutive values 0x7f1206e3 to 0x7f1206e9.
   */
  public static final int share_listing;

  public static final int share_listing_as_guest_user;

  public static final int share_listing_as_signed_in_user;

  public static final int share_message;

  public static final int share_message_guest;

  public static final int share_message_guest_without_city;

  public static final int share_subject;

  public static final int show_hidden_listings = 0x7f1206ec;

  public static final int sign_snap = 0x7f1206fb;

  public static final int similar_homes;

  public static final int similar_homes_v2_subtitle;

  public static final int single_family = 0x7f12070b;

  public static final int single_family_home = 0x7f12070c;

  public static final int single_long_dash;

  public static final int sorted_by_relevance;

  public static final int source_copyright = 0x7f12071a;

  public static final int source_public_records = 0x7f12071b;

  public static final int space_to_any = 0x7f12071c;

  public static final int space_to_space = 0x7f12071d;

  /**
   * sqft, sqft_lot and sqft_srp hold 0x7f12071e to 0x7f120720, and the run goes straight on into
   * srp_bath at 0x7f120721. A shared stem does not group the values in any way other than text
   * order.
   */
  public static final int sqft = 0x7f12071e;

  public static final int sqft_lot = 0x7f12071f;

  public static final int sqft_srp = 0x7f120720;

  public static final int srp_bath = 0x7f120721;

  public static final int srp_bed = 0x7f120722;

  public static final int srp_default_toolbar_title = 0x7f120723;

  public static final int srp_ldp_image_transition = 0x7f120724;

  public static final int srp_photo_gallery_lead_form_button_text = 0x7f120726;

  public static final int srp_photo_gallery_lead_title_text = 0x7f120727;

  public static final int srp_uplift_bath_text = 0x7f120728;

  public static final int srp_uplift_bed_text = 0x7f120729;

  public static final int srp_uplift_est_label = 0x7f12072a;

  public static final int status_bar_notification_info_overflow = 0x7f12072d;

  public static final int street_view = 0x7f120737;

  public static final int street_view_error_message;

  public static final int street_view_error_title;

  public static final int street_view_title;

  public static final int students = 0x7f12073b;

  public static final int studio;

  public static final int submit = 0x7f120740;

  public static final int tax_history;

  public static final int tax_history_memo = 0x7f120752;

  public static final int tax_history_popup_additions = 0x7f120753;

  public static final int tax_history_popup_land = 0x7f120754;

  public static final int tax_information_not_provided = 0x7f120756;

  public static final int tax_paid = 0x7f120757;

  public static final int this_home;

  /**
   * threeD is assigned in the static block and comes just before title_activity_adapter_map
   * (0x7f120767).
   */
  public static final int threeD;

  public static final int title_activity_adapter_map = 0x7f120767;

  public static final int title_activity_mortgage_calculator = 0x7f120768;

  public static final int today;

  public static final int total_assessment = 0x7f12076e;

  public static final int tour;

  public static final int two = 0x7f12077d;

  public static final int undefined_error = 0x7f120782;

  public static final int undo = 0x7f120783;

  public static final int undo_lowercase = 0x7f120784;

  public static final int unmappable_building_message = 0x7f12078a;

  public static final int unmappable_listing_message = 0x7f12078b;

  public static final int unsave_listing;

  public static final int unsave_search = 0x7f12078e;

  public static final int unsave_this_search = 0x7f12078f;

  public static final int up_to_high_price;

  public static final int validation_error_dialog_title = 0x7f1207b3;

  public static final int view = 0x7f1207bf;

  public static final int view_all = 0x7f1207c1;

  public static final int view_all_floor_plans = 0x7f1207c2;

  public static final int view_floor_plan = 0x7f1207c5;

  public static final int view_more = 0x7f1207ca;

  public static final int view_website = 0x7f1207d2;

  public static final int vimeo;

  public static final int virtual;

  public static final int what_is_noise_level = 0x7f1207dc;

  public static final int year = 0x7f1207e3;

  public static final int yes = 0x7f1207e4;

  public static final int yesterday;

  public static final int youtube;

  /**
   * The four zero fields close the listing with 0x7f1207ef to 0x7f1207f2. zero_years_space
   * (0x7f1207f2, decimal 2131888114) holds the highest value in the class, and its low 16 bits,
   * 0x07f2 = 2034, are the largest entry index present.
   */
  public static final int zero = 0x7f1207ef;

  public static final int zero_no_gap = 0x7f1207f0;

  public static final int zero_sqft_space = 0x7f1207f1;

  public static final int zero_years_space = 0x7f1207f2;

  // Assigned here rather than inline so the values are not compile-time constants
  static {
    // Each line here gives a blank final its only value, and Java requires exactly one such
    // assignment per field, so deleting or repeating a line breaks compilation. The 137
    // assignments follow declaration order, and their values rise with it, from 0x7f1200de here to
    // 0x7f1207ee at the end.
    accessibility_contact_agent = 0x7f1200de;
    accessibility_share_listing = 0x7f1200e4;
    accessibility_view_comments = 0x7f1200e8;
    // address_not_provided gets 0x7f12010c, above the inline additional_info_builder_key at
    // 0x7f120109. Inline and static values form one increasing sequence, not two.
    address_not_provided = 0x7f12010c;
    android = 0x7f120127;
    app_name = 0x7f12012f;
    area_in = 0x7f120137;
    back = 0x7f12014e;
    // The eleven badge_string_ assignments run consecutively from 0x7f120154 here to 0x7f12015e
    // for badge_string_specials.
    badge_string_coming_soon = 0x7f120154;
    badge_string_contingent = 0x7f120155;
    badge_string_for_rent = 0x7f120156;
    badge_string_for_sale = 0x7f120157;
    badge_string_foreclosure = 0x7f120158;
    badge_string_new = 0x7f120159;
    badge_string_off_market = 0x7f12015a;
    badge_string_pending = 0x7f12015b;
    badge_string_ready_to_build = 0x7f12015c;
    badge_string_sold = 0x7f12015d;
    badge_string_specials = 0x7f12015e;
    brokered_by = 0x7f12016c;
    build_number = 0x7f120171;
    built_by = 0x7f120178;
    // cancel jumps to 0x7f120184 from built_by at 0x7f120178; the step between neighbouring values
    // varies throughout.
    cancel = 0x7f120184;
    check_availability = 0x7f1201bc;
    co_buyer_email_and_status = 0x7f1201cf;
    connection_error = 0x7f120227;
    connection_error_message = 0x7f120228;
    contact_agent = 0x7f12022b;
    contact_an_agent = 0x7f12022f;
    contact_an_agent_for_details = 0x7f120230;
    contact_builder = 0x7f120231;
    contact_for_price = 0x7f120235;
    contact_my_agent = 0x7f120237;
    double_dash = 0x7f12028c;
    edw_src_value = 0x7f12029d;
    email_agent = 0x7f1202a2;
    email_or_password_incorrect = 0x7f1202ae;
    // error and the six error_ fields after it take seven consecutive values, 0x7f1202c5 to
    // 0x7f1202cb; error_something_went_wrong then jumps to 0x7f1202cf.
    error = 0x7f1202c5;
    error_exceeded_listings_description = 0x7f1202c6;
    error_exceeded_listings_title = 0x7f1202c7;
    error_failed_delete_listing_description = 0x7f1202c8;
    error_failed_delete_listing_title = 0x7f1202c9;
    error_failed_save_listing_description = 0x7f1202ca;
    error_failed_save_listing_title = 0x7f1202cb;
    error_something_went_wrong = 0x7f1202cf;
    failed_max_exceed_save = 0x7f1202e3;
    failed_save_listing = 0x7f1202e4;
    flood_unavailable = 0x7f120308;
    floor_plans = 0x7f12030a;
    forgot_your_password = 0x7f120311;
    from_low_price = 0x7f120316;
    gallery_position_of = 0x7f12031d;
    guest_account_merging_saved_resource_exceeding_limit_error_message = 0x7f12033e;
    guest_account_merging_saved_resource_exceeding_limit_error_title = 0x7f12033f;
    ic_location = 0x7f120370;
    ic_school = 0x7f120372;
    largest_sqft = 0x7f120393;
    launch_error_message = 0x7f120397;
    launch_error_title = 0x7f120398;
    ldp_cashback_phone_number = 0x7f1203a9;
    ldp_formatter_acres = 0x7f1203ac;
    ldp_formatter_sq_ft = 0x7f1203ad;
    ldp_formatter_sq_ft_lot = 0x7f1203ae;
    ldp_listing_abbr_bath = 0x7f1203ba;
    ldp_listing_abbr_bed = 0x7f1203bb;
    ldp_price_suppressed = 0x7f1203d2;
    listing_text_bd = 0x7f12041f;
    listing_text_bed = 0x7f120420;
    mapi_client_id_prefix = 0x7f12045b;
    monthly_cost = 0x7f120491;
    my_listings_contacted = 0x7f1204eb;
    my_listings_hidden = 0x7f1204ef;
    my_listings_recent_searches = 0x7f1204fa;
    my_listings_recently_viewed = 0x7f1204fb;
    my_listings_saved_homes = 0x7f1204fd;
    my_listings_saved_searches = 0x7f1204fe;
    nearby_schools = 0x7f12050a;
    new_construction = 0x7f120510;
    new_home_plan = 0x7f120512;
    newest_listings = 0x7f12051c;
    next_open_house = 0x7f12051d;
    no_internet_connection = 0x7f120525;
    no_internet_connection_dismiss = 0x7f120526;
    no_results_found = 0x7f120539;
    noise_unavailable = 0x7f120546;
    not_available_abbr = 0x7f12054a;
    not_available_ui_abbr = 0x7f12054b;
    number_of_photos = 0x7f12056c;
    // The first read of ok from another class runs this whole block, if the class is not yet
    // initialized. The block does nothing but store int values.
    ok = 0x7f12057b;
    open_house = 0x7f120584;
    open_house_three_second_view = 0x7f120589;
    open_house_three_second_view_with_time = 0x7f12058a;
    open_house_with_time = 0x7f12058c;
    open_houses = 0x7f12058d;
    pcx_my_agent = 0x7f1205a4;
    price_high_to_low = 0x7f1205d9;
    price_low_to_high = 0x7f1205e3;
    price_ranged = 0x7f1205e6;
    price_reduced = 0x7f1205e7;
    property_history = 0x7f120601;
    property_price_history_title = 0x7f120606;
    removed = 0x7f12063d;
    rental_desc_apartment = 0x7f12063e;
    rental_desc_home = 0x7f12063f;
    save_listing = 0x7f12066c;
    saved_listing_added_to_saved_homes = 0x7f120672;
    saved_listing_removed_from_saved_homes = 0x7f120673;
    saved_listing_saved_homes = 0x7f120674;
    searching_ = 0x7f1206bf;
    server_error = 0x7f1206d9;
    server_error_message = 0x7f1206da;
    share_listing = 0x7f1206e3;
    share_listing_as_guest_user = 0x7f1206e4;
    share_listing_as_signed_in_user = 0x7f1206e5;
    share_message = 0x7f1206e6;
    share_message_guest = 0x7f1206e7;
    share_message_guest_without_city = 0x7f1206e8;
    share_subject = 0x7f1206e9;
    similar_homes = 0x7f120707;
    similar_homes_v2_subtitle = 0x7f120709;
    single_long_dash = 0x7f12070e;
    sorted_by_relevance = 0x7f120718;
    street_view_error_message = 0x7f120738;
    street_view_error_title = 0x7f120739;
    street_view_title = 0x7f12073a;
    studio = 0x7f12073c;
    tax_history = 0x7f120750;
    this_home = 0x7f120762;
    threeD = 0x7f120766;
    today = 0x7f12076c;
    tour = 0x7f12076f;
    unsave_listing = 0x7f12078d;
    up_to_high_price = 0x7f120791;
    // vimeo, virtual, yesterday and youtube are the last four assignments, at 0x7f1207d4,
    // 0x7f1207d5, 0x7f1207e5 and 0x7f1207ee.
    vimeo = 0x7f1207d4;
    virtual = 0x7f1207d5;
    yesterday = 0x7f1207e5;
    // youtube (0x7f1207ee) gets the highest value set in this block. The inline zero fields
    // declared after it still hold higher values, from 0x7f1207ef up.
    youtube = 0x7f1207ee;
  }

  /**
   * The constructor is private and empty, so the class cannot be instantiated from outside and its
   * fields are read statically. Java would still let code inside R$string call it, but no code
   * here does.
   */
  private R$string() {}
}
