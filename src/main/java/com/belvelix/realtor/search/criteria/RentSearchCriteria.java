/*
 * Holds the rental-only filters of a search (pet policies, rental features and New York amenity
 * features) on top of the form criteria kept by the superclass. applySavedSearch rebuilds the
 * property types and all three sets from a saved search, and the setters replace set contents in
 * place. getRentalFeatureParamValuesForHestia turns the sets into feature names and adds amenities
 * only when isNewYorkExperience is set. equals, hashCode and clone cover all three sets, while
 * filtersEquals compares amenities only in the New York experience. Text descriptions come from
 * SearchCriteriaDescriptor, and request building is handed to RentalSearchRequestBuilder.
 */
package com.belvelix.realtor.search.criteria;

import android.text.TextUtils;

import com.belvelix.realtor.R;
import com.belvelix.realtor.command.AbstractSearchRequestBuilder;
import com.belvelix.realtor.command.RentalSearchRequestBuilder;
import com.belvelix.realtor.search.criteria.descriptor.SearchCriteriaDescriptor;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.realtor_core.utils.Join;
import com.belvelix.realtor_core.utils.Lists;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class RentSearchCriteria extends FormSearchCriteria {

    private static final long serialVersionUID = 1L;

    /**
     * The sets start empty and only clone replaces them, so setters change these same instances.
     * The getters return them directly, so a caller who edits a returned set edits this criteria.
     */
    private EnumSet<PetPolicy> mPetPolicies = EnumSet.noneOf(PetPolicy.class);
    private EnumSet<PropertyFeatureRent> mRentalFeatures = EnumSet.noneOf(PropertyFeatureRent.class);
    private EnumSet<NewYorkAmenityFeatureRent> mNewYorkAmenityFeatures = EnumSet.noneOf(NewYorkAmenityFeatureRent.class);

    public RentSearchCriteria(SortStyle[] sortStyles, SortStyle defaultSortStyle, int radius, int minListingsToUpsell) {
        super(sortStyles, defaultSortStyle, radius, minListingsToUpsell);
    }

    @Deprecated
    public static EnumSet<PropertyTypeRent> getDefaultPropertyTypes() {
        // Builds a new set holding every PropertyTypeRent constant on each call.
        return EnumSet.allOf(PropertyTypeRent.class);
    }

    @Override
    public void applySavedSearch(ISearch savedSearch) {
        super.applySavedSearch(savedSearch);

        List<String> apiPropTypes = Strings.splitCommas(savedSearch.getPropType(), ",");
        List<PropertyType> propTypes = new ArrayList<PropertyType>();

        if (apiPropTypes != null && apiPropTypes.size() > 0) {
            // The loop walks PropertyType.propertyTypeValues, not the saved list, so the result
            // follows that list's order. Saved names that match no constant's toString are
            // dropped, and repeated names give one entry. For example, "a,b,a" where only "a"
            // matches yields a single type.
            for (PropertyType pt : PropertyType.propertyTypeValues) {
                if (apiPropTypes.contains(pt.toString())) {
                    propTypes.add(pt);
                }
            }
        }
        // When nothing matches, this is called with an empty list, so an earlier property type
        // selection does not survive.
        setPropertyTypes(propTypes);

        // Both sets are cleared first so the saved search replaces the current features instead of
        // merging with them.
        mRentalFeatures.clear();
        mNewYorkAmenityFeatures.clear();
        final String csvPartyFeatures = savedSearch.getMapiCommunityFeatures();
        final List<String> partyFeatures = Strings.splitCommas(csvPartyFeatures, ",");
        // Each name is tried as a rental feature first and only then as an amenity. Enum.valueOf
        // throws IllegalArgumentException for a name that no constant has, which is what sends a
        // name on to the next lookup.
        for (final String featureString : partyFeatures) {
            PropertyFeatureRent feature;
            // Features that are not rental features are treated as New York amenities
            try {
                feature = PropertyFeatureRent.valueOf(featureString);
                if (feature != null) {
                    mRentalFeatures.add(feature);
                }
            } catch (final IllegalArgumentException e) {
                // A name that is neither a rental feature nor an amenity is skipped.
                try {
                    NewYorkAmenityFeatureRent amenity = NewYorkAmenityFeatureRent.valueOf(featureString);
                    if (amenity != null) {
                        mNewYorkAmenityFeatures.add(amenity);
                    }
                } catch (final IllegalArgumentException ignored) {
                    // Unknown feature names are dropped.
                }
            } catch (final NullPointerException e) {
                NewYorkAmenityFeatureRent amenity = NewYorkAmenityFeatureRent.valueOf(featureString);
                if (amenity != null) {
                    mNewYorkAmenityFeatures.add(amenity);
                }
            }
        }

        // The pet flags are read fresh, so any earlier pet selection is discarded.
        mPetPolicies.clear();
        if (savedSearch.areDogsAllowed()) {
            mPetPolicies.add(PetPolicy.allows_dogs);
        }
        if (savedSearch.areCatsAllowed()) {
            mPetPolicies.add(PetPolicy.allows_cats);
        }
        // The no-policy and no-pets entries are added only when neither cats nor dogs are allowed,
        // so an allow flag always wins. For example, dogs allowed together with getNoPetsAllowed
        // gives only allows_dogs. With no allow flag, both no_pet_policy and no_pets_allowed can
        // be present together.
        if (savedSearch.getNoPetPolicy()
                && !savedSearch.areCatsAllowed() && !savedSearch.areDogsAllowed()) {
            mPetPolicies.add(PetPolicy.no_pet_policy);
        }
        if (savedSearch.getNoPetsAllowed()
                && !savedSearch.areCatsAllowed() && !savedSearch.areDogsAllowed()) {
            mPetPolicies.add(PetPolicy.no_pets_allowed);
        }

    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // super.clone copies only the field references, so each set is cloned to let the copy be
        // edited without touching this instance.
        RentSearchCriteria clone = (RentSearchCriteria) super.clone();
        if (mPetPolicies != null) {
            clone.mPetPolicies = mPetPolicies.clone();
        }

        if (mRentalFeatures != null) {
            clone.mRentalFeatures = mRentalFeatures.clone();
        }

        if (mNewYorkAmenityFeatures != null) {
            clone.mNewYorkAmenityFeatures = mNewYorkAmenityFeatures.clone();
        }

        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass is never equal to a plain
        // RentSearchCriteria.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RentSearchCriteria other = (RentSearchCriteria) obj;
        if (mRentalFeatures == null) {
            if (other.mRentalFeatures != null) {
                return false;
            }
        } else if (!mRentalFeatures.equals(other.mRentalFeatures)) {
            return false;
        }

        if (mNewYorkAmenityFeatures == null) {
            if (other.mNewYorkAmenityFeatures != null) {
                return false;
            }
        } else if (!mNewYorkAmenityFeatures.equals(other.mNewYorkAmenityFeatures)) {
            return false;
        }

        if (mPetPolicies == null) {
            if (other.mPetPolicies != null) {
                return false;
            }
        } else if (!mPetPolicies.equals(other.mPetPolicies)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean filtersEquals(Object obj) {
        if (!super.filtersEquals(obj)) {
            return false;
        }
        RentSearchCriteria other = (RentSearchCriteria) obj;

        if (mRentalFeatures != null ? !mRentalFeatures.equals(other.mRentalFeatures) : other.mRentalFeatures != null) {
            return false;
        }

        // Only this instance's isNewYorkExperience flag decides whether amenities count. This
        // matches getRentalFeatureParamValuesForHestia, which sends amenities only in that mode.
        if (isNewYorkExperience && (mNewYorkAmenityFeatures != null ? !mNewYorkAmenityFeatures.equals(other.mNewYorkAmenityFeatures) : other.mNewYorkAmenityFeatures != null)) {
            return false;
        }

        if (mPetPolicies != null ? !mPetPolicies.equals(other.mPetPolicies) : other.mPetPolicies != null) {
            return false;
        }

        return true;
    }

    @Override
    protected SortStyle[] getDefaultSortStyles() {

        return AbstractSortStyleOptions.getRentalSortOptions();
    }

    @Override
    public String getFormattedCriteria() {
        return SearchCriteriaDescriptor.getDescription(this);
    }

    @Override
    public String getFormattedDescriptionWithShortCriteria() {
        String description = getFormattedDescription();
        String criteria = getShortFormattedCriteria();

        // The short criteria are appended, and every " |" separator becomes a comma. For example,
        // "Austin, TX" with "2 beds | Pets" gives "Austin, TX, 2 beds, Pets".
        if (!TextUtils.isEmpty(criteria)) {
            description = description + ", " + criteria;
            description = description.replace(" |", ",");
        }
        return description;
    }

    @Override
    public String getFormattedResultDescription(int total) {
        // A total of zero or more picks the plural header resource with the count and the
        // description. A negative total drops the count: it returns the formatted description only
        // when the raw description is non-empty and is not the unknown-address text, and otherwise
        // an empty string.
        if (total >= 0) {
            String description = getFormattedDescription();
            return getAppContext().getResources().getQuantityString(R.plurals.srp_header_rent_home, total, total, description);
        } else {
            String description = getDescription();
            if ((!Strings.isEmpty(description)) && (!description.equals(getUnknownAddressText()))) {
                return getFormattedDescription();
            } else {
                return "";
            }
        }
    }

    public Set<NewYorkAmenityFeatureRent> getNewYorkAmenityFeatures() {
        return mNewYorkAmenityFeatures;
    }

    public Set<PetPolicy> getPetPolicies() {
        return mPetPolicies;
    }

    public Set<PropertyFeatureRent> getPropertyFeatureRent() {
        return mRentalFeatures;
    }

    public String getRentalFeatureParamValues() {
        // Comma-joined form of the list built below.
        return Join.join(",", getRentalFeatureParamValuesForHestia());
    }

    public List<String> getRentalFeatureParamValuesForHestia() {
        final List<String> featureStrings = Lists.newArrayList();
        // EnumSet iteration follows enum declaration order, so the rental features come first in
        // that order, followed by the amenities.
        for (final PropertyFeatureRent feature : mRentalFeatures) {
            featureStrings.add(feature.toString());
        }

        if (isNewYorkExperience) {
            for (final NewYorkAmenityFeatureRent feature : mNewYorkAmenityFeatures) {
                featureStrings.add(feature.toString());
            }
        }

        return featureStrings;
    }

    @Override
    public AbstractSearchRequestBuilder getRequestBuilder() {
        return new RentalSearchRequestBuilder(this);
    }

    @Override
    public String getShortFormattedCriteria() {
        return SearchCriteriaDescriptor.getShortDescription(this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Fields are mixed with the prime 31 in a fixed order. Amenities are always included,
        // whatever the New York flag, which keeps the hash consistent with equals.
        result = prime * result + ((mRentalFeatures == null) ? 0 : mRentalFeatures.hashCode());
        result = prime * result + ((mPetPolicies == null) ? 0 : mPetPolicies.hashCode());
        result = prime * result + ((mNewYorkAmenityFeatures == null) ? 0 : mNewYorkAmenityFeatures.hashCode());

        return result;
    }

    @Override
    public boolean isAppIndexSupportedSearch() {
        // App indexing is allowed only when no pet policy and no rental feature is selected.
        // Amenities do not affect this.
        return super.isAppIndexSupportedSearch() &&
                mPetPolicies.size() == 0 &&
                mRentalFeatures.size() == 0;
    }

    @Override
    public boolean isFilterableSearch() { return true; }

    @Override
    public boolean isRentalSearch() { return true; }

    @Override
    public boolean isForSaleSearch() { return false; }

    @Override
    public boolean isOffmarketSearch() { return false; }

    @Override
    public boolean isSoldSearch() { return false; }

    @Override
    public boolean isMlsIdSearch() { return false; }

    @Override
    public Boolean isNewHomePlanSearch() {
        // Returns null instead of false, so a caller that unboxes the result to boolean gets a
        // NullPointerException.
        return null;
    }

    @Override
    public boolean quasiEquals(Object obj) {
        // The superclass's loose match must hold first, and then every filter set must match
        // through filtersEquals.
        if (!super.quasiEquals(obj)) {
            return false;
        }
        return filtersEquals(obj);
    }

    public void setNewYorkAmenityFeatures(Set<NewYorkAmenityFeatureRent> amenityFeatures) {
        // The set is cleared before copying, so passing the set returned by
        // getNewYorkAmenityFeatures leaves it empty. A null argument throws NullPointerException
        // from addAll after the clear has already run.
        mNewYorkAmenityFeatures.clear();
        mNewYorkAmenityFeatures.addAll(amenityFeatures);
    }

    public void setPetPolicy(Set<PetPolicy> policies) {
        // The same rule applies here: passing the set from getPetPolicies empties it, and passing
        // null throws after clearing.
        mPetPolicies.clear();
        mPetPolicies.addAll(policies);
    }

    public void setPropertyFeatureRent(Set<PropertyFeatureRent> features) {
        // The same rule applies here: passing the set from getPropertyFeatureRent empties it, and
        // passing null throws after clearing.
        mRentalFeatures.clear();
        mRentalFeatures.addAll(features);
    }

    @Override
    public String toString() {
        // Only the three rental sets are printed, and inherited criteria are left out.
        return "RentalSearchCriteria [mPetPolicies=" + mPetPolicies
                + ", mRentalFeatures=" + mRentalFeatures
                + ", mNewYorkAmenityFeatures=" + mNewYorkAmenityFeatures + "]";
    }

}
