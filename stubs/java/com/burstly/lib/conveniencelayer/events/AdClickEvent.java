// Stand-in for the Burstly ad SDK (no package serves it): an ad event, handed to the listeners.
package com.burstly.lib.conveniencelayer.events;

public class AdClickEvent {
}
