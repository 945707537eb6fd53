package app.weather;

/**
 * The main screen's weather greeting; NONE when the server sends none.
 */
public enum WeatherType {
    NONE
}
