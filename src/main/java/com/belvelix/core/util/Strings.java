/*
 * Null-safe helpers that test and compare strings, hex-encode bytes and join list items with
 * commas.
 */
package com.belvelix.core.util;

import java.util.List;

public class Strings {

	private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

	/**
	 * Whitespace-only strings count as empty, so "  " returns true.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmptyOrWhiteSpace(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNonEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean equal(String a, String b) {
		// The reference check covers the both-null case, so equal(null, null) is true and
		// equal(null, "a") is false.
		return a == b || (a != null && a.equals(b));
	}

	public static String toHex(byte[] buf) {
		if (buf == null || buf.length == 0) return "";
		char[] chars = new char[2 * buf.length];
		for (int i = 0; i < buf.length; ++i) {
			// Masking before the shift keeps the sign bit out, so byte -1 gives index 15 for both
			// digits and encodes as "ff".
			chars[2 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
			chars[2 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
		}
		return new String(chars);
	}

	public static <T> String toCommaSeparatedList(List<T> list){
		// Null items are skipped, so a list holding only nulls leaves this null and the method
		// returns null, while a null or empty list returns "".
		String myList = null;
		if(list == null){
			myList = "";
		}else if(list.size() < 1){
			myList = "";
		}else{
			try{
				for(T listItem : list){
					if(listItem != null){
						if(myList == null){
							myList = String.valueOf(listItem);
						}else{
							myList += "," + listItem;
						}
					}
				}

			}catch(Exception e){
				myList = "";
			}
		}

		return myList;
	}

	public static <A extends Enum<A>> String enumToCommaSeparatedList(List<A> list){
		String myList = null;
		if(list == null){
			myList = "";
		}else if(list.size() < 1){
			myList = "";
		}else{
			try{
				for(A listItem : list){
					if(listItem != null){
						if(myList == null){
							myList = listItem.name();
						}else{
							myList += "," + listItem.name();
						}
					}
				}

			}catch(Exception e){
				myList = "";
			}
		}

		return myList;
	}
}
