package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * Heating and cooling features of a for-sale home, with their codes and path names in search URLs. The
 * long name is null where the web has no path name for it.
 */
public enum HeatingCoolingTypeSale implements SelectorEnum, WebFilter {
    central_air("ca", "with_centralair"),
    central_heat("he", null),
    forced_air("fa", null);

    final String shortName;
    final String longName;

    HeatingCoolingTypeSale(String shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    @Override
    public String getLongName() {
        return longName;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getShortName() {
        return shortName;
    }
}
