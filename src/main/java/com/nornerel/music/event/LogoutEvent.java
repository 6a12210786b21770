/*
 * Carries no data; a listener can tell it only by its class.
 */
package com.nornerel.music.event;

public class LogoutEvent {
}
