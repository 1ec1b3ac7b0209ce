/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.pelroza.avchat.ui;

public class Placeholder {
}
