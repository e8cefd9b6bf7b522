package com.MitaVex.fartsound.main;

/**
 * Event that carries a drawable id to the running screen, which shows it in imgQuanRack.
 */
public class EventBusObj {
    private int image;

    public EventBusObj(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
