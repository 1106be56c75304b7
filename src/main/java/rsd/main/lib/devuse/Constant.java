/*
 * Empty public class with no fields, constants or methods.
 */
package rsd.main.lib.devuse;

public class Constant {
}
