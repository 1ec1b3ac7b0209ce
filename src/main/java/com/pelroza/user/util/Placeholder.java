/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelroza.user.util;

public class Placeholder {
}
