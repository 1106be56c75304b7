package com.brirebex.smarthome.base.entity;

/**
 * The user's bindings object of the login reply; the app reads none of its fields.
 */
public class Bindings {
}
