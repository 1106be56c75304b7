/*
 * Declares an empty public type with no fields or methods.
 */
package com.brirebex.smarthome.base.entity;

public class Result {
}
