/*
 * Serializable record of a named clip with its file path and start and end times.
 */
package com.raltaria.effect.movie.app.model;

import java.io.Serializable;

public class ClipInfo implements Serializable {
    public long endTime;
    public String name;
    public String path;
    public long startTime;
}
