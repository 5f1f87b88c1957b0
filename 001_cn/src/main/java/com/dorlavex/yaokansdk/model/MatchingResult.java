/*
 * A matching step's answer: a total count and the candidate array, set separately, so the total
 * need not equal the array length.
 */
package com.dorlavex.yaokansdk.model;

/**
 * The candidate remotes of a matching step.
 */
public class MatchingResult {

    private int total;
    private MatchingData[] result;

    public int getTotal() {
        return total;
    }

    public MatchingData[] getResult() {
        return result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResult(MatchingData[] result) {
        this.result = result;
    }
}
