package com.tordalia.app.ui.dialog;

/**
 * One selectable entry; code, name, detail and extra are public and filled in after construction.
 */
public class DisplacementItem {

    final VehicleStyleDialog owner;

    public String code;
    public String name;
    public String detail;
    public String extra;

    public DisplacementItem(VehicleStyleDialog owner) {
        this.owner = owner;
    }

}
