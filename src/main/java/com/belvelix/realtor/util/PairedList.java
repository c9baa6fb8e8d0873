/*
 * Keeps two parallel lists so that values added together share an index. Either side can be read
 * by position, and a first can be looked up by its second. add and clear each change both lists,
 * which keeps them the same length, and size reports that shared length.
 */
package com.belvelix.realtor.util;

import java.util.ArrayList;
import java.util.List;

public class PairedList<F, S>{

	private final List<F> firsts = new ArrayList<F>();
	private final List<S> seconds = new ArrayList<S>();

	public PairedList<F, S> add(final F first, final S second){
		firsts.add(first);
		seconds.add(second);
		return this;
	}

	public void clear(){
		firsts.clear();
		seconds.clear();
	}

	public F getFirst(final int index){
		return firsts.get(index);
	}

	/**
	 * Linear scan that returns the first of the earliest matching pair, or null when none matches.
	 * The stored seconds are compared with equals, so each one reached must be non-null.
	 */
	public F getFirstBySecond(final S second){
		for (int i = 0; i < seconds.size(); i++){
			final S otherSecond = seconds.get(i);
			if (otherSecond.equals(second)){
				return firsts.get(i);
			}
		}

		return null;
	}

	public F[] getFirsts(final F[] emptyArrayForType){
		return firsts.toArray(emptyArrayForType);
	}

	public S getSecond(final int index){
		return seconds.get(index);
	}

	public S[] getSeconds(final S[] emptyArrayForType){
		return seconds.toArray(emptyArrayForType);
	}

	public int size(){
		return firsts.size();
	}
}
