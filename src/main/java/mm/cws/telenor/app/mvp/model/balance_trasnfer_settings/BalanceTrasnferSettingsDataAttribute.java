/*
 * Carries the limits and fees for balance transfers in three sets. The general set has minimum,
 * maximum, daily and count limits plus quick-pick amounts. Two parallel sets cover the data and
 * voice variants, each with its own limits, quick amounts, service charge, tax text and validation
 * message. Every value is boxed, so any of them may be null when unset. Only the general limits
 * and the voice set can be overwritten through setters; the data set and the general validation
 * message are read-only here.
 */
package mm.cws.telenor.app.mvp.model.balance_trasnfer_settings;

import java.io.Serializable;
import java.util.ArrayList;

public class BalanceTrasnferSettingsDataAttribute implements Serializable {

    private static final long serialVersionUID = 6714118296036737644L;

    private String amountValidationMessage;
    /**
     * Read and written through getCommercialTax and setCommercialTax. The setter takes a primitive
     * double, so it can never store null, though the field starts as null.
     */
    private Double commercialTaxPercent;
    private String dataSubooAmountValidationMessage;
    private Integer dataSubooMaxNoOfTransfer;
    private Integer dataSubooMaximumAmount;
    private Integer dataSubooMinimumAmount;
    /**
     * Quick amounts for the data and voice sets are lists, while the general quick amounts are an
     * array, so code reading them must handle both shapes.
     */
    private ArrayList<Integer> dataSubooQuickAmount;
    private Double dataSubooServiceCharge;
    private String dataSubooTaxText;
    private Integer maxAmountPerDay;
    private Integer maxNoOfTransfer;
    private Integer maximumAmount;
    private Integer minimumAmount;
    private Integer[] quickAmount;
    /**
     * Held as a whole-number percent, unlike the Double service charges of the data and voice
     * sets.
     */
    private Integer transactionChargeInPercent;
    private String voiceSubooAmountValidationMessage;
    private Integer voiceSubooMaxNoOfTransfer;
    private Integer voiceSubooMaximumAmount;
    private Integer voiceSubooMinimumAmount;
    private ArrayList<Integer> voiceSubooQuickAmount;
    private Double voiceSubooServiceCharge;
    private String voiceSubooTaxText;

    public String getAmountValidationMessage() {
        return amountValidationMessage;
    }

    public Double getCommercialTax() {
        return commercialTaxPercent;
    }

    public String getDataSubooAmountValidationMessage() {
        return dataSubooAmountValidationMessage;
    }

    public Integer getDataSubooMaxNoOfTransfer() {
        return dataSubooMaxNoOfTransfer;
    }

    public Integer getDataSubooMaximumAmount() {
        return dataSubooMaximumAmount;
    }

    public Integer getDataSubooMinimumAmount() {
        return dataSubooMinimumAmount;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes this object.
     */
    public ArrayList<Integer> getDataSubooQuickAmount() {
        return dataSubooQuickAmount;
    }

    public Double getDataSubooServiceCharge() {
        return dataSubooServiceCharge;
    }

    public String getDataSubooTaxText() {
        return dataSubooTaxText;
    }

    public Integer getMaxAmountPerDay() {
        return maxAmountPerDay;
    }

    public Integer getMaxNoOfTransfer() {
        return maxNoOfTransfer;
    }

    public Integer getMaximumAmount() {
        return maximumAmount;
    }

    public Integer getMinimumAmount() {
        return minimumAmount;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes to its elements
     * show up in this object.
     */
    public Integer[] getQuickAmount() {
        return quickAmount;
    }

    public Integer getTransactionChargeInPercent() {
        return transactionChargeInPercent;
    }

    public String getVoiceSubooAmountValidationMessage() {
        return voiceSubooAmountValidationMessage;
    }

    public Integer getVoiceSubooMaxNoOfTransfer() {
        return voiceSubooMaxNoOfTransfer;
    }

    public Integer getVoiceSubooMaximumAmount() {
        return voiceSubooMaximumAmount;
    }

    public Integer getVoiceSubooMinimumAmount() {
        return voiceSubooMinimumAmount;
    }

    public ArrayList<Integer> getVoiceSubooQuickAmount() {
        return voiceSubooQuickAmount;
    }

    public Double getVoiceSubooServiceCharge() {
        return voiceSubooServiceCharge;
    }

    public String getVoiceSubooTaxText() {
        return voiceSubooTaxText;
    }

    /**
     * The parameter is a primitive, so passing a null Double here fails on unboxing before the
     * call runs.
     */
    public void setCommercialTax(double commercialTax) {
        this.commercialTaxPercent = commercialTax;
    }

    public void setMaxAmountPerDay(Integer maxAmountPerDay) {
        this.maxAmountPerDay = maxAmountPerDay;
    }

    public void setMaxNoOfTransfer(Integer maxNoOfTransfer) {
        this.maxNoOfTransfer = maxNoOfTransfer;
    }

    public void setMaximumAmount(Integer maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    public void setMinimumAmount(Integer minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setQuickAmount(Integer[] quickAmount) {
        this.quickAmount = quickAmount;
    }

    public void setTransactionChargeInPercent(Integer transactionChargeInPercent) {
        this.transactionChargeInPercent = transactionChargeInPercent;
    }

    /**
     * Only the voice set has setters. Values for the data set can arrive only through
     * deserialization or reflection.
     */
    public void setVoiceSubooAmountValidationMessage(String voiceSubooAmountValidationMessage) {
        this.voiceSubooAmountValidationMessage = voiceSubooAmountValidationMessage;
    }

    public void setVoiceSubooMaxNoOfTransfer(Integer voiceSubooMaxNoOfTransfer) {
        this.voiceSubooMaxNoOfTransfer = voiceSubooMaxNoOfTransfer;
    }

    public void setVoiceSubooMaximumAmount(Integer voiceSubooMaximumAmount) {
        this.voiceSubooMaximumAmount = voiceSubooMaximumAmount;
    }

    public void setVoiceSubooMinimumAmount(Integer voiceSubooMinimumAmount) {
        this.voiceSubooMinimumAmount = voiceSubooMinimumAmount;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list appear here.
     */
    public void setVoiceSubooQuickAmount(ArrayList<Integer> voiceSubooQuickAmount) {
        this.voiceSubooQuickAmount = voiceSubooQuickAmount;
    }

    public void setVoiceSubooServiceCharge(Double voiceSubooServiceCharge) {
        this.voiceSubooServiceCharge = voiceSubooServiceCharge;
    }

    public void setVoiceSubooTaxText(String voiceSubooTaxText) {
        this.voiceSubooTaxText = voiceSubooTaxText;
    }
}
