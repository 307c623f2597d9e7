/*
 * Wraps a string-to-string map in one MapEvent object so the map can be posted and received as a
 * single event.
 */
package com.cysato.events;

import java.util.Map;

public class Event {

    public static class MapEvent {
        public MapEvent(Map<String, String> strings) {
            this.strings = strings;
        }

        public Map<String, String> strings;
    }
}
