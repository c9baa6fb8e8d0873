/*
 * Holds one submenu row: its heading and body text, whether its checkbox is shown and ticked in
 * edit mode, and index, which links the row back to its item in the source list.
 */
package com.belvelix.rentals.menu;

public class SubmenuData {
	public String heading;
	public String body;
	public boolean checked;
	public boolean visible;
	/**
	 * Package-private. RecentSearchMenuActivity uses it to map reversed rows back to stored
	 * searches.
	 */
	int index;
	
	public SubmenuData(){
		
	}
	
	public SubmenuData(String heading, String body){
		this.heading=heading;
		this.body=body;

	}
	
	public SubmenuData(String heading, String body, int index){
		this.heading=heading;
		this.body=body;
		this.index=index;
	}
	
	/**
	 * visible and checked are both false when called from SavedSearchMenuActivity, so rows start
	 * outside edit mode.
	 */
	public SubmenuData(String heading, String body, int index, boolean visible,  boolean checked){
		this.visible = visible;
		this.checked = checked;
		this.heading=heading;
		this.body=body;
		this.index=index;
	}
}
