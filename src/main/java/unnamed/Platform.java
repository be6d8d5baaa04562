/*
 * Detects the handset family once, in the static initializer, and stores the key codes that family
 * uses for the soft keys, fire, clear and arrows. Detection reads the microedition.platform
 * property first, then probes for family-specific classes with Class.forName, and falls back to
 * NOKIA when nothing matches. normalizeKey then turns these device codes into fixed codes that are
 * the same on every family.
 */
package unnamed;

public final class Platform {
    public static int NOKIA = 1;
    public static int SONY_ERICSSON = 2;
    public static int MOTOROLA = 3;
    public static int SAMSUNG = 4;
    public static int MMPP = 5;

    /**
     * -1 only until the static initializer runs; it ends up as one of the family constants,
     * defaulting to NOKIA.
     */
    public static int platformId = -1;

    /**
     * Device key codes, filled by the static initializer for the detected family.
     */
    public static int SOFT_LEFT_KEY;
    public static int SOFT_RIGHT_KEY;
    public static int FIRE_KEY;
    public static int CLEAR_KEY;
    public static int UP_KEY;
    public static int DOWN_KEY;
    public static int LEFT_KEY;
    public static int RIGHT_KEY;

    /**
     * Tests the keys in a fixed order and returns the first match: left soft 1000, right soft
     * 2000, fire 3000, left 7000, right 8000, up 5000, down 6000, clear 4000. Other codes pass
     * through unchanged. The same raw code can mean different keys: -6 gives 1000 on NOKIA but
     * 6000 on MOTOROLA.
     */
    public static int normalizeKey(int input) {
        if (input == SOFT_LEFT_KEY) {
            return 0x3e8;
        }
        if (input == SOFT_RIGHT_KEY) {
            return 0x7d0;
        }
        if (input == FIRE_KEY) {
            return 0xbb8;
        }
        if (input == LEFT_KEY) {
            return 0x1b58;
        }
        if (input == RIGHT_KEY) {
            return 0x1f40;
        }
        if (input == UP_KEY) {
            return 0x1388;
        }
        if (input == DOWN_KEY) {
            return 0x1770;
        }
        if (input == CLEAR_KEY) {
            return 0xfa0;
        }
        return input;
    }

    static {
        // The property may be absent, in which case only the class probes decide.
        String platformProperty = System.getProperty("microedition.platform");

        if (platformProperty != null) {
            // Lower-casing makes the substring tests case-insensitive.
            platformProperty = platformProperty.toLowerCase();
            if (platformProperty.indexOf("nokia") != -1) {
                platformId = NOKIA;
            } else if (platformProperty.indexOf("sonyericsson") != -1) {
                platformId = SONY_ERICSSON;
            } else if (platformProperty.equals("j2me")
                    || platformProperty.indexOf("motorola") != -1) {
                platformId = MOTOROLA;
            }
        }

        // Class probes run only while no family is set; the first class found settles it and skips
        // the rest.
        if (platformId == -1) {
            try {
                Class.forName("com.samsung.util.Vibration");
                platformId = SAMSUNG;
            } catch (ClassNotFoundException cnfe) {
            }
        }

        if (platformId == -1) {
            try {
                Class.forName("com.motorola.multimedia.Vibrator");
                platformId = MOTOROLA;
            } catch (ClassNotFoundException cnfe) {
                try {
                    Class.forName("com.motorola.graphics.j3d.Effect3D");
                    platformId = MOTOROLA;
                } catch (ClassNotFoundException cnfe2) {
                    try {
                        Class.forName("com.motorola.multimedia.Lighting");
                        platformId = MOTOROLA;
                    } catch (ClassNotFoundException cnfe3) {
                        try {
                            Class.forName("com.motorola.multimedia.FunLight");
                            platformId = MOTOROLA;
                        } catch (ClassNotFoundException cnfe4) {
                        }
                    }
                }
            }
        }

        if (platformId == -1) {
            try {
                Class.forName("mmpp.media.MediaPlayer");
                platformId = MMPP;
            } catch (ClassNotFoundException cnfe) {
                try {
                    Class.forName("mmpp.phone.Phone");
                    platformId = MMPP;
                } catch (ClassNotFoundException cnfe2) {
                    try {
                        Class.forName("mmpp.lang.MathFP");
                        platformId = MMPP;
                    } catch (ClassNotFoundException cnfe3) {
                        try {
                            Class.forName("mmpp.media.BackLight");
                            platformId = MMPP;
                        } catch (ClassNotFoundException cnfe4) {
                        }
                    }
                }
            }
        }

        // NOKIA, SONY_ERICSSON, SAMSUNG and the default share one key layout; MMPP differs from it
        // only in the soft keys.
        if (platformId == -1
                || platformId == NOKIA
                || platformId == SONY_ERICSSON
                || platformId == SAMSUNG) {
            if (platformId == -1) {
                platformId = NOKIA;
            }
            SOFT_LEFT_KEY = -6;
            SOFT_RIGHT_KEY = -7;
            FIRE_KEY = -5;
            CLEAR_KEY = -8;
            UP_KEY = -1;
            DOWN_KEY = -2;
            LEFT_KEY = -3;
            RIGHT_KEY = -4;
        } else if (platformId == MOTOROLA) {
            SOFT_LEFT_KEY = -21;
            SOFT_RIGHT_KEY = -22;
            FIRE_KEY = -20;
            CLEAR_KEY = -8;
            UP_KEY = -1;
            DOWN_KEY = -6;
            LEFT_KEY = -2;
            RIGHT_KEY = -5;
        } else if (platformId == MMPP) {
            SOFT_LEFT_KEY = -202;
            SOFT_RIGHT_KEY = -203;
            FIRE_KEY = -5;
            CLEAR_KEY = -8;
            UP_KEY = -1;
            DOWN_KEY = -2;
            LEFT_KEY = -3;
            RIGHT_KEY = -4;
        }
    }
}
