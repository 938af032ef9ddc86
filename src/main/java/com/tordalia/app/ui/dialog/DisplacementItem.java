package com.tordalia.app.ui.dialog;

/**
 * One selectable style; its fields are public and filled in after construction.
 */
public class DisplacementItem {

    final VehicleStyleDialog owner;

    public String id;
    public String name;
    public String displacement;
    public String transmissionType;

    public DisplacementItem(VehicleStyleDialog owner) {
        this.owner = owner;
    }

}
