/*
 * Activity lifecycle steps that ExpansionsManager relays to every registered expansion.
 */
package com.norrivik.expansions;

public enum ActivityState
{
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
