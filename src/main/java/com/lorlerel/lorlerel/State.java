/*
 * State entry with an id, a name returned by toString, and a selected flag.
 */
package com.lorlerel.lorlerel;

public class State
{
    String id;
    String name;
    boolean selected;

    public State()
    {
    	selected = false;
    }


    public State(int id){
    	this.id = "" +id;
    }

    public String toString() {
        return name;
    }
}
