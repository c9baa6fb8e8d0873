/*
 * Builds map pin icons for property listings, and gives out the school, district and commute pin
 * templates. The constructor loads every badge drawable and pin renderer once. It then builds
 * property templates for two icon versions, kept in per-status maps, plus four separate for-sale
 * templates split by version and by coming-soon badge. getIcon picks a template from the listing's
 * status, its coming-soon flag and the current version. It then asks that template for either a
 * detailed price pin with right-side badges or a simple pin. Every template receives the same two
 * bitmap providers: one allocates fresh bitmaps, the other draws from and returns to a shared LRU
 * pool.
 */
package com.belvelix.pinrenderer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.util.HashMap;
import java.util.Map;

public class IconFactory {

    static {
        // A static initializer runs once, when the class loads and before any constructor. So the
        // FontAwesome glyphs used by the IconDrawable badges below are registered with Iconify
        // before the first one is built.
        Iconify.with(new MaterialModule())
                .with(new FontAwesomeModule())
        ;

    }

    /**
     * Assigned in the constructor before the template initializers run, because those initializers
     * read colors through it.
     */
    private Resources mResources;
    /**
     * Shared by PoolBitmapProvider and recycleBitmap. Bitmaps handed back to it can be returned
     * again by later get calls of matching size and config.
     */
    private BitmapPool mBitmapPool;
    /**
     * Starts at V1, and only setIconVersion changes it. Template lookup and the badge getters read
     * it on every call, so changing it needs no rebuilding.
     */
    private Version mIconVersion = Version.V1;

    /**
     * V1 badges are Iconify font glyphs sized in dp, while the V2 counterparts are bitmap
     * resources. Each kind comes in a colored form for unfocused pins and a white form for focused
     * ones.
     */
    private IconDrawable mHeartDrawable;
    private IconDrawable mHeartWhiteDrawable;
    private BitmapDrawable mHeartDrawableV2;
    private BitmapDrawable mHeartWhiteDrawableV2;

    /**
     * There is no V2 pair for the contacted badge, so the envelope glyph is used under both
     * versions.
     */
    private IconDrawable mContacted;
    private IconDrawable mContactedWhite;

    private IconDrawable mCheckDrawable;
    private IconDrawable mCheckWhiteDrawable;
    private BitmapDrawable mCheckDrawableV2;
    private BitmapDrawable mCheckWhiteDrawableV2;

    private IconDrawable mPriceReducedDrawable;
    private IconDrawable mPriceReducedWhiteDrawable;
    private BitmapDrawable mPriceReducedDrawableV2;
    private BitmapDrawable mPriceReducedWhiteDrawableV2;


    /**
     * Per-version templates keyed by listing status. getPropertyPinTemplate falls back to the
     * not_for_sale entry of the same map for any status without its own key.
     */
    private Map<PropertyStatus, PropertyPinTemplate> mPropertyPinTemplateMapV1;
    private Map<PropertyStatus, PropertyPinTemplate> mPropertyPinTemplateMapV2;

    /**
     * The four for-sale templates used for the for_sale status. The WithBadge pair uses the badge
     * detail renderer for coming-soon listings. All four also get a focused pointer drawable,
     * which no map template receives.
     */
    private PropertyPinTemplate mPropertyPinTemplateMapV1ForSaleNoBadge;
    private PropertyPinTemplate mPropertyPinTemplateMapV1ForSaleWithBadge;
    private PropertyPinTemplate mPropertyPinTemplateMapV2ForSaleNoBadge;
    private PropertyPinTemplate mPropertyPinTemplateMapV2ForSaleWithBadge;

    private SchoolPinTemplate mSchoolPinTemplate;
    private DistrictPinTemplate mSchoolDistrictPinTemplate;


    private CommutePinTemplate mCommutePinTemplate;

