/*
 * A HashSet of strings that keeps only non-null values longer than MIN_LENGTH, both at
 * construction and through addIfLongEnough.
 */
package com.zenvilio.photo.video.hide.locker.analytics;

import java.util.HashSet;

public class MinLengthStringSet extends HashSet<String> {

	private final static int MIN_LENGTH = 5;

	private static final long serialVersionUID = -4294368218440708551L;

	public MinLengthStringSet(String[] values) {
		for (String v : values) {
			addIfLongEnough(v);
		}
	}

	public void addIfLongEnough(String value) {
		// The length must be strictly greater than MIN_LENGTH, so a 5-character string is dropped
		// and a 6-character one is kept.
		if (value != null && value.length() > MIN_LENGTH) {
			this.add(value);
		}
	}

}
