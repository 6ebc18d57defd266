package model;

/**
 * One phone number or e-mail address of a contact, with its type label and whether the number is
 * on the block list.
 */
public class BlockedNumberEntry {
    public String number;
    public String label;
    public boolean blocked;

    /**
     * Leaves every field null and blocked false, for callers that fill the fields afterwards.
     */
    public BlockedNumberEntry() {
    }

    public BlockedNumberEntry(String number, String label, boolean blocked) {
        this.number = number;
        this.label = label;
        this.blocked = blocked;
    }
}
