package com.lorlerel.lorlerel.ContextMenu;

/**
 * One entry of a ContextMenuDialog. The dialog shows resource, marks the entry selected when
 * selected is 1 and uses backgroundColor, a color resource id, as its background when not 0. The
 * transparent and selected resources are kept as given.
 */
public class MenuObject {
	String title;
	int resource;
	int transparentResource;
	int selectedResource;
	int backgroundColor;
	public int selected;

	public MenuObject() {
	}

	public MenuObject(String title) {
		this.title = title;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setTransparentResource(int transparentResource) {
		this.transparentResource = transparentResource;
	}

	public void setSelectedResource(int selectedResource) {
		this.selectedResource = selectedResource;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
