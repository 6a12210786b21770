package com.nornerel.music.beans;

/**
 * Stream resolutions. The declaration order is the display order (lowest first).
 */
public class ResolutionUtils {

    public enum Resolution {
        LD("ld", "流畅"), SD("sd", "标清"), HD("hd", "高清"), UD("ud", "超清");

        private final String value;
        private final String name;

        Resolution(String value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Matches the value ignoring case; an unknown or null value gives SD.
         */
        public static Resolution getResolution(String value) {
            for (Resolution resolution : values()) {
                if (resolution.value.equalsIgnoreCase(value)) {
                    return resolution;
                }
            }
            return SD;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
