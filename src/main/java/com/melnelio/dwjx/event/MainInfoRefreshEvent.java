package com.melnelio.dwjx.event;

/**
 * Asks MainActivity to reload its home data and the member info.
 */
public class MainInfoRefreshEvent {
}
