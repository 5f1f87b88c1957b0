package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The brands of a device type.
 */
public class BrandResult {

    private List<Brand> result;

    public List<Brand> getResult() {
        return result;
    }
}
