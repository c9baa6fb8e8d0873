/*
 * Sets pet permissions on the builder from a path segment. The segment is either the combined
 * cats-and-dogs token or a 'pets-' prefix followed by a numeric code.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.CATS_ALLOWED_DOGS_ALLOWED_PET_POLICY_IDENTIFIER;
import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.PET_POLICY_PREFIX;

public class PetPolicyPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {

        if (Strings.isEmpty(path)) {
            return;
        }

        // Compared ignoring case, as in getScore; this token sets both flags and skips code
        // parsing.
        if (path.equalsIgnoreCase(CATS_ALLOWED_DOGS_ALLOWED_PET_POLICY_IDENTIFIER)) {
            builder.setAllowsCats(true);
            builder.setAllowsDogs(true);
            return;
        }

        try {
            // Drops as many characters as the prefix has without checking them; a path shorter
            // than the prefix throws and lands in the catch.
            final String petPolicy = path.substring(PET_POLICY_PREFIX.length());
            final int code = Integer.parseInt(petPolicy);

            // Codes 1 and 2 act as bits that 3 combines, so 'pets-3' sets cats and dogs. Codes 5,
            // 6 and 7, any other unlisted code and a non-numeric code change nothing.
            switch (code) {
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
                default:
                    break;
            }

        } catch (final Exception e) { // a malformed pet policy code is logged and ignored
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        // The prefix test is case-sensitive, while the combined token is matched ignoring case.
        return (Strings.isNonEmpty(path) && path.startsWith(PET_POLICY_PREFIX))
                || (Strings.isNonEmpty(path) && path.equalsIgnoreCase(CATS_ALLOWED_DOGS_ALLOWED_PET_POLICY_IDENTIFIER)) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
