package com.taltedex.speedtest;

/**
 * The attribute arrays of res/values/attrs.xml, in the index order the views read.
 */
public class StyleableAttrs {

    public static final int[] BarPercentView = R.styleable.BarPercentView;

    public static final int[] TasksCompletedView = R.styleable.TasksCompletedView;
}
