package model;

/**
 * One phone contact as the contact, favourite and selection lists show it: the first number of
 * the contact with its type label.
 */
public class ContactInfo {
    public String contactId;
    public String name;
    /**
     * The A–Z sections are taken from displayName, not from name.
     */
    public String displayName;
    public String number;
    public String typeLabel;
    public String photoUri;
}
