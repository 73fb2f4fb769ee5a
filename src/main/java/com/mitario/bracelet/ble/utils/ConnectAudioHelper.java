/*
 * Shares one eagerly created instance that holds a single audio-connect listener; connectAudio
 * forwards to it when one is set and does nothing otherwise. Setting a new listener replaces the
 * old one, and passing null clears it.
 */
package com.mitario.bracelet.ble.utils;

public class ConnectAudioHelper {

  private ConnectAudioListener connectAudioListener = null;

  private static final ConnectAudioHelper ourInstance = new ConnectAudioHelper();

  public static ConnectAudioHelper getInstance() {
    return ourInstance;
  }

  private ConnectAudioHelper() {
  }

  public void setConnectAudioListener(ConnectAudioListener connectAudioListener) {
    this.connectAudioListener = connectAudioListener;
  }

  public ConnectAudioListener getConnectAudioListener() {
    return connectAudioListener;
  }

  public void connectAudio(){
    if(connectAudioListener!=null){
      connectAudioListener.connectAudio();
    }
  }



  public interface ConnectAudioListener {
    void connectAudio();
  }

}
