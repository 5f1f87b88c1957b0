package com.syvovio.ippmodel;

import java.util.List;

/**
 * One burner of a hood-and-cooker set: its fire level and its timer segments.
 */
public class IppCooker {

    public int mFireStatus;
    public List<IppCOTime> time;
}
