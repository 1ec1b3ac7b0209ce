/*
 * Declares an empty class with no fields, methods or other content.
 */
package com.pelroza.home.viewmodel.Homesilkbag;

public class HomesilkbagPlaceholder {
}
