package model;

/**
 * One phone contact as the contact, favourite and selection lists show it: the first number of
 * the contact with its type label.
 */
public class ContactInfo {
    public String contactId;
    public String name;
    public String displayName;
    // name used by the search filter
    public String lookupName;
    public String number;
    public String typeLabel;
    public String photoUri;
}
