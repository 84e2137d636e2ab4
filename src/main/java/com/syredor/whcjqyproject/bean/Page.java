package com.syredor.whcjqyproject.bean;

import java.util.List;

/**
 * One page of a list as the server pages it: {records, total}, total counting every match.
 */
public class Page<T> {

    private int total;
    private List<T> records;

    public int getTotal() {
        return total;
    }

    public List<T> getRecords() {
        return records;
    }
}
