/*
 * Value holder for a single action string, with equality, hash and text form all derived from that
 * one field, so two instances with the same action compare equal.
 */
package com.qualeren.telvino.five.ui;

import kotlin.jvm.internal.Intrinsics;

import app.lang.StringJoiner;

public final class ActionInfo extends BaseInfo {
	public final String action;

	public ActionInfo(final String action) {
		this.action = action;
	}

	@Override
	public final boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ActionInfo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.action, ((ActionInfo) object).action)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		final String action = this.action;
		int hashCode = 0;
		// A null action hashes to 0, which agrees with equals, where two null actions count as
		// equal.
		if (action != null) {
			hashCode = action.hashCode();
		}
		return hashCode;
	}

	@Override
	public final String toString() {
		return StringJoiner.appendValue(new StringBuilder("TImageInfo(action="), action, ')');
	}
}
