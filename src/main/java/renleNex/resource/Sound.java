/*
 * Plays looping MIDI background music, controlled by the Midlet's isSoundOn string. When that
 * string equals "true" at construction, the player is created, realized and prefetched. play and
 * stop with BG_SOUND then start or halt it, and the switches ignore any other code, MENU_SOUND
 * included.
 */
package renleNex.resource;

import renleNex.Midlet;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sound {

    public static final int BG_SOUND = 1;
    public static final int MENU_SOUND = 2;
    private Player gameBGSound;


    public Sound() {

        if (Midlet.isSoundOn.equals("true")) {

            loadSound();

        }
    }


    public void play(int play) {
        if (Midlet.isSoundOn.equals("true")) {
            switch (play) {
                case BG_SOUND:
                    playMusic();
                    break;
            }
        }

    }

    public void stop(int stop) {
        if (Midlet.isSoundOn.equals("true")) {
            switch (stop) {
                case BG_SOUND:
                    stopMusic();
                    break;
            }
        }
    }

    private void loadSound() {

        //MIDI method

        try {
            gameBGSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/sound.mid"), "audio/midi");

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        // A loop count of -1 repeats the music indefinitely until stop is called.
        gameBGSound.setLoopCount(-1);
        try {
            // Realizing and then prefetching acquires the player's resources ahead of time, so
            // start begins with less delay.
            gameBGSound.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            gameBGSound.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

    }


    private void playMusic() {
        try {
            // Per the Player API, start resumes from the current media position after a stop.
            gameBGSound.start();

        } catch (MediaException ex) {
            ex.printStackTrace();
        }

    }

    private void stopMusic() {
        try {
            gameBGSound.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

}
