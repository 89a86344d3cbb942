// Stand-in for the host's result pager: how many results a search returns at most.
package com.atlassian.jira.web.bean;

public class PagerFilter {

    private final int max;

    public PagerFilter(int max) {
        this.max = max;
    }

    public static PagerFilter getUnlimitedFilter() {
        return new PagerFilter(Integer.MAX_VALUE);
    }

    public int getMax() {
        return max;
    }
}
