/*
 * Holds the outcome of a school search: the criteria used, a searching flag and a
 * SchoolCollection. SchoolCollection splits schools and school districts into catchment and
 * non-catchment ResultSets. It answers combined queries by scanning both school sets and filtering
 * by SchoolType, and it counts by adding the stored totals. ResultSet is an ArrayList that also
 * carries a total count, which is set from the list size when built from a list and reset to zero
 * on clear.
 */
package com.belvelix.realtor_core.javalib.schools;

import com.belvelix.realtor_core.javalib.model.domain.schools.SchoolType;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolSearchResults {

    private boolean searching;
    private SchoolSearchCriteria searchCriteria;
    /**
     * Created up front so that getSchools on a new instance returns an empty collection rather
     * than null.
     */
    private SchoolCollection schools = new SchoolCollection();

    public SchoolSearchResults() {

    }

    public SchoolCollection getSchools() {
        return schools;
    }

    public void setSearchCriteria(SchoolSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    @Override
    public String toString() {
        return "SchoolSearchResults [" + ", searchCriteria=" + searchCriteria + ", searching=" + searching + "]\n";
    }

    public static class SchoolCollection implements Serializable{
        private static final long serialVersionUID = 1L;

        private ResultSet<School> catchmentSchools = new ResultSet<School>();
        private ResultSet<School> nonCatchmentSchools = new ResultSet<School>();
        private ResultSet<SchoolDistrict> catchmentDistricts = new ResultSet<SchoolDistrict>();
        private ResultSet<SchoolDistrict> nonCatchmentDistricts = new ResultSet<SchoolDistrict>();


        /**
         * Empties all four sets in place, and ResultSet.clear also zeroes each total, so
         * getTotalSchoolCount returns 0 once this completes.
         */
        public void clear() {
            catchmentSchools.clear();
            nonCatchmentSchools.clear();
            catchmentDistricts.clear();
            nonCatchmentDistricts.clear();
        }

        /**
         * Catchment schools come first, then non-catchment ones, each in list order; a school is
         * kept only when its type is PRIVATE, so schools of any other type or with a null type are
         * left out.
         */
        public List<School> getAllPrivateSchool(){
            List<School> allPrivateSchool = new ArrayList<>();
            for(School school:catchmentSchools){
                if(school.getSchoolType() == SchoolType.PRIVATE) {
                    allPrivateSchool.add(school);
                }
            }
            for(School school: nonCatchmentSchools){
                if(school.getSchoolType() == SchoolType.PRIVATE){
                    allPrivateSchool.add(school);
                }
            }
            return allPrivateSchool;
        }

        /**
         * Same two-pass scan as getAllPrivateSchool, keeping only schools whose type is PUBLIC.
         */
        public List<School> getAllPublicSchools(){
            List<School> allPublicSchools = new ArrayList<>();
            for(School school : catchmentSchools)
            {
                if(school.getSchoolType() == SchoolType.PUBLIC) {
                    allPublicSchools.add(school);
                }
            }
            for(School school: nonCatchmentSchools){
                if(school.getSchoolType() == SchoolType.PUBLIC) {
                    allPublicSchools.add(school);
                }
            }
            return allPublicSchools;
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
         * Adds the stored total fields, not the list sizes, so the result reflects what each
         * ResultSet recorded; for example, totals of 12 non-catchment and 3 catchment give 15. A
         * set replaced with null through a setter adds nothing.
         */
        public int getTotalSchoolCount(){
            int totalCount = 0;

            if(nonCatchmentSchools != null) {
                totalCount += nonCatchmentSchools.total;
            }

            if(catchmentSchools != null) {
                totalCount += catchmentSchools.total;
            }

            return totalCount;
        }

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

    @Deprecated
    public static class ResultSet<T> extends ArrayList<T> {

        private static final long serialVersionUID = 1L;

        /**
         * Kept separately from size(); only the list constructor, setTotal and clear change it, so
         * add and remove leave it as it was.
         */
        int total;

        public ResultSet() {
            super();
        }

        /**
         * Copies the elements of the given list and records its size as the total; for example, a
         * 5-element list gives size 5 and total 5.
         */
        public ResultSet(List<T> subList) {
            super();
            this.addAll(subList);
            this.setTotal(subList.size());
        }

        /**
         * Resets total together with the elements, so a cleared set reports 0.
         */
        @Override
        public void clear() {
            super.clear();
            total = 0;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Package-private, so only code in this package can set the total directly.
         */
        void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            // Prints only the total, not the elements.
            return "ResultSet [total=" + total + "]\n";
        }
    }
}
