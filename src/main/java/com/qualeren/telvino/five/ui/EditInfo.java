/*
 * Immutable value holding a name, an id and a type string for one edit entry. The constructor
 * rejects null for each of the three, so equals, hashCode and toString can call methods on them
 * directly. Equality compares all three fields in turn, and the hash and text form draw on the
 * same three.
 */
package com.qualeren.telvino.five.ui;

import kotlin.jvm.internal.Intrinsics;

import app.lang.StringJoiner;

public final class EditInfo extends BaseInfo {
	public final String editName;
	public final String editId;
	public final String editType;

	public EditInfo(final String editName, final String editId, final String editType) {
		// The checks report the parameters as name, id and type rather than by the field names, so
		// a failure message uses those words.
		Intrinsics.checkNotNullParameter(editName, "name");
		Intrinsics.checkNotNullParameter(editId, "id");
		Intrinsics.checkNotNullParameter(editType, "type");
		this.editName = editName;
		this.editId = editId;
		this.editType = editType;
	}

	/** The names DebugLoginFragment reads the fields under. */
	public final String getLabel() { return editName; }

	public final String getKey() { return editId; }

	public final String getType() { return editType; }

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof EditInfo)) {
			return false;
		}
		final EditInfo editInfo = (EditInfo) o;
		final String editName = editInfo.editName;
		if (!Intrinsics.areEqual(this.editName, editName)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.editId, editInfo.editId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.editType, editInfo.editType)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// editName's hash times 31 and editId go through the helper, and editType's hash is added
		// to its result; no null check is needed because the constructor has already rejected
		// nulls.
		return this.editType.hashCode() + com.google.common.base.a_2.n(this.editId, this.editName.hashCode() * 31, 31);
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("TEditInfo(name=");
		sb.append(this.editName);
		sb.append(", id=");
		sb.append(this.editId);
		sb.append(", type=");
		return StringJoiner.appendValue(sb, this.editType, ')');
	}
}
