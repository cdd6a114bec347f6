package com.lorlerel.lorlerel.ContextMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * What a ContextMenuDialog shows: its entries, the side of each square button in pixels (0 leaves
 * the image's own size) and whether a tap outside closes it.
 */
public class MenuParams {
	int actionBarSize;
	List<MenuObject> menuObjects = new ArrayList<MenuObject>();
	boolean closableOutside = true;

	public void setActionBarSize(int actionBarSize) {
		this.actionBarSize = actionBarSize;
	}

	public void setMenuObjects(List<MenuObject> menuObjects) {
		this.menuObjects = menuObjects;
	}

	public void setClosableOutside(boolean closableOutside) {
		this.closableOutside = closableOutside;
	}
}