    /**
     * The order matters here: both maps and mResources must exist before the initializers at the
     * end run, because those methods put into the maps and read colors through mResources.
     */
    public IconFactory(Context context) {

        mPropertyPinTemplateMapV1 = new HashMap<>();
        mPropertyPinTemplateMapV2 = new HashMap<>();

        mResources = context.getResources();
        // The pool's limit is 5 * 1024 * 1024 = 5,242,880 bytes. At 4 bytes per ARGB_8888 pixel, a
        // 100 by 50 pin bitmap takes 20,000 bytes, so roughly 260 such bitmaps fit.
        mBitmapPool = new LruBitmapPool(5 * 1024 * 1024);

        mHeartDrawable = new IconDrawable(context, FontAwesomeIcons.fa_heart)
                .colorRes(R.color.for_sale).sizeDp(10);
        mHeartWhiteDrawable = new IconDrawable(context, FontAwesomeIcons.fa_heart)
                .color(Color.WHITE).sizeDp(10);

        // The cast needs this resource to decode to a BitmapDrawable, or it throws
        // ClassCastException. Center gravity draws the bitmap at its own size in the middle of its
        // bounds, instead of the default fill, which stretches it.
        mHeartDrawableV2 = (BitmapDrawable) mResources.getDrawable(R.drawable.ic_text_pin_heart_light_red);
        mHeartDrawableV2.setGravity(Gravity.CENTER);
        mHeartWhiteDrawableV2 = (BitmapDrawable) mResources.getDrawable(R.drawable.ic_text_pin_heart_white);
        mHeartWhiteDrawableV2.setGravity(Gravity.CENTER);


        mContacted = new IconDrawable(context, FontAwesomeIcons.fa_envelope)
                .colorRes(R.color.black).sizeDp(10);
        mContactedWhite = new IconDrawable(context, FontAwesomeIcons.fa_envelope)
                .colorRes(R.color.white).sizeDp(10);

        mCheckDrawable = new IconDrawable(context, FontAwesomeIcons.fa_check)
                .colorRes(R.color.black).sizeDp(10);
        mCheckWhiteDrawable = new IconDrawable(context, FontAwesomeIcons.fa_check)
                .colorRes(R.color.white).sizeDp(10);

        mCheckDrawableV2 = (BitmapDrawable) mResources.getDrawable(R.drawable.ic_text_pin_check_dark);
        mCheckDrawableV2.setGravity(Gravity.CENTER);
        mCheckWhiteDrawableV2 = (BitmapDrawable) mResources.getDrawable(R.drawable.ic_text_pin_check_white);
        mCheckWhiteDrawableV2.setGravity(Gravity.CENTER);

        mPriceReducedDrawable = new IconDrawable(context, FontAwesomeIcons.fa_arrow_down)
                .color(Color.rgb(61, 133, 10)).sizeDp(10);
        mPriceReducedWhiteDrawable = new IconDrawable(context, FontAwesomeIcons.fa_arrow_down)
                .color(Color.WHITE).sizeDp(10);

        mPriceReducedDrawableV2 = (BitmapDrawable) mResources.getDrawable(R.drawable.ic_text_pin_price_reduced_green);
        mPriceReducedDrawableV2.setGravity(Gravity.CENTER);
        mPriceReducedWhiteDrawableV2 = (BitmapDrawable) mResources.getDrawable(R.drawable.ic_text_pin_price_reduced_white);
        mPriceReducedWhiteDrawableV2.setGravity(Gravity.CENTER);


        // Each renderer pairs a pin background drawable with two float arguments that are passed
        // through unchanged. Some share a drawable and floats but are still separate instances:
        // propertyDetailRenderer and propertyDetailV2Renderer, the school text pairs, and the two
        // great-rating renderers.
        PinRenderer propertyDetailRenderer = new PinRenderer(context, R.drawable.property_detail_pin, .5f, .85f);
        PinRenderer groupRenderer = new PinRenderer(context, R.drawable.group_pin, .5f, 1f);
        PinRenderer simpleRenderer = new PinRenderer(context, R.drawable.property_simple_pin, .5f, .5f);
        PinRenderer simpleV2Renderer = new PinRenderer(context, R.drawable.property_simple_pin_v2, .5f, 1f);
        PinRenderer simpleV2FocusedRenderer = new PinRenderer(context, R.drawable.property_simple_pin_v2_focused, .5f, 1f);
        PinRenderer viewedSimpleRenderer = new PinRenderer(context, R.drawable.property_simple_pin_viewed, .5f, .5f);
        PinRenderer viewedV2SimpleRenderer = new PinRenderer(context, R.drawable.property_simple_pin_viewed_v2, .5f, 1f);
        PinRenderer viewedV2FocusedRenderer = new PinRenderer(context, R.drawable.property_simple_pin_viewed_v2_focused, .5f, 1f);
        PinRenderer heartRenderer = new PinRenderer(context, R.drawable.heart_pin, .5f, .5f);
        PinRenderer heartV2Renderer = new PinRenderer(context, R.drawable.heart_pin_v2, .5f, 1f);
        PinRenderer heartV2FocusedRenderer = new PinRenderer(context, R.drawable.heart_pin_v2_focused, .5f, 1f);
        PinRenderer contactedRenderer = new PinRenderer(context, R.drawable.contacted_pin, .5f, .5f);
        // This one takes no drawable resource. It is passed in as the detail renderer for every
        // OffMarketPropertyPinTemplate, where other templates get a property detail renderer.
        PinRenderer commuteBaseRenderer = new PinRenderer(context, .5f, .25f);
        PinRenderer propertyDetailV2Renderer = new PinRenderer(context, R.drawable.property_detail_pin, .5f, .85f);
        PinRenderer propertyDetailWithBadgeRenderer = new PinRenderer(context, R.drawable.property_detail_pin_v2_with_badge, .5f, .85f);
        PinRenderer schoolTextRenderer = new PinRenderer(context, R.drawable.school_text_pin, .5f, .85f);
        PinRenderer focusedSchoolTextRenderer = new PinRenderer(context, R.drawable.focused_school_text_pin, .5f, .85f);
        PinRenderer schoolTextV2Renderer = new PinRenderer(context, R.drawable.school_text_pin, .5f, .85f);
        PinRenderer focusedSchoolTextV2Renderer = new PinRenderer(context, R.drawable.focused_school_text_pin, .5f, .85f);
        PinRenderer simpleSchoolRenderer = new PinRenderer(context, R.drawable.simple_school_pin, .5f, 1f);
        PinRenderer simpleFocusedSchoolRenderer = new PinRenderer(context, R.drawable.simple_focused_school_pin, .5f, 1f);
        PinRenderer schoolGreatRatingRenderer = new PinRenderer(context, R.drawable.school_great_rating, .5f, 1f);
        PinRenderer mapGreatRatingIconRenderer = new PinRenderer(context, R.drawable.map_pin_school_great_rating_icon, .5f, 1f);
        PinRenderer schoolGreatRatingV2Renderer = new PinRenderer(context, R.drawable.school_great_rating, .5f, 1f);
        PinRenderer mapDistrictIconRenderer = new PinRenderer(context, R.drawable.map_pin_district_icon, .5f, 1f);
        PinRenderer simpleDistrictRenderer = new PinRenderer(context, R.drawable.simple_district_pin, .5f, 1f);
        PinRenderer simpleFocusedDistrictRenderer = new PinRenderer(context, R.drawable.simple_focused_district_pin, .5f, 1f);
        PinRenderer commuteRenderer = new PinRenderer(context, R.drawable.commute_pin, .5f, .5f);


        // Both providers are created once and passed to every template, so all templates share one
        // allocation policy and one pool.
        BitmapProvider newBitmapProvider = new NewBitmapProvider();
        BitmapProvider poolBitmapProvider = new PoolBitmapProvider();


        // V1 passes null for the three focused V2 renderers, so every V1 template, including both
        // V1 for-sale templates, is built with null in those slots.
        initializeV1PropertyPinTemplateMap(context, propertyDetailRenderer, propertyDetailWithBadgeRenderer, groupRenderer, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, commuteBaseRenderer, newBitmapProvider, poolBitmapProvider, null, null, null);
        // V2 uses propertyDetailV2Renderer for its map templates, but shares the badge detail,
        // group, contacted and commute-base renderers with V1.
        initializeV2PropertyPinTemplateMap(context, propertyDetailV2Renderer, propertyDetailWithBadgeRenderer, groupRenderer, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, commuteBaseRenderer, newBitmapProvider, poolBitmapProvider, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer);
        initializeNonPropertyPinTemplateMap(context, schoolTextRenderer, focusedSchoolTextRenderer, schoolTextV2Renderer, focusedSchoolTextV2Renderer, simpleSchoolRenderer, simpleFocusedSchoolRenderer, schoolGreatRatingRenderer, mapGreatRatingIconRenderer, schoolGreatRatingV2Renderer, mapDistrictIconRenderer, simpleDistrictRenderer, simpleFocusedDistrictRenderer, commuteRenderer, newBitmapProvider, poolBitmapProvider);
    }

