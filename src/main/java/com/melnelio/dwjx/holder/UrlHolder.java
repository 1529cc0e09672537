/*
 * Wraps one String url in a public, mutable field.
 */
package com.melnelio.dwjx.holder;

public class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
