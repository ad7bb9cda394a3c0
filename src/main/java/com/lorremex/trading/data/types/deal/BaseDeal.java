/*
 * Common base for deal records filled by Gson, where the alternate names let a field come from
 * either asset_ric or ric, and from either asset_name or name. Identity rests on uuid alone, and
 * subclasses supply income, rate and trading type; isWon relies on their income.
 */
package com.lorremex.trading.data.types.deal;

import com.lorremex.trading.data.Response;
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

abstract public class BaseDeal implements Response.ResponseData, PhoenixData {
    @SerializedName(value = "uuid")
    public String uuid;

    @SerializedName("id")
    public String id;

    @SerializedName(value = "asset_ric", alternate = "ric")
    public String assetRic;

    @SerializedName(value = "asset_name", alternate = "name")
    public String assetName;

    @SerializedName("deal_type")
    public String dealType;

    @SerializedName("trend")
    public Trend trend;

    @SerializedName("status")
    public Status status;

    @SerializedName("amount")
    public Long amount;

    @SerializedName(value = "created_at")
    public Date createdAt;

    @SerializedName("open_quote_created_at")
    public Date openQuoteCreatedAt;

    @SerializedName(value = "close_quote_created_at")
    public Date finishedAt;

    /**
     * Deals are equal when their uuid values match, whatever their other fields hold, and two
     * deals with null uuid count as equal; both methods are final, so hashCode stays consistent
     * with this.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseDeal)) {
            return false;
        }
        BaseDeal deal = (BaseDeal) o;

        return Objects.equals(uuid, deal.uuid);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uuid);
    }

    abstract public long getIncome();

    abstract public double getDealRate();

    abstract public TradingType getTradingType();

    /**
     * Won only when income strictly exceeds the stake: amount 100 with income 150 is a win, but
     * income 100 is not. Unboxing throws NullPointerException if amount was never set.
     */
    public boolean isWon() {
        return getIncome() > amount;
    }
}
