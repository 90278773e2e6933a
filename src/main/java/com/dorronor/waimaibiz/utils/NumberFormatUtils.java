package com.dorronor.waimaibiz.utils;

import java.text.DecimalFormat;

/** Prices as shown: the currency sign, then the amount with at most two decimals ("¥5.5"). */
public class NumberFormatUtils {
    private static final NumberFormatUtils INSTANCE = new NumberFormatUtils();

    public static NumberFormatUtils getInstance() {
        return INSTANCE;
    }

    public String format(String price) {
        return "¥" + new DecimalFormat("0.##").format(Utils.parseDouble(price));
    }
}
