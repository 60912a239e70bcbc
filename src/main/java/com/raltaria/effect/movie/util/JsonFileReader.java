package com.raltaria.effect.movie.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object from a file path or a URL.
 */
public class JsonFileReader {

    /**
     * Returns the parsed object, or null when the location can't be read or parsed.
     */
    public JSONObject read(String location) {
        // A location containing ":/", such as an http or file URL, is opened as a URL. Anything
        // else is read as a local file path.
        try (InputStream in = location.contains(":/") ? new URL(location).openStream() : new FileInputStream(location)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
