package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The TV operators of an area.
 */
public class OperatorResult {

    private List<Operators> result;

    public List<Operators> getResult() {
        return result;
    }
}