    /**
     * Returns one of the four shared check-mark drawables: white for a focused pin, colored
     * otherwise, with the bitmap form under V2 and the font glyph otherwise.
     */
    private Drawable getCheckRightCompoundDrawable(boolean focused) {
        Drawable result;

        if (focused) {
            result = mIconVersion == Version.V2 ? mCheckWhiteDrawableV2 : mCheckWhiteDrawable;
        } else {
            result = mIconVersion == Version.V2 ? mCheckDrawableV2 : mCheckDrawable;
        }

        return result;
    }

    /**
     * Builds the price pin for one listing, or a group pin when propertyCount exceeds 1. A count
     * of 0 or 1 is treated as a single listing. realtyEntity must be non-null, which getIcon
     * guarantees.
     */
    private Icon getDetailedPropertyIcon(RealtyEntity realtyEntity, int propertyCount, boolean focused, boolean checked, boolean favorite, boolean contacted, PropertyPinTemplate propertyPinTemplate) {
        Icon icon;
        Drawable[] rightCompoundDrawables = null;

        // viewed is false only for a checked, unfocused pin. For example, checked=true and
        // focused=false gives false, while checked=false or focused=true gives true.
        boolean viewed = !checked || focused;
        if (propertyCount > 1) {
            // Group pins get no badges, coming-soon label or z-index from this method; the
            // template alone decides their look.
            icon = propertyPinTemplate.createGroupIcon(focused, propertyCount, viewed);
        } else {
            // V1 shows at most one right badge. Any other version goes through
            // getTwoRightDrawables and can show a second, price-reduced badge.
            if (mIconVersion == Version.V1) {
                Drawable rightCompoundDrawable = getFirstRightDrawable(realtyEntity, focused, favorite, contacted, checked);
                if (rightCompoundDrawable != null) {
                    rightCompoundDrawables = new Drawable[]{rightCompoundDrawable};
                }
            } else {
                rightCompoundDrawables = getTwoRightDrawables(realtyEntity, focused, favorite, contacted, checked);
            }

            // Without a coming-soon listing the template receives a null badge name and a badge
            // color of 0.
            String badgeName = null;
            int badgeColor = 0;
            if (realtyEntity.isComingSoon()) {
                badgeName = mResources.getString(R.string.badge_coming_soon);
                badgeColor = mResources.getColor(R.color.badge_color_coming_soon);
            }

            // Focused pins get z-index 1.0 and others 0.8, so a focused price pin is raised above
            // its unfocused neighbours.
            icon = propertyPinTemplate.createTextIcon(
                    realtyEntity.getShortPrice(), badgeName, badgeColor, focused, checked, viewed, rightCompoundDrawables)
                    .setZIndex(focused ? 1.0f : .8f);
        }

        return icon;
    }

