/*
 * Declares checks of whether the given criteria have a minimum bound, a maximum bound, or both
 * selected.
 */
package com.belvelix.realtor.search.criteria.descriptor;

import com.belvelix.realtor.search.criteria.FormSearchCriteria;

public interface MinMaxDescriptor<C extends FormSearchCriteria>
{
   boolean hasMinSelection(C criteria);
   boolean hasMaxSelection(C criteria);
   boolean hasBothSelection(C criteria);
}
