/*
 * Declares an empty class with no fields or methods, so instances carry only their type.
 */
package com.melnelio.dwjx.holder;

public class EmptyState {}
