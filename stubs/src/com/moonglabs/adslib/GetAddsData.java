/*
 * Stand-in for the maker's ad library, which can't be had here. There is no ad
 * service to ask, so every request answers, from a thread of its own as the
 * library does, that no ad is to be had; the game then shows its house banner.
 */
package src.com.moonglabs.adslib;

import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

    private final AddsResponce responce;

    public GetAddsData(MIDlet midlet, String mlid, int width, int height, AddsResponce responce, String appStore, String test) {
        this.responce = responce;
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        responce.adsReceivedError(0);
    }
}
