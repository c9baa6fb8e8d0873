/*
 * Turns a bedroom segment such as "beds-2", "beds-2-4" or "beds-studio-3" into minimum and maximum
 * bedroom counts, where "studio" stands for zero. The number of hyphen fragments picks the case,
 * and any segment containing "beds" scores 200.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;

public class BedsPathProcessor implements ISrpPathProcessor {

	private static final String PATH_IDENTIFIER_BEDS = "beds";
	private static final String STUDIO_IDENTIFIER_BEDS = "studio";
	private static final int INDEX_START_RANGE = 1;
	private static final int INDEX_END_RANGE = 2;

	/**
	 * The match ignores case, so "Studio" and "STUDIO" both count; null gives false.
	 */
	private boolean isParamStudio(String param) {
		return param != null && param.equalsIgnoreCase(STUDIO_IDENTIFIER_BEDS);
	}

	/**
	 * A parse failure is printed and the maximum stays unset; setBedMin below does the same for
	 * the minimum.
	 */
	private void setBedMax(final SearchFilterBuilder builder, final String param) {
		try {
			builder.setBedsMax(Integer.valueOf(param));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void setBedMin(final SearchFilterBuilder builder, final String param) {
		try {
			builder.setBedsMin(Integer.valueOf(param));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void apply(String path, SearchFilterBuilder builder) {
		String pathFragments[] = path.split("-");

		// The switch keys on the fragment count, reusing INDEX_END_RANGE (2) for a single value
		// and 3 for a range. Any other count sets nothing.
		switch (pathFragments.length) {
		// "beds-3" sets only the minimum, to 3, while "beds-studio" fixes both bounds at 0.
		case INDEX_END_RANGE:
			if (SrpPathProcessors.isNumeric(pathFragments[INDEX_START_RANGE])) {
				setBedMin(builder, pathFragments[INDEX_START_RANGE]);
				break;
			} else if (isParamStudio(pathFragments[INDEX_START_RANGE])) {
				builder.setBedsMin(0);
				builder.setBedsMax(0);
				break;
			}
			break;

		// "beds-2-4" gives a minimum of 2 and a maximum of 4. The end value has no numeric check,
		// so "beds-2-x" sets the minimum and prints the parse failure for the maximum.
		case INDEX_END_RANGE + 1:
			if (SrpPathProcessors.isNumeric(pathFragments[INDEX_START_RANGE])) {
				setBedMin(builder, pathFragments[INDEX_START_RANGE]);
				setBedMax(builder, pathFragments[INDEX_END_RANGE]);

				break;
			} else if (isParamStudio(pathFragments[INDEX_START_RANGE])) {
				// With a studio start the minimum is 0, and the end may be another studio (maximum
				// 0) or a number; "beds-studio-2" gives 0 to 2.
				builder.setBedsMin(0);

				if (isParamStudio(pathFragments[INDEX_END_RANGE])) {
					builder.setBedsMax(0);
					break;
				} else if (SrpPathProcessors.isNumeric(pathFragments[INDEX_END_RANGE])) {
					setBedMax(builder, pathFragments[INDEX_END_RANGE]);
					break;
				}
				break;
			}
			break;
		}
	}

	@Override
	public int getScore(String path, int segmentNumber) {
		return path.contains(PATH_IDENTIFIER_BEDS) ? 200 : 0;
	}

}
