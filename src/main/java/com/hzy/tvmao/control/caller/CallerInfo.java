/*
 * Records a caller's class name, taken from a string, a Class, or an object's runtime class. An
 * object that is an ActivityComponent with a non-null caller copies that caller's name instead, so
 * the first caller passes through wrapping components.
 */
package com.hzy.tvmao.control.caller;

public class CallerInfo {

	private String className;

	private CallerInfo(String className) {
		this.className = className;
	}

	public static CallerInfo from(String className) {
		return new CallerInfo(className);
	}

	public static CallerInfo from(Class clazz) {
		return new CallerInfo(clazz.getName());
	}

	public static CallerInfo from(Object obj) {
		if (obj instanceof ActivityComponent && ((ActivityComponent) obj).getCaller() != null) {
			return from((ActivityComponent) obj);
		}
		return new CallerInfo(obj.getClass().getName());
	}

	public static CallerInfo from(ActivityComponent comp) {
		// comp.getCaller() must be non-null here.
		return new CallerInfo(comp.getCaller().getClassName());
	}

	public String getClassName() {
		return className;
	}

}
