/*
 * Declares an empty class with no state, distinguished only by its type.
 */
package com.melnelio.dwjx.holder;

public class StartupMarker {}
