/*
 * Single-method listener that receives one plain string through onText.
 */
package com.pelroza.avchat;

public interface TextCallback {
    void onText(String text);
}
