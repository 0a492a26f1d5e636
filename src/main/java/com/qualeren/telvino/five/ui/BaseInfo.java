/*
 * Abstract parent that ActionInfo and EditInfo extend; it declares no state or behaviour of its
 * own.
 */
package com.qualeren.telvino.five.ui;

public abstract class BaseInfo {
	public BaseInfo() {
		super();
	}
}
