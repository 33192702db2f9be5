/*
 * Stand-in for the maker's ad library, which can't be had here: the answer that
 * GetAddsData gives to the screen that asked for a banner.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    // the banner image and the URL that it opens
    void adsReceived(Vector ad);

    void adsReceivedError(int error);
}
