package effect;

/**
 * The home screen's seasonal effect, named by the server's MAIN notice (its "weather" field);
 * NONE shows no effect.
 */
public enum ScreenEffect {
    NONE,
    SNOW,
    WINTER,
    RAIN,
    RAIN2,
    RAIN3,
    BLOSSOM,
    BLOSSOM2,
    FALLEN_LEAVES,
    BEACH,
    CHRISTMAS,
    NEWYEAR,
    FLAG,
    SOLDIER,
    BUDDHA,
    CHUSEOK,
    CHILDREN,
    NOTICE
}
