/*
 * Declares an empty class with no state; an instance is told apart only by its type.
 */
package com.melnelio.dwjx.holder;

public class LoadingMarker {}
