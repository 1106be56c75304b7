/*
 * Declares an empty final class in the widget package, with no members.
 */
package com.brirebex.smarthome.base.ui.widget;

public final class WidgetConstantsG {
}
