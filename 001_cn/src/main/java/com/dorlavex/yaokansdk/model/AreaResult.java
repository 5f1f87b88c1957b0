package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The areas (provinces or cities) under an area.
 */
public class AreaResult {

    private List<Area> result;

    public List<Area> getResult() {
        return result;
    }
}
