package com.brimetia.sdk.domain;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations must keep their fields serializable too.
 */
public interface AmountSettable extends Serializable {
    /**
     * 设置价格
     *
     * @param amount
     *            价格
     */
    void setAmount(double amount);

    /**
     * 按指定的键设置价格
     *
     * @param key
     *            键
     * @param amount
     *            价格
     */
    void setAmountByKey(String key, double amount);
}
