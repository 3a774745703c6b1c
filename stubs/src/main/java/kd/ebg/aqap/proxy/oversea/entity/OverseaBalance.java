// Stand-in for the host platform: a balance record taken from a file the bank pushed.
package kd.ebg.aqap.proxy.oversea.entity;

import java.math.BigDecimal;
import java.time.LocalDateTime;

public class OverseaBalance {

    private String accNo;
    private String customID;
    private String bankVersionID;
    private String currency;
    private BigDecimal currentBalance;
    private BigDecimal availableBalance;
    private BigDecimal lastDayBalance;
    private LocalDateTime balanceDate;

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getCustomID() {
        return customID;
    }

    public void setCustomID(String customID) {
        this.customID = customID;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public BigDecimal getLastDayBalance() {
        return lastDayBalance;
    }

    public void setLastDayBalance(BigDecimal lastDayBalance) {
        this.lastDayBalance = lastDayBalance;
    }

    public LocalDateTime getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(LocalDateTime balanceDate) {
        this.balanceDate = balanceDate;
    }

    public OverseaBalance copy() {
        OverseaBalance c = new OverseaBalance();
        c.accNo = accNo;
        c.customID = customID;
        c.bankVersionID = bankVersionID;
        c.currency = currency;
        c.currentBalance = currentBalance;
        c.availableBalance = availableBalance;
        c.lastDayBalance = lastDayBalance;
        c.balanceDate = balanceDate;
        return c;
    }
}
