/*
 * Models checkable filter options for property-type searches. A QueryParameter is one option: a
 * key written into query strings, a value used as a display label, and current and default checked
 * flags. PropertyTypes is a list of PropertyType entries, and each entry may hold a
 * PropertySubTypes list. PropertyTypes joins checked keys into comma-separated query strings, and
 * applyQuery splits such strings back into checks, while normalize keeps parent and subtype checks
 * consistent. PropertyTypesWrapper pairs a PropertyTypes with fallback query strings, and each
 * Channel constant carries a settable default list shared by every user of that constant.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.utils.Join;
import com.belvelix.realtor_core.utils.Serializables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class QueryParameter implements Serializable {
    /**
     * SEPERATOR is public, static and non-final, so reassigning it changes both how applyQuery
     * splits and how the query getters join, for all callers; String.split treats it as a regular
     * expression.
     */
    @Deprecated
    public static String SEPERATOR = ",";
    @Deprecated
    public static String SEPERATOR_DISPLAY = ", ";

    /**
     * key is the token matched against and emitted into query strings, while value is what
     * getDisplayQuery shows.
     */
    @Deprecated
    public String key;
    @Deprecated
    public String value;
    @Deprecated
    public boolean checked;

    /**
     * Gson fills this from the JSON field "checked_by_default"; the constructor never sets it, so
     * it stays false for objects built in code until assigned.
     */
    @SerializedName("checked_by_default")
    @Deprecated
    public boolean checkedByDefault;

    @Deprecated
    public QueryParameter(String key, String value, boolean checked) {
        this.key = key;
        this.value = value;
        this.checked = checked;
    }

    /**
     * Equality uses only key and checked, so two options with the same key and check state are
     * equal even when value or checkedByDefault differ; hashCode mixes the same two fields so the
     * two stay consistent.
     */
    @Deprecated
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        QueryParameter other = (QueryParameter) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if (checked != other.checked)
            return false;
        return true;
    }

    @Deprecated
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (checked ? 1231 : 1237);
        return result;
    }

    /**
     * PropertyType overrides this to reset its subtypes as well.
     */
    @Deprecated
    public void markDefaultChecked() {
        checked = checkedByDefault;
    }

    /**
     * Represents the channels in which a search can be performed against.
     */
    @Deprecated
    public static enum Channel {
        @Deprecated FOR_SALE("for_sale"),
        @Deprecated FOR_SALE_WITH_SUBTYPES("for_sale_subtypes"),
        @Deprecated SOLD("sold"),
        @Deprecated RENTAL("rental"),
        @Deprecated NOT_FOR_SALE("not_for_sale");

        /**
         * The default property types for the channel.
         */
        private PropertyTypes globalDefaultPropertyTypes;

        /**
         * The raw enum descriptor.
         */
        private String rawValue;

        @Deprecated
        private Channel(String rawValue) {
            this.rawValue = rawValue;
        }

        /**
         * Returns PropertyTypes.clone() of the stored list instead of the field itself, or null
         * when nothing has been set.
         */
        @Deprecated
        public PropertyTypes getGlobalDefaultPropertyTypes() {
            return globalDefaultPropertyTypes == null ? null : globalDefaultPropertyTypes.clone();
        }

        @Deprecated
        public String getRawValue() {
            return rawValue;
        }

        /**
         * Each enum constant is a single instance, so the list set here is seen by every user of
         * that channel; the setter keeps the given reference, unlike the getter.
         */
        @Deprecated
        public void setGlobalDefaultPropertyTypes(PropertyTypes globalDefaultPropertyTypes) {
            this.globalDefaultPropertyTypes = globalDefaultPropertyTypes;
        }
    }

    @Deprecated
    public static class PropertyTypesWrapper implements Serializable {
        /**
         * Starts as an empty PropertyTypes, so after the String constructors the list is still
         * non-null and the getters consult it before their stored strings.
         */
        PropertyTypes propertyTypes = new PropertyTypes();
        /**
         * Fallback strings, returned when propertyTypes is null or derives a null or empty query;
         * syncTypesToQuery overwrites the first two from the list.
         */
        String typeQuery, subTypeQuery, displayQuery;

        /**
         * All three getters follow one rule: the value derived from propertyTypes wins unless it
         * is null or empty, e.g. with propertyTypes null and typeQuery "a", getTypeQuery returns
         * "a".
         */
        @Deprecated
        public String getDisplayQuery() {
            String display = propertyTypes != null ? propertyTypes.getDisplayQuery() : null;
            return (display == null || display.isEmpty()) ? displayQuery : display;
        }

        @Deprecated
        public PropertyTypes getPropertyTypes() {
            return propertyTypes;
        }

        @Deprecated
        public String getSubTypeQuery() {
            String subType = propertyTypes != null ? propertyTypes.getPropertySubTypeQuery() : null;
            return (subType == null || subType.isEmpty()) ? subTypeQuery : subType;
        }

        @Deprecated
        public String getTypeQuery() {
            String type = propertyTypes != null ? propertyTypes.getPropertyTypeQuery() : null;
            return (type == null || type.isEmpty()) ? typeQuery : type;
        }

        /**
         * False when propertyTypes is null; keys match ignoring case.
         */
        @Deprecated
        public boolean hasCheckedItem(String key) {
            return propertyTypes != null && propertyTypes.hasCheckedItem(key);
        }

        /**
         * Check if only default options are checked for this filter
         *
         * @return true if only default options are checked, false otherwise
         */
        @Deprecated
        public boolean onlyDefaultChecked() {
            // A null list counts as only-default and returns true.
            return propertyTypes == null || propertyTypes.onlyDefaultChecked();
        }

        @Deprecated
        public void setPropertyTypes(PropertyTypes propertyTypes) {
            this.propertyTypes = propertyTypes;
        }

        @Deprecated
        public void setSubTypeQuery(String subTypeQuery) {
            this.subTypeQuery = subTypeQuery;
        }

        @Deprecated
        public void setTypeQuery(String typeQuery) {
            this.typeQuery = typeQuery;
        }

        /**
         * Throws IllegalStateException without a list; afterwards the stored type and subtype
         * strings hold what the list derives at this moment.
         */
        @Deprecated
        public void syncTypesToQuery() {
            if (propertyTypes == null) {
                throw new IllegalStateException("need property types object before generating query");
            }

            typeQuery = propertyTypes.getPropertyTypeQuery();
            subTypeQuery = propertyTypes.getPropertySubTypeQuery();
        }

        /**
         * Copies check state from the held list into newTypes for types whose keys are equal
         * (case-sensitive), recursing into their subtypes, then adopts newTypes; types present
         * only in newTypes keep their own checks. Once a list is held, newTypes must be non-null
         * because it is iterated, and every new type key must be non-null.
         */
        @Deprecated
        public void updatePropertyTypes(PropertyTypes newTypes) {
            if (this.propertyTypes == null) {
                this.propertyTypes = newTypes;
            } else {
                // A current key that appears in several new entries copies its check into each of
                // them.
                for (PropertyType curType : this.propertyTypes) {
                    for (PropertyType newType : newTypes) {
                        if (newType.key.equals(curType.key)) {
                            newType.checked = curType.checked;
                            updatePropertySubTypes(curType.propertySubTypes, newType.propertySubTypes);
                        }
                    }
                }

                this.propertyTypes = newTypes;
            }
        }

        /**
         * Each original subtype copies its checked flag to every new subtype with an equal key;
         * new subtypes with no match keep their own value.
         */
        private void updatePropertySubTypes(ArrayList<QueryParameter> origSubs, ArrayList<QueryParameter> newSubs) {
            if (origSubs == null || origSubs.size() == 0 || newSubs == null || newSubs.size() == 0) {
                // nothing to carry over
                return;
            }

            for (QueryParameter curSubType : origSubs) {
                for (QueryParameter newSubType : newSubs) {
                    if (newSubType.key.equals(curSubType.key)) {
                        newSubType.checked = curSubType.checked;
                    }
                }
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return Serializables.clone(this);
        }

        /**
         * Compares the effective queries from the getters, with empty treated as null, so a
         * wrapper built from strings can equal one built from a list that derives the same
         * strings; displayQuery is not compared.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            PropertyTypesWrapper that = (PropertyTypesWrapper) obj;

            String myTypeQuery = getTypeQuery();
            String mySubTypeQuery = getSubTypeQuery();
            String thatTypequery = that.getTypeQuery();
            String thatSubTypeQuery = that.getSubTypeQuery();

            if (myTypeQuery != null && myTypeQuery.isEmpty()) {
                myTypeQuery = null;
            }
            if (mySubTypeQuery != null && mySubTypeQuery.isEmpty()) {
                mySubTypeQuery = null;
            }
            if (thatTypequery != null && thatTypequery.isEmpty()) {
                thatTypequery = null;
            }
            if (thatSubTypeQuery != null && thatSubTypeQuery.isEmpty()) {
                thatSubTypeQuery = null;
            }

            if (myTypeQuery == null) {
                if (thatTypequery != null) return false;
            } else if (!myTypeQuery.equals(thatTypequery)) return false;

            if (mySubTypeQuery == null) {
                if (thatSubTypeQuery != null) return false;
            } else if (!mySubTypeQuery.equals(thatSubTypeQuery)) return false;

            return true;
        }

        /**
         * The list may be null; the getters then rely only on the stored strings, which this
         * constructor leaves null.
         */
        @Deprecated
        public PropertyTypesWrapper(PropertyTypes propertyTypes) {
            this.propertyTypes = propertyTypes;
        }

        @Deprecated
        public PropertyTypesWrapper(String typeQuery, String subTypeQuery) {
            this.typeQuery = typeQuery;
            this.subTypeQuery = subTypeQuery;
        }

        @Deprecated
        public PropertyTypesWrapper(String typeQuery, String subTypeQuery,
                                    String displayQuery) {
            this.typeQuery = typeQuery;
            this.subTypeQuery = subTypeQuery;
            this.displayQuery = displayQuery;
        }
    }

    /**
     * Adds a subtype list read from the JSON field "sub_property_type"; checks on the type and on
     * its subtypes are tracked separately, and PropertyTypes.normalize reconciles them.
     */
    @Deprecated
    public static class PropertyType extends QueryParameter implements Serializable {
        @SerializedName("sub_property_type")
        public PropertySubTypes propertySubTypes;

        @Deprecated
        public PropertyType(String key, String value, boolean checked, PropertySubTypes propertySubTypes) {
            super(key, value, checked);
            this.propertySubTypes = propertySubTypes;
        }

        /**
         * True when this type itself or any of its subtypes is checked.
         */
        @Deprecated
        public boolean hasCheckedItem() {
            return this.checked || (propertySubTypes != null && propertySubTypes.hasCheckedItem());
        }

        @Deprecated
        @Override
        public void markDefaultChecked() {
            super.markDefaultChecked();
            if (propertySubTypes != null) {
                for (QueryParameter propertySubType : propertySubTypes) {
                    propertySubType.markDefaultChecked();
                }
            }
        }

        /**
         * Both this type and every subtype must match their defaults; a null subtype list counts
         * as matching.
         */
        @Deprecated
        public boolean onlyDefaultChecked() {
            return this.checked == checkedByDefault
                    && (propertySubTypes == null || propertySubTypes.onlyDefaultChecked());
        }

        /**
         * Since && binds tighter than ||, this reads as (this type's key matches ignoring case and
         * it is checked) or a subtype with that key is checked; key must be non-null because
         * equalsIgnoreCase is called on it.
         */
        @Deprecated
        public boolean hasCheckedItem(String key) {
            return key.equalsIgnoreCase(this.key) && this.checked
                    || (propertySubTypes != null && propertySubTypes.hasCheckedItem(key));
        }
    }

    @Deprecated
    public static class PropertySubTypes extends ArrayList<QueryParameter> implements Serializable {
        @Deprecated
        public boolean hasCheckedItem() {
            for (QueryParameter qp : this) {
                if (qp.checked) {
                    return true;
                }
            }

            return false;
        }

        @Deprecated
        public void markDefaultChecked() {
            for (QueryParameter qp : this) {
                qp.markDefaultChecked();
            }
        }

        @Deprecated
        public boolean onlyDefaultChecked() {
            // An empty list counts as only-default and returns true.
            for (QueryParameter queryParameter : this) {
                if (queryParameter.checked != queryParameter.checkedByDefault) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Every element key must be non-null because equalsIgnoreCase is called on it; a null
         * argument matches nothing.
         */
        @Deprecated
        public boolean hasCheckedItem(String key) {
            for (QueryParameter qp : this) {
                if (qp.key.equalsIgnoreCase(key) && qp.checked) {
                    return true;
                }
            }

            return false;
        }
    }

    @Deprecated
    public static class PropertyTypes extends ArrayList<PropertyType> implements Serializable {
        /**
         * Checks only the first type whose key matches ignoring case, and never unchecks anything,
         * so repeating a token changes nothing.
         */
        @Deprecated
        private void applyPropertyTypeQuery(String key) {
            for (PropertyType propertyType : this) {
                if (propertyType.key.equalsIgnoreCase(key)) {
                    propertyType.checked = true;
                    break;
                }
            }
        }

        /**
         * Unlike the type lookup, this checks every matching subtype across all types and leaves
         * parents alone; normalize is what later checks the parent.
         */
        @Deprecated
        private void applySubPropertyTypeQuery(String subKey) {
            for (PropertyType propertyType : this) {
                ArrayList<QueryParameter> subTypes = propertyType.propertySubTypes;
                if (subTypes != null) {
                    for (QueryParameter subType : subTypes) {
                        if (subType.key.equalsIgnoreCase(subKey)) {
                            subType.checked = true;
                        }
                    }
                }
            }
        }

        /**
         * Only adds checks and never clears them, so an exact restore starts from unCheckAll. When
         * typeQuery is null or empty it returns at once, so subtype tokens alone are ignored on
         * this path, though the array overload accepts them.
         */
        @Deprecated
        public void applyQuery(String typeQuery, String subTypeQuery) {
            if (typeQuery == null || typeQuery.isEmpty()) {
                return;
            }

            // Tokens are not trimmed: "a,b" yields "a" and "b", but "a, b" yields "a" and " b",
            // and " b" matches only a key that itself starts with a space.
            String[] typeTokens = typeQuery.split(QueryParameter.SEPERATOR);
            String[] subTypeTokens = (subTypeQuery == null || subTypeQuery.isEmpty())
                    ? null : subTypeQuery.split(QueryParameter.SEPERATOR);

            applyQuery(typeTokens, subTypeTokens);
        }

        @Deprecated
        public void applyQuery(String[] typeTokens, String[] subTypeTokens) {
            if (typeTokens != null) {
                for (String token : typeTokens) {
                    applyPropertyTypeQuery(token);
                }
            }

            if (subTypeTokens != null) {
                for (String token : subTypeTokens) {
                    applySubPropertyTypeQuery(token);
                }
            }
        }

        /**
         * Because applyQuery never clears, checks already on this list stay and the old list's
         * checks are added on top; oldTypes must be non-null.
         */
        @Deprecated
        public void castIn(PropertyTypes oldTypes) {
            // Goes through query strings, so only keys present in both lists transfer. normalize
            // then makes parent and subtype checks consistent.
            applyQuery(oldTypes.getPropertyTypeQuery(), oldTypes.getPropertySubTypeQuery());
            normalize();
        }

        /**
         * Example: type "House" checked with subtype "Ranch" checked and "Villa" unchecked, then
         * type "Condo" checked with no subtype checked, gives the tokens "Ranch" and "Condo"
         * before joining with SEPERATOR_DISPLAY; labels come from value, not key.
         */
        @Deprecated
        public String getDisplayQuery() {
            List<String> displayTokens = new ArrayList<String>();
            // Checked sub types are displayed; a checked property type is displayed only when none of its sub types are checked
            boolean foundASubTypeChecked;
            for (PropertyType pt : this) {
                foundASubTypeChecked = false;
                ArrayList<QueryParameter> subTypes = pt.propertySubTypes;
                if (subTypes != null) {
                    for (QueryParameter qp : subTypes) {
                        if (qp.checked) {
                            displayTokens.add(qp.value);
                            foundASubTypeChecked = true;
                        }
                    }
                }

                if (!foundASubTypeChecked && pt.checked) {
                    displayTokens.add(pt.value);
                }
            }

            return Join.join(SEPERATOR_DISPLAY, displayTokens);
        }

        /**
         * Checked subtype keys in list order, included whether or not their parent is checked;
         * applySubPropertyTypeQuery reads this format back.
         */
        @Deprecated
        public String getPropertySubTypeQuery() {
            List<String> queryTokens = new ArrayList<String>();
            for (PropertyType pt : this) {
                ArrayList<QueryParameter> subTypes = pt.propertySubTypes;
                if (subTypes != null) {
                    for (QueryParameter qp : subTypes) {
                        if (qp.checked) {
                            queryTokens.add(qp.key);
                        }
                    }
                }
            }

            return Join.join(SEPERATOR, queryTokens);
        }

        /**
         * Checked type keys in list order, the format applyPropertyTypeQuery reads back after
         * splitting on SEPERATOR.
         */
        @Deprecated
        public String getPropertyTypeQuery() {
            List<String> queryTokens = new ArrayList<String>();
            for (PropertyType pt : this) {
                if (pt.checked) {
                    queryTokens.add(pt.key);
                }
            }

            return Join.join(SEPERATOR, queryTokens);
        }

        /**
         * An empty list returns false.
         */
        @Deprecated
        public boolean hasCheckedItem() {
            for (PropertyType pt : this) {
                if (pt.hasCheckedItem()) {
                    return true;
                }
            }

            return false;
        }

        @Deprecated
        public void markDefaultChecked() {
            for (PropertyType ps : this) {
                ps.markDefaultChecked();
            }
        }

        /**
         * If a property type is checked, then all of its sub properties are checked If one of the sub types is checked, then the super type is also
         * checked.
         */
        @Deprecated
        public void normalize() {
            // Example: a checked parent whose subtypes X and Y are both unchecked ends with X and
            // Y checked; an unchecked parent with only Y checked ends checked, with X left
            // unchanged. A type with a null subtype list is skipped, as is an unchecked parent
            // with no checked subtype.
            for (PropertyType ps : this) {

                PropertySubTypes subTypes = ps.propertySubTypes;

                if (subTypes != null) {

                    // If the parent is checked but none of its group items
                    // are, check all the group items
                    if (ps.checked && !subTypes.hasCheckedItem()) {
                        for (QueryParameter sub : ps.propertySubTypes) {
                            sub.checked = true;
                        }

                    }

                    // If there is some subs in the group that are checked, then
                    // make sure the parent is also checked
                    if (!ps.checked && ps.propertySubTypes.hasCheckedItem()) {
                        ps.checked = true;
                    }

                }

            }
        }

        /**
         * Clears every subtype and then its parent, with nothing left checked.
         */
        @Deprecated
        public void unCheckAll() {
            for (PropertyType ps : this) {
                if (null != ps.propertySubTypes) {
                    for (QueryParameter qp : ps.propertySubTypes) {
                        qp.checked = false;
                    }
                }
                ps.checked = false;
            }
        }

        @Deprecated
        public boolean hasCheckedItem(String key) {
            for (PropertyType pt : this) {
                if (pt.hasCheckedItem(key)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Check if only default options are checked
         *
         * @return true if every property type has only its default options checked
         */
        @Deprecated
        public boolean onlyDefaultChecked() {
            // An empty list returns true.
            for (PropertyType queryParameter : this) {
                if (!queryParameter.onlyDefaultChecked()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Each type and subtype ends checked exactly when its checkedByDefault is true, because
         * markDefaultChecked assigns every flag after unCheckAll clears them.
         */
        @Deprecated
        public void restoreToDefault() {
            unCheckAll();
            markDefaultChecked();
        }

        @Override
        public PropertyTypes clone() {
            return Serializables.clone(this);
        }
    }
}