    /**
     * Picks a single badge by fixed priority: checked, then contacted, then favorite, then price
     * reduced. For example, a checked favorite gets the check mark and no heart. It returns null
     * when none of the four applies.
     */
    private Drawable getFirstRightDrawable(RealtyEntity realtyEntity, boolean focused, boolean favorite, boolean contacted, boolean checked) {
        Drawable rightCompoundDrawable;

        if (checked) {
            rightCompoundDrawable = getCheckRightCompoundDrawable(focused);
        } else if (contacted) {
            rightCompoundDrawable = focused ? mContactedWhite : mContacted;
        } else if (favorite) {
            rightCompoundDrawable = getHeartRightDrawable(focused);
        } else if (realtyEntity.price_reduced) {
            rightCompoundDrawable = getPriceReducedDrawable(focused);
        } else {
            rightCompoundDrawable = null;
        }

        // Null passes through untouched; any chosen badge is resized for the focus state before
        // returning.
        return rightCompoundDrawable == null ? rightCompoundDrawable : mutateRightDrawable(focused, rightCompoundDrawable);
    }

    private Drawable getHeartRightDrawable(boolean focused) {
        Drawable result;

        if (focused) {
            result = mIconVersion == Version.V2 ? mHeartWhiteDrawableV2 : mHeartWhiteDrawable;
        } else {
            result = mIconVersion == Version.V2 ? mHeartDrawableV2 : mHeartDrawable;
        }

        return result;
    }

