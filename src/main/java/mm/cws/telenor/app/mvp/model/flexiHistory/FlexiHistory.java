/*
 * A Room entity: each private field becomes a column named after it, and Room reaches the field
 * through the getter and setter whose names match, so renaming either one breaks that mapping.
 * Adding, removing or retyping a field changes the table layout the database expects.
 */
package mm.cws.telenor.app.mvp.model.flexiHistory;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One bought flexi plan, stored per msisdn in the FlexiHistory table (columns as in
 * FlexiHistoryDatabase_Impl). An id of 0 lets the database assign one.
 */
@Entity
public class FlexiHistory {
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Each row carries its own msisdn, so rows for different numbers share the one table and are
     * told apart only by this column.
     */
    private String msisdn;
    private String date;
    /**
     * Boxed types give nullable columns, so savings and amount can be stored as NULL, unlike the
     * primitive int id.
     */
    private Integer savings;
    private Double amount;
    /**
     * The chosen day, voice, internet, SMS, voice type and service are stored as strings, and are
     * neither parsed nor checked against each other.
     */
    private String selectedDay;
    private String selectedVoice;
    private String selectedInternet;
    private String selectedSMS;
    private String selectedVoiceType;
    private String selectedService;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public Integer getSavings() { return savings; }
    public void setSavings(Integer savings) { this.savings = savings; }
    public Double getAmount() { return amount; }
    public void setAmount(Double amount) { this.amount = amount; }
    public String getSelectedDay() { return selectedDay; }
    public void setSelectedDay(String selectedDay) { this.selectedDay = selectedDay; }
    public String getSelectedVoice() { return selectedVoice; }
    public void setSelectedVoice(String selectedVoice) { this.selectedVoice = selectedVoice; }
    public String getSelectedInternet() { return selectedInternet; }
    public void setSelectedInternet(String selectedInternet) { this.selectedInternet = selectedInternet; }
    public String getSelectedSMS() { return selectedSMS; }
    public void setSelectedSMS(String selectedSMS) { this.selectedSMS = selectedSMS; }
    public String getSelectedVoiceType() { return selectedVoiceType; }
    public void setSelectedVoiceType(String selectedVoiceType) { this.selectedVoiceType = selectedVoiceType; }
    public String getSelectedService() { return selectedService; }
    public void setSelectedService(String selectedService) { this.selectedService = selectedService; }
}
