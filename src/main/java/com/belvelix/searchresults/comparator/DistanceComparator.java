/*
 * Orders realty entities by ascending distance from a seed location. An entity with a missing or
 * invalid location gets Double.MAX_VALUE, so it sorts last; the same value is used whenever the
 * seed itself is missing or invalid.
 */
package com.belvelix.searchresults.comparator;

import com.belvelix.map.util.LatLongUtils;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.Comparator;

public class DistanceComparator implements Comparator<RealtyEntity> {

    private final LatLong mSeedLatLong;

    public DistanceComparator(LatLong latLong) {
        mSeedLatLong = latLong;
    }

    @Override
    public int compare(RealtyEntity lhs, RealtyEntity rhs) {
        LatLong lhsLL = LatLongUtils.fromRealtyEntity(lhs);
        LatLong rhsLL = LatLongUtils.fromRealtyEntity(rhs);

        // With an unusable seed both sides get MAX_VALUE, so Double.compare returns 0 and every
        // pair ties.
        double lhsDist = lhsLL == null || !lhsLL.isValid() || mSeedLatLong == null || !mSeedLatLong.isValid() ? Double.MAX_VALUE : lhsLL.getDistanceBetween(mSeedLatLong);
        double rhsDist = rhsLL == null || !rhsLL.isValid() || mSeedLatLong == null || !mSeedLatLong.isValid() ? Double.MAX_VALUE : rhsLL.getDistanceBetween(mSeedLatLong);

        return Double.compare(lhsDist, rhsDist);
    }
}