    /**
     * Matches the status name case-insensitively. for_sale gives the red pointer, for_rent the
     * blue, and every other name, including the sold and off-market names, the black one. Each
     * call loads a new drawable from resources.
     */
    private BitmapDrawable getPointerDrawable(Context context, String status) {

        BitmapDrawable pointer;

        if (status.equalsIgnoreCase("for_sale")) {
            pointer = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_larger_red_pointer2x);
        } else if (status.equalsIgnoreCase("for_rent")) {
            pointer = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_larger_blue_pointer2x);
        } else {
            pointer = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_larger_black_pointer2x);
        }

        return pointer;
    }

    private Drawable getPriceReducedDrawable(boolean focused) {
        Drawable result;

        if (focused) {
            result = mIconVersion == Version.V2 ? mPriceReducedWhiteDrawableV2 : mPriceReducedWhiteDrawable;
        } else {
            result = mIconVersion == Version.V2 ? mPriceReducedDrawableV2 : mPriceReducedDrawable;
        }

        return result;

    }

    /**
     * Same three-way choice as getPointerDrawable, but for the seen pointer resources.
     */
    private BitmapDrawable getSeenPointerDrawable(Context context, String status) {

        BitmapDrawable pointer;

        if (status.equalsIgnoreCase("for_sale")) {
            pointer = (BitmapDrawable) context.getResources().getDrawable(R.drawable.red_seen);
        } else if (status.equalsIgnoreCase("for_rent")) {
            pointer = (BitmapDrawable) context.getResources().getDrawable(R.drawable.blue_seen);
        } else {
            pointer = (BitmapDrawable) context.getResources().getDrawable(R.drawable.black_seen);
        }

        return pointer;
    }

    /**
     * The priority here differs from getFirstRightDrawable: contacted, then favorite, then
     * checked, then plain. For example, a checked favorite gets the heart pin in simple mode but
     * the check badge in detailed mode.
     */
    private Icon getSimplifiedPropertyIcon(boolean focused, boolean checked, boolean favorite, boolean contacted, PropertyPinTemplate propertyPinTemplate) {
        Icon icon;
        if (contacted) {
            icon = propertyPinTemplate.getContactedIcon(focused);
        } else if (favorite) {
            icon = propertyPinTemplate.getHeartIcon(focused);
        } else if (checked) {
            icon = propertyPinTemplate.getViewedSimpleIcon(focused);
        } else {
            icon = propertyPinTemplate.getSimpleIcon(focused);
        }

        return icon;
    }

    /**
     * Returns null when there is no first badge. It adds the price-reduced arrow as a second badge
     * only when the listing is both favorite and price reduced. For example, checked, favorite and
     * price reduced gives [check, arrow]: the heart is dropped, since the check outranks it for
     * the first slot.
     */
    private Drawable[] getTwoRightDrawables(RealtyEntity realtyEntity, boolean focused, boolean favorite, boolean contacted, boolean checked) {
        Drawable[] rightCompoundDrawables;
        Drawable rightCompoundDrawable;
        rightCompoundDrawable = getFirstRightDrawable(realtyEntity, focused, favorite, contacted, checked);
        if (rightCompoundDrawable == null) {
            rightCompoundDrawables = null;
        } else {
            // The second badge goes through the same focus-based resize as the first, so both
            // badges on a pin match in size.
            if (favorite && realtyEntity.price_reduced) {
                Drawable dropDownDrawable = mutateRightDrawable(focused, getPriceReducedDrawable(focused));
                rightCompoundDrawables = new Drawable[]{rightCompoundDrawable, dropDownDrawable};
            } else {
                rightCompoundDrawables = new Drawable[]{rightCompoundDrawable};
            }
        }
        return rightCompoundDrawables;
    }

    /**
     * The school template gets the schoolText and schoolGreatRating renderers. The district
     * template gets their V2 counterparts, which load the same drawables as separate instances.
     * The commute template gets only the commute renderer.
     */
    private void initializeNonPropertyPinTemplateMap(Context context, PinRenderer schoolTextRenderer, PinRenderer focusedSchoolTextRenderer, PinRenderer schoolTextV2Renderer, PinRenderer focusedSchoolTextV2Renderer, PinRenderer simpleSchoolRenderer, PinRenderer simpleFocusedSchoolRenderer, PinRenderer schoolGreatRatingRenderer, PinRenderer mapGreatRatingIconRenderer, PinRenderer schoolGreatRatingV2Renderer, PinRenderer mapDistrictIconRenderer, PinRenderer simpleDistrictRenderer, PinRenderer simpleFocusedDistrictRenderer, PinRenderer commuteRenderer, BitmapProvider newBitmapProvider, BitmapProvider poolBitmapProvider) {
        mSchoolPinTemplate = new SchoolPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleSchoolRenderer, simpleFocusedSchoolRenderer, schoolTextRenderer, focusedSchoolTextRenderer, schoolGreatRatingRenderer, mapGreatRatingIconRenderer);
        mSchoolDistrictPinTemplate = new DistrictPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleDistrictRenderer, simpleFocusedDistrictRenderer, schoolTextV2Renderer, focusedSchoolTextV2Renderer, schoolGreatRatingV2Renderer, mapDistrictIconRenderer);
        mCommutePinTemplate = new CommutePinTemplate(context, newBitmapProvider, poolBitmapProvider, commuteRenderer);
    }

    private void initializeV1PropertyPinTemplateMap(Context context, PinRenderer propertyDetailRenderer, PinRenderer propertyDetailWithBadgeRenderer, PinRenderer groupRenderer, PinRenderer simpleRenderer, PinRenderer viewedSimpleRenderer, PinRenderer heartRenderer, PinRenderer contactedRenderer, PinRenderer commuteBaseRenderer, BitmapProvider newBitmapProvider, BitmapProvider poolBitmapProvider, PinRenderer simpleV2FocusedRenderer, PinRenderer viewedV2FocusedRenderer, PinRenderer heartV2FocusedRenderer) {

        // The setters return the template, so each chained result is stored as the configured
        // template. This first template becomes the V1 for-sale pin without a badge.
        PropertyPinTemplate propertyPinTemplate = new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.for_sale), mResources.getColor(R.color.focused_for_sale), mResources.getColor(R.color.property_simple_pin_color_for_sale), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_sale), Color.WHITE, R.dimen.map_pin_focused_ratio, Version.V1, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer);
        mPropertyPinTemplateMapV1ForSaleNoBadge = propertyPinTemplate.setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_sale.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_sale.name())).setFocusedPointerDrawable((BitmapDrawable) context.getDrawable(R.drawable.ic_red_triangle_pointer));
        // Differs from the no-badge template only in its detail renderer,
        // propertyDetailWithBadgeRenderer.
        mPropertyPinTemplateMapV1ForSaleWithBadge = new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, propertyDetailWithBadgeRenderer, mResources.getColor(R.color.for_sale), mResources.getColor(R.color.focused_for_sale), mResources.getColor(R.color.property_simple_pin_color_for_sale), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_sale), Color.WHITE, R.dimen.map_pin_focused_ratio, Version.V1, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_sale.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_sale.name())).setFocusedPointerDrawable((BitmapDrawable) context.getDrawable(R.drawable.ic_red_triangle_pointer));
        // getPropertyPinTemplate sends for_sale to the dedicated fields, so lookups by status do
        // not reach this map entry. It also has no focused pointer, unlike the dedicated fields.
        mPropertyPinTemplateMapV1.put(PropertyStatus.for_sale, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.for_sale), mResources.getColor(R.color.focused_for_sale), mResources.getColor(R.color.property_simple_pin_color_for_sale), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_sale), Color.WHITE, R.dimen.map_pin_focused_ratio, Version.V1, null, null, null).setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_sale.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_sale.name())));
        mPropertyPinTemplateMapV1.put(PropertyStatus.for_rent, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.for_rent), mResources.getColor(R.color.focused_for_rent), mResources.getColor(R.color.property_simple_pin_color_for_rent), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_rent), Color.WHITE, R.dimen.map_pin_focused_ratio, Version.V1, null, null, null).setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_rent.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_rent.name())));
        mPropertyPinTemplateMapV1.put(PropertyStatus.recently_sold, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.sold), mResources.getColor(R.color.focused_sold), mResources.getColor(R.color.property_simple_pin_color_sold), mResources.getColor(R.color.property_nonseen_simple_pin_color_sold), Color.WHITE, R.dimen.map_pin_focused_ratio, Version.V1, null, null, null).setPointerDrawable(getPointerDrawable(context, PropertyStatus.recently_sold.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.recently_sold.name())));
        // just_taken_off_market passes 0 for both simple pin colors and sets no seen pointer.
        // getPointerDrawable gives it the black pointer.
        mPropertyPinTemplateMapV1.put(PropertyStatus.just_taken_off_market, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.jtom), mResources.getColor(R.color.focused_jtom), 0, 0, Color.WHITE, R.dimen.map_pin_focused_ratio, Version.V1, null, null, null).setPointerDrawable(getPointerDrawable(context, PropertyStatus.just_taken_off_market.name())));
        // not_for_sale is also the fallback for any status the V1 map lacks. It uses the
        // off-market template class, the commute-base detail renderer, and the text color resource
        // for its white-slot color.
        mPropertyPinTemplateMapV1.put(PropertyStatus.not_for_sale, new OffMarketPropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, commuteBaseRenderer, mResources.getColor(R.color.not_for_sale), mResources.getColor(R.color.focused_not_for_sale), 0, 0, mResources.getColor(R.color.text), R.dimen.map_pin_focused_ratio, Version.V1, null, null, null).setPointerDrawable(getPointerDrawable(context, PropertyStatus.not_for_sale.name())));
        // ready_to_build reuses every for_sale color and both for_sale pointers, so its pins look
        // like for-sale pins.
        mPropertyPinTemplateMapV1.put(PropertyStatus.ready_to_build, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleRenderer, viewedSimpleRenderer, heartRenderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.for_sale), mResources.getColor(R.color.focused_for_sale), mResources.getColor(R.color.property_simple_pin_color_for_sale), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_sale), Color.WHITE, R.dimen.map_pin_focused_ratio, Version.V1, null, null, null).setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_sale.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_sale.name())));}

    /**
     * V2 templates all get the three focused renderers and the V2 focused ratio dimension. The V2
     * map has no for_sale key, since for_sale lookups use the dedicated fields.
     */
    private void initializeV2PropertyPinTemplateMap(Context context, PinRenderer propertyDetailRenderer, PinRenderer propertyDetailWithBadgeRenderer, PinRenderer groupRenderer, PinRenderer simpleV2Renderer, PinRenderer viewedV2SimpleRenderer, PinRenderer heartV2Renderer, PinRenderer contactedRenderer, PinRenderer commuteBaseRenderer, BitmapProvider newBitmapProvider, BitmapProvider poolBitmapProvider, PinRenderer simpleV2FocusedRenderer, PinRenderer viewedV2FocusedRenderer, PinRenderer heartV2FocusedRenderer) {

        // Like its V1 counterpart, the setter chain's result becomes the V2 no-badge for-sale
        // template.
        PropertyPinTemplate propertyPinTemplate2 = new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.for_sale), mResources.getColor(R.color.focused_for_sale), mResources.getColor(R.color.property_simple_pin_color_for_sale), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_sale), Color.WHITE, R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer);
        mPropertyPinTemplateMapV2ForSaleNoBadge = propertyPinTemplate2.setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_sale.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_sale.name())).setFocusedPointerDrawable((BitmapDrawable) context.getDrawable(R.drawable.ic_red_triangle_pointer));
        mPropertyPinTemplateMapV2ForSaleWithBadge = new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, propertyDetailWithBadgeRenderer, mResources.getColor(R.color.for_sale), mResources.getColor(R.color.focused_for_sale), mResources.getColor(R.color.property_simple_pin_color_for_sale), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_sale), Color.WHITE, R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_sale.name())).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_sale.name())).setFocusedPointerDrawable((BitmapDrawable) context.getDrawable(R.drawable.ic_red_triangle_pointer));

        mPropertyPinTemplateMapV2.put(PropertyStatus.ready_to_build, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.for_sale), mResources.getColor(R.color.focused_for_sale), mResources.getColor(R.color.property_simple_pin_color_for_sale), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_sale), Color.WHITE, R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_sale.name())).setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_sale.name())));

        mPropertyPinTemplateMapV2.put(PropertyStatus.for_rent, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.for_rent), mResources.getColor(R.color.focused_for_rent), mResources.getColor(R.color.property_simple_pin_color_for_rent), mResources.getColor(R.color.property_nonseen_simple_pin_color_for_rent), Color.WHITE, R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.for_rent.name())).setPointerDrawable(getPointerDrawable(context, PropertyStatus.for_rent.name())));
        mPropertyPinTemplateMapV2.put(PropertyStatus.recently_sold, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.sold), mResources.getColor(R.color.focused_sold), mResources.getColor(R.color.property_simple_pin_color_sold), mResources.getColor(R.color.property_nonseen_simple_pin_color_sold), Color.WHITE, R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.recently_sold.name())).setPointerDrawable(getPointerDrawable(context, PropertyStatus.recently_sold.name())));
        // Under V2, just_taken_off_market uses the off-market colors, with the same color in both
        // the first and the focused slot. It also gets a seen pointer, which V1 omits.
        mPropertyPinTemplateMapV2.put(PropertyStatus.just_taken_off_market, new PropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, propertyDetailRenderer, mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.property_simple_pin_color_off_market), mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), Color.WHITE, R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.just_taken_off_market.name())).setPointerDrawable(getPointerDrawable(context, PropertyStatus.just_taken_off_market.name())));
        // The V2 fallback entry for unknown or null statuses, colored like the other off-market V2
        // templates.
        mPropertyPinTemplateMapV2.put(PropertyStatus.not_for_sale, new OffMarketPropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, commuteBaseRenderer, mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.property_simple_pin_color_off_market), mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.text), R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.not_for_sale.name())).setPointerDrawable(getPointerDrawable(context, PropertyStatus.not_for_sale.name())));
        // V2 adds an off_market entry; the V1 map has none, so off_market takes the not_for_sale
        // template under V1.
        mPropertyPinTemplateMapV2.put(PropertyStatus.off_market, new OffMarketPropertyPinTemplate(context, newBitmapProvider, poolBitmapProvider, simpleV2Renderer, viewedV2SimpleRenderer, heartV2Renderer, contactedRenderer, groupRenderer, commuteBaseRenderer, mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.property_simple_pin_color_off_market), mResources.getColor(R.color.property_nonseen_simple_pin_color_off_market), mResources.getColor(R.color.text), R.dimen.map_pin_focused_ratio_v2, Version.V2, simpleV2FocusedRenderer, viewedV2FocusedRenderer, heartV2FocusedRenderer).setSeenPointerDrawable(getSeenPointerDrawable(context, PropertyStatus.off_market.name())).setPointerDrawable(getPointerDrawable(context, PropertyStatus.off_market.name())));
    }

    /**
     * Only font-glyph badges are resized: 12 dp when the flag is true, 10 dp otherwise. Bitmap
     * badges, which are all V2 forms, are returned unchanged. Every caller passes the focused flag
     * here.
     */
    private Drawable mutateRightDrawable(boolean redPropertySelected, Drawable rightCompoundDrawable) {
        if (rightCompoundDrawable instanceof IconDrawable) {
            IconDrawable iconDrawable = (IconDrawable) rightCompoundDrawable;
            rightCompoundDrawable = iconDrawable.sizeDp(redPropertySelected ? 12 : 10);
        }
        return rightCompoundDrawable;
    }

    public CommutePinTemplate getCommutePinTemplate() {
        return mCommutePinTemplate;
    }

    /**
     * A null entity yields an empty Icon. Otherwise the template is chosen from status and
     * coming-soon state, and detailed selects the price-pin path. propertyCount is read only on
     * the detailed path.
     */
    public Icon getIcon(
        RealtyEntity realtyEntity,
        int propertyCount,
        boolean focused,
        boolean detailed,
        boolean checked,
        boolean favorited,
        boolean contacted) {
        Icon icon;
        if (realtyEntity == null) {
            icon = new Icon();
        } else {
            // Coming-soon state is read once and used both to choose a badge template for for_sale
            // and, on the detailed path, to supply the badge text.
            boolean comingSoon = realtyEntity.isComingSoon();
            PropertyPinTemplate propertyPinTemplate = getPropertyPinTemplate(realtyEntity.prop_status, comingSoon);

            icon = detailed ?
                    getDetailedPropertyIcon(
                        realtyEntity,
                        propertyCount,
                        focused,
                        checked,
                        favorited,
                        contacted,
                        propertyPinTemplate) :
                    getSimplifiedPropertyIcon(focused, checked, favorited, contacted, propertyPinTemplate);
        }

        return icon;
    }

    /**
     * Passes false for coming-soon, so a for_sale status always gets the no-badge template of the
     * current version.
     */
    public PropertyPinTemplate getPropertyPinTemplate(PropertyStatus status) {
        return getPropertyPinTemplate(status, false);
    }

    public DistrictPinTemplate getSchoolDistrictPinTemplate() {
        return mSchoolDistrictPinTemplate;
    }

    public SchoolPinTemplate getSchoolPinTemplate() {
        return mSchoolPinTemplate;
    }

    //pass along the low memory warnings to the bitmap pool
    public void onLowMemory() {
        // A multiplier of zero shrinks the pool's capacity to zero and evicts what it holds.
        // Nothing in this class raises it again, so the pool keeps no bitmaps afterwards.
        mBitmapPool.setSizeMultiplier(0f);
    }

    /**
     * Null is ignored. A bitmap put here belongs to the pool, and a later get may hand it out
     * again, so the caller must not keep drawing with it.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mBitmapPool.put(bitmap);
        }
    }

    /**
     * Takes effect on the next lookup. Template choice and getDetailedPropertyIcon test for V1,
     * while the badge getters test for V2. So a value that is neither picks V2 templates and two
     * badges, but font-glyph badges.
     */
    public void setIconVersion(Version iconVersion) {
        mIconVersion = iconVersion;
    }

    /**
     * For-sale pins skip the status maps and use the four dedicated fields, picked by version and
     * by whether the listing is coming soon. Every other status is looked up in the map for the
     * current version, and a status with no entry there, or a null status, takes that map's
     * not_for_sale template.
     */
    private PropertyPinTemplate getPropertyPinTemplate(PropertyStatus status, boolean comingSoon) {
        // Examples: for_sale with a coming-soon listing under V1 gives the V1 badge template.
        // off_market under V1 has no V1 entry and so gets V1 not_for_sale. for_rent under V2 gets
        // the V2 for_rent entry.
        return status == PropertyStatus.for_sale ?
                mIconVersion == Version.V1 ?
                        comingSoon ? mPropertyPinTemplateMapV1ForSaleWithBadge : mPropertyPinTemplateMapV1ForSaleNoBadge :
                        comingSoon ? mPropertyPinTemplateMapV2ForSaleWithBadge : mPropertyPinTemplateMapV2ForSaleNoBadge :
                mIconVersion == Version.V1 ?
                        mPropertyPinTemplateMapV1.get(mPropertyPinTemplateMapV1.containsKey(status) ? status : PropertyStatus.not_for_sale) :
                        mPropertyPinTemplateMapV2.get(mPropertyPinTemplateMapV2.containsKey(status) ? status : PropertyStatus.not_for_sale);
    }

    /**
     * Allocates a new ARGB_8888 bitmap on every call, at 4 bytes per pixel. Bitmaps from this
     * provider never enter the pool.
     */
    private class NewBitmapProvider implements BitmapProvider {

        @Override
        public Bitmap getBitmap(int width, int height) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void recycleBitmap(Bitmap bitmap) {
            //No op DO NOT RECYCLE
        }
    }

    /**
     * Routes allocation through the shared LRU pool, asking for an exact width, height and
     * ARGB_8888 config.
     */
    private class PoolBitmapProvider implements BitmapProvider {
        @Override
        public Bitmap getBitmap(int width, int height) {
            return mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void recycleBitmap(Bitmap bitmap) {
            // Goes through the outer recycleBitmap, so null is ignored and the bitmap is handed to
            // the same pool that getBitmap draws from.
            IconFactory.this.recycleBitmap(bitmap);
        }
    }
}
