/*
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
package com.melnelio.dwjx.holder;

public class ResultSentinel {}
