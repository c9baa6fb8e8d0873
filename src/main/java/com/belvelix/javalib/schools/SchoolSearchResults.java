/*
 * Holds the outcome of a school search: a SchoolCollection that splits schools and districts into
 * catchment and non-catchment ResultSets, plus the criteria and a searching flag used in toString.
 * ResultSet is an ArrayList with a total count that is fixed when it is built from a list.
 * SchoolCollection reads those totals and filters its two school sets by school type.
 */
package com.belvelix.javalib.schools;

import com.belvelix.javalib.model.domain.schools.SchoolType;
import com.belvelix.javalib.model.responses.School;
import com.belvelix.javalib.model.responses.SchoolDistrict;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  The result of a SchoolSearch request containing all distinct Schools & Districts along with
 *  the original SchoolSearchCriteria used in the search
 */

public class SchoolSearchResults {

    /**
     * Never set here, so it stays false unless changed from elsewhere in this package.
     */
    private boolean searching;
    /**
     * Created eagerly, so getCollection never returns null and callers fill this same instance.
     */
    private SchoolCollection collection = new SchoolCollection();
    private SchoolSearchCriteria searchCriteria;


    public SchoolCollection getCollection() {
        return collection;
    }

    @Override
    public String toString() {
        return "SchoolSearchResults [, searchCriteria=" + searchCriteria + ", searching=" + searching + "]" + "\n";
    }


    /**
     * an extended list which contains total count information of data set
     *
     */
    @Deprecated
    public static class ResultSet<T> extends ArrayList<T> {

        private static final long serialVersionUID = 1L;
        /**
         * Not kept in step with the list: add or remove after construction leaves it unchanged,
         * and only clear resets it.
         */
        int total;

        public ResultSet() {
            super();
        }

        /**
         * Example: built from a list of 3 schools, size and total are both 3; adding one more
         * makes size 4 while total stays 3.
         */
        public ResultSet(List<T> data) {
            super();
            addAll(data);

            setTotal(data.size());
        }

        @Override
        public void clear() {
            super.clear();
            total = 0;
        }

        public int getTotal() {
            return total;
        }

        void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "ResultSet [total=" + total + "]" + "\n";
        }
    }

    /**
     * the search results separated into catchment and non-catchment
     *
     */
    public static class SchoolCollection implements Serializable {
        private static final long serialVersionUID = 1L;

        private ResultSet<School> catchmentSchools = new ResultSet<>();
        private ResultSet<School> nonCatchmentSchools = new ResultSet<>();

        private ResultSet<SchoolDistrict> catchmentDistricts = new ResultSet<>();
        private ResultSet<SchoolDistrict> nonCatchmentDistricts = new ResultSet<>();

        public void clear() {
            catchmentSchools.clear();
            nonCatchmentSchools.clear();
            catchmentDistricts.clear();
            nonCatchmentDistricts.clear();
        }

        /**
         * Catchment matches come first, then non-catchment ones, each in list order; a school of
         * any other type is left out.
         */
        public List<School> getAllPrivateSchool() {
            final List<School> pvtList = new ArrayList<>();

            for (School s : catchmentSchools) {
                if (s.getSchoolType() == SchoolType.PRIVATE) {
                    pvtList.add(s);
                }
            }

            for (School s : nonCatchmentSchools) {
                if (s.getSchoolType() == SchoolType.PRIVATE) {
                    pvtList.add(s);
                }
            }

            return pvtList;
        }

        public List<School> getAllPublicSchools() {
            final List<School> pubList = new ArrayList<>();

            for (School s : catchmentSchools) {
                if (s.getSchoolType() == SchoolType.PUBLIC) {
                    pubList.add(s);
                }
            }

            for (School s : nonCatchmentSchools) {
                if (s.getSchoolType() == SchoolType.PUBLIC) {
                    pubList.add(s);
                }
            }

            return pubList;
        }

        public ResultSet<SchoolDistrict> getCatchmentDistricts() {
            return catchmentDistricts;
        }

        public ResultSet<School> getCatchmentSchools() {
            return catchmentSchools;
        }

        public ResultSet<SchoolDistrict> getNonCatchmentDistricts() {
            return nonCatchmentDistricts;
        }

        public ResultSet<School> getNonCatchmentSchools() {
            return nonCatchmentSchools;
        }

        /**
         * Sums the totals, not the list sizes, so with catchment total 2 and non-catchment total 5
         * it returns 7 even if a list was changed later; a null set counts as 0.
         */
        public int getTotalSchoolCount() {
            int totalCount = 0;
            if (nonCatchmentSchools != null) {
                totalCount += nonCatchmentSchools.total;
            }

            if (catchmentSchools != null) {
                totalCount += catchmentSchools.total;
            }

            return totalCount;
        }

        /**
         * Stores the given set as is, and its own total comes with it.
         */
        public void setCatchmentDistricts(ResultSet<SchoolDistrict> catchmentDistricts) {
            this.catchmentDistricts = catchmentDistricts;
        }

        public void setCatchmentSchools(ResultSet<School> catchmentSchools) {
            this.catchmentSchools = catchmentSchools;
        }

        public void setNonCatchmentDistricts(ResultSet<SchoolDistrict> nonCatchmentDistricts) {
            this.nonCatchmentDistricts = nonCatchmentDistricts;
        }

        public void setNonCatchmentSchools(ResultSet<School> nonCatchmentSchools) {
            this.nonCatchmentSchools = nonCatchmentSchools;
        }
    }

    public void setSearchCriteria(SchoolSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

}
