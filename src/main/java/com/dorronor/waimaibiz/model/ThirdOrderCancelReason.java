package com.dorronor.waimaibiz.model;

import java.util.List;

/** Why a third-party delivery order may be cancelled, as the server lists it for that order. */
public class ThirdOrderCancelReason {
    public List<Reason> reason_list;

    public static class Reason {
        public String code;
        public String desc;
    }
}
