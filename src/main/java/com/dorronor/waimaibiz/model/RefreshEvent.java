package com.dorronor.waimaibiz.model;

/** Asks the order page at this position of the order tab to reload. */
public class RefreshEvent {
    private final String position;

    public RefreshEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
