/*
 * Maps a pet-policy segment onto the builder's pet flags. "with_petsallowed", in any case, allows
 * both cats and dogs. Any other segment is read as an integer code after the five-character
 * "pets-" prefix. getScore claims segments that start with that prefix or equal the identifier.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.utils.Strings;

public class PetPolicyPathProcessor implements ISrpPathProcessor {
    private static final String CATS_ALLOWED_DOGS_ALLOWED_PET_POLICY_IDENTIFIER = "with_petsallowed";

    private static final String PET_POLICY_PREFIX = "pets-";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (Strings.isEmpty(path)) {
            return;
        }

        if (path.equalsIgnoreCase(CATS_ALLOWED_DOGS_ALLOWED_PET_POLICY_IDENTIFIER)) {
            builder.setAllowsCats(true);
            builder.setAllowsDogs(true);
            return;
        }

        // The prefix is not checked here, so the code is taken from character 5 on. A parse
        // failure such as "pets-x" is printed and leaves the builder unchanged.
        try {
            int petPolicy = Integer.parseInt(path.substring(PET_POLICY_PREFIX.length()));
            // Codes are 1 cats, 2 dogs, 3 both, 4 no pets allowed and 8 no pet policy; any other
            // number, such as 5, sets nothing.
            switch (petPolicy) {
                case 1:
                    builder.setAllowsCats(true);
                    break;
                case 2:
                    builder.setAllowsDogs(true);
                    break;
                case 3:
                    builder.setAllowsCats(true);
                    builder.setAllowsDogs(true);
                    break;
                case 4:
                    builder.setNoPetsAllowed(true);
                    break;
                case 8:
                    builder.setNoPetPolicy(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        // The prefix test is case-sensitive, while the identifier test ignores case.
        return (Strings.isNonEmpty(path) && path.startsWith(PET_POLICY_PREFIX)
                || Strings.isNonEmpty(path) && path.equalsIgnoreCase(CATS_ALLOWED_DOGS_ALLOWED_PET_POLICY_IDENTIFIER)) ? 200 : 0;
    }
}
