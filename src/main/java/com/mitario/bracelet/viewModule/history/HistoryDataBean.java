package com.mitario.bracelet.viewModule.history;

/**
 * One point of a week, month or year chart series: its label and its value.
 */
public class HistoryDataBean {

    private String label;
    private String value;

    public HistoryDataBean(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
