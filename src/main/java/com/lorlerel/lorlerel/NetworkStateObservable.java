/*
 * Single shared Observable for network-state changes: getInstance creates the one instance on
 * first use, and notifyChanged marks it changed so that notifyObservers actually calls the
 * registered observers.
 */
package com.lorlerel.lorlerel;

import java.util.Observable;

public class NetworkStateObservable extends Observable {
	private static NetworkStateObservable instance = null;
	
	   private NetworkStateObservable() {
	      // Exist to defeat instantiation.
	   }
	   public static NetworkStateObservable getInstance() {
	      if(instance == null) {
	         instance = new NetworkStateObservable();
	      }
	      return instance;
	   }
	   public void notifyChanged() {
		   setChanged();
	       notifyObservers(); 
		   
	   }
	   
	   
}
