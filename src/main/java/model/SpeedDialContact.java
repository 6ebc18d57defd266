package model;

/**
 * The contact stored on a speed dial key (1 to 9).
 */
public class SpeedDialContact {
    public String name;
    /**
     * Both fields stay null until set; the class does not hold the key it belongs to.
     */
    public String number;
}
