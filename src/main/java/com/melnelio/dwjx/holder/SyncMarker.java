/*
 * Declares an empty class with no fields or methods, usable only as a typed instance.
 */
package com.melnelio.dwjx.holder;

public class SyncMarker {}
