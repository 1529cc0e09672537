/*
 * Declares an empty class with no state; instances differ from others only by type.
 */
package com.melnelio.dwjx.holder;

public class TaskToken {}
