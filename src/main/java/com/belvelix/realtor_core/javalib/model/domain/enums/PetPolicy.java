/*
 * Pet policy choices. Each active policy lists the others it cannot be combined with, and
 * no_pet_policy is flagged deprecated, so counts can skip it.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum PetPolicy implements SelectorEnum {

    allows_cats, allows_dogs, no_pets_allowed, @Deprecated no_pet_policy;
    List<PetPolicy> mExclusionList;
    private boolean isDeprecated;

    static {
        // This runs in a static block because a constructor cannot refer to constants declared
        // after it. no_pet_policy gets no exclusion list, so its list stays null.
        no_pet_policy.isDeprecated = true;
        allows_cats.mExclusionList = Collections.singletonList(no_pets_allowed);
        allows_dogs.mExclusionList = Collections.singletonList(no_pets_allowed);
        no_pets_allowed.mExclusionList = Arrays.asList(allows_cats, allows_dogs);
    }

    /**
     * With four constants and one deprecated, this returns 3.
     */
    public static int getEnumCountExcludingDeprecatedValues() {
        int total = PetPolicy.values().length;
        final PetPolicy[] policies = PetPolicy.values();
        for (PetPolicy policy : policies) {
            if (policy.isDeprecated()) {
                total--;
            }
        }
        return total;
    }

    /**
     * The result is null for no_pet_policy. The other lists come from singletonList, which cannot
     * change, or from Arrays.asList, which has a fixed size.
     */
    public List<PetPolicy> getListOfMutuallyExclusivePetOptions() {
        return mExclusionList;
    }

    public boolean isDeprecated() {
        return isDeprecated;
    }
}
