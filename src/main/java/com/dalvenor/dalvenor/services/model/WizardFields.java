/*
 * Models one wizard form field that Gson parses from JSON, together with screen state the client
 * keeps alongside it. The annotated part gives the field's id, label, type, value, required text,
 * character set, enabled and disabled values, visibility and radio buttons. The unannotated part
 * records an order position, a chosen button, checked and error flags, a radio index, a subtitle
 * and a value to post. copy turns a radio field into an instance bound to one button, and clone
 * makes a shallow duplicate.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WizardFields implements Serializable,Cloneable {
    
    private int fieldOrderPosition;
    /**
     * Holds one entry of buttons. copy sets it to the button at the given position.
     */
    private WizardRadioButton modifiedRadioButton;
    /**
     * isChecked and isError are package-private and are also reached through
     * isChecked()/setChecked() and isError()/setError().
     */
    boolean isChecked;
    boolean isError;
    /**
     * Starts at -1, which lies outside any list index. copy does not set it, so a copied field
     * also starts at -1.
     */
    private int radioPosition = -1;
    private String subTitle;
    private String postValue;
    
    
    @SerializedName("buttons")
    @Expose
    private List<WizardRadioButton> buttons = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("character_set")
    @Expose
    private String characterSet;
    /**
     * required is text, not a boolean, so callers compare its string value.
     */
    @SerializedName("required")
    @Expose
    private String required;

    /**
     * The underscored Java names match the JSON keys enabled_value and disabled_value, and their
     * accessors keep the underscores too.
     */
    @SerializedName("enabled_value")
    @Expose
    private String enabled_value;
    
    @SerializedName("disabled_value")
    @Expose
    private String disabled_value;

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * visible is a primitive boolean, so a missing key reads as false rather than null.
     */
    @SerializedName("visible")
    @Expose
    private boolean visible;
    
    /**
     * Builds a new field whose modifiedRadioButton is the button at position. Throws if buttons is
     * null or position is out of range. The button list is shared with the source, not duplicated.
     * postValue, radioPosition, isChecked and isError are not carried over and keep their defaults.
     */
    public static WizardFields copy(WizardFields wizardFields, int position) {
        // Starts from a fresh instance so that only the fields listed below are carried over.
        WizardFields fields = new WizardFields();
        fields.setButtons(wizardFields.buttons);
        fields.setId(wizardFields.id);
        fields.setCharacterSet(wizardFields.characterSet);
        fields.setLabel(wizardFields.label);
        fields.setRequired(wizardFields.required);
        fields.setType(wizardFields.type);
        fields.setValue(wizardFields.value);
        fields.setEnabled_value(wizardFields.enabled_value);
        fields.setDisabled_value(wizardFields.disabled_value);
        fields.setVisible(wizardFields.visible);
        // For a field with three buttons, copy(f, 2) yields a field whose modifiedRadioButton is
        // the third button, while getButtons still returns all three.
        fields.setModifiedRadioButton(wizardFields.getButtons().get(position));
        // The order position and subtitle are kept, so a copy sorts and labels like its source.
        fields.setFieldOrderPosition(wizardFields.fieldOrderPosition);
        fields.setSubTitle(wizardFields.subTitle);
        return fields;
    }
    
    public List<WizardRadioButton> getButtons() {
        return buttons;
    }
    
    public String getCharacterSet() {
        return characterSet;
    }
    
    public String getDisabled_value() {
        return disabled_value;
    }
    
    public String getEnabled_value() {
        return enabled_value;
    }
    
    public int getFieldOrderPosition() {
        return fieldOrderPosition;
    }
    
    public String getId() {
        return id;
    }
    
    public String getLabel() {
        return label;
    }
    
    public WizardRadioButton getModifiedRadioButton() {
        return modifiedRadioButton;
    }
    
    public String getPostValue() {
        return postValue;
    }
    
    public int getRadioPosition() {
        return radioPosition;
    }
    
    public String getRequired() {
        return required;
    }
    
    public String getSubTitle() {
        return subTitle;
    }
    
    public String getType() {
        return type;
    }
    
    public String getValue() {
        return value;
    }
    
    public boolean getVisible() {
        return visible;
    }
    
    public boolean isChecked() {
        return isChecked;
    }
    
    public boolean isError() {
        return isError;
    }

    public void setButtons(List<WizardRadioButton> buttons) {
        this.buttons = buttons;
    }
    
    public void setCharacterSet(String characterSet) {
        this.characterSet = characterSet;
    }
    
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    
    public void setDisabled_value(String disabled_value) {
        this.disabled_value = disabled_value;
    }
    
    public void setEnabled_value(String enabled_value) {
        this.enabled_value = enabled_value;
    }
    
    public void setError(boolean error) {
        isError = error;
    }
    
    public void setFieldOrderPosition(int fieldOrderPosition) {
        this.fieldOrderPosition = fieldOrderPosition;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public void setModifiedRadioButton(WizardRadioButton modifiedRadioButton) {
        this.modifiedRadioButton = modifiedRadioButton;
    }
    
    public void setPostValue(String postValue) {
        this.postValue = postValue;
    }
    
    public void setRadioPosition(int radioPosition) {
        this.radioPosition = radioPosition;
    }
    
    public void setRequired(String required) {
        this.required = required;
    }
    
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    /**
     * Object.clone copies each field reference. The buttons list and modifiedRadioButton are
     * shared with the source, and since the class implements Cloneable this call does not throw.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
}
